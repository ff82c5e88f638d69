/*
 * Response envelope whose data is a list of recharge options.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.ArrayList;
import java.util.List;

public class RechargePlanInfo {

    public String code;
    public String msg;
    public boolean success;
    /**
     * Starts as an empty list, and each new DataBean's localCheck starts false.
     */
    public List<DataBean> data = new ArrayList<>();

    public static class DataBean {

        public int id;
        public String rechargeMoney;
        public String rechargeGift;
        public String rechargeDescription;
        public boolean localCheck = false;
    }
}
