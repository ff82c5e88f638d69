/*
 * Models the urgent-sale car detail response: a Serializable envelope whose DataBean carries one
 * car. Its fields match UrgentCarInfo.ListBean, except that id is an int here rather than a long,
 * and userid and dealerAddress are absent.
 */
package cn.elvenia.secondhandcar.model.result;

import java.io.Serializable;

/**
 * 急售车辆详情
 */

public class UrgentCarInfoDetail implements Serializable {

    public String code;
    public DataBean data;
    public String msg;
    public boolean success;

    public static class DataBean implements Serializable {

        public String bandTime;
        public String carColor;
        public String carType;
        public String description;
        public String endMileage;
        public String endPrice;
        public String getcarTel;
        public String gmtCreate;
        public String gmtModify;
        public String headicon;
        public int id;
        public String label;
        public String location;
        public String name;
        public String startMileage;
        public String startPrice;
        public int type;
        public int userId;
    }
}
