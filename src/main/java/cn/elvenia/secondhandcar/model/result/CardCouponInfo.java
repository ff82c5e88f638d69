/*
 * Coupon list response: Data holds a FreeCouponInfo summary and a list of CardCoupon entries.
 * Data, CardCoupon and FreeCouponInfo are inner, non-static classes, so building one by hand needs
 * an enclosing instance, as in info.new Data().
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.ArrayList;

public class CardCouponInfo {

    public String code;
    public String msg;
    public boolean success;
    /**
     * Created up front, so on a new object data.list is an empty list and data.couponCount is
     * null.
     */
    public Data data = new Data();

    public class Data {
        public FreeCouponInfo couponCount;
        public ArrayList<CardCoupon> list = new ArrayList<>();
    }

    public class CardCoupon {
        public String id;
        public String userid;
        public String type;//优惠卷类型（1:商家精真估优惠卷，2:车型分享优惠卷，3:商家诊断优惠卷，4:车型查询现金抵用卷，5:商家车史优惠卷）
        public String model;//车型（查询-车史公用：0:不限制，1：丰田，2：日产，3：宝马，4：奔驰，5：奥迪，6：大众，7：本田，8：别克，9：雪铁龙，10：阿特兹
        public String value;//优惠卷名称
        public double fee;//优惠金额（折扣时是：18表示1.8折）
        public String flag;//标识位：0:折扣，1：减现金)
        public String status;//(0-禁用 1-启用)
        public String remark;
        public String validTime;//有效期
        public String jumpUrl;
       }

    public class FreeCouponInfo {
        //        "couponCount":{"desc":"免费车型查询次数","count":5,"fee":4,"time":"2018.03.06到2018.04.02"}
        public int count;//优惠卷数量
        public String desc;//优惠卷名称
        public String time;//失效日期
        public int fee;

    }
}
