/*
 * Response envelope whose data is a list of coupons; the list has no initializer and stays null
 * until assigned.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.List;

public class SelectCouponInfo {

    public String code;
    public DataBean data;
    public String msg;
    public boolean success;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {

            /**
             * fee is a double, while value, status and type are Strings; localCheck starts false
             * for each new ListBean.
             */
            public double fee;
            public String createTime;
            public String flag;
            public String id;
            public String model;
            public String remark;
            public String status;
            public String type;
            public String useTime;
            public String userid;
            public String validTime;
            public String value;
            public boolean localCheck = false;
        }
    }
}
