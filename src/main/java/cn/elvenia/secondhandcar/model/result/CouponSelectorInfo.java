/*
 * Coupon selection state: integral and toMoney amounts, the chosen Item in selected, and the
 * candidate list behind a getter and setter.
 */
package cn.elvenia.secondhandcar.model.result;

import java.io.Serializable;
import java.util.List;

public class CouponSelectorInfo {

    public int integral;
    public int toMoney;
    public Item selected;

    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }

    /**
     * Static and Serializable, so one Item can go through Java serialization on its own without
     * the outer object.
     */
    public static class Item implements Serializable{
        public String id;
        public String useTime;
        public String model;
        public String remark;
        public String createTime;
        public String userid;
        public String status;
        public String flag;
        public String validTime;
        public String type;
        public double fee;
        public String value;

    }

}
