/*
 * Turns coupon items from four result types into one serializable CouponInfo, with the fee stored
 * as an int scaled by 100. Each static create overload reads the same eight fields from its source
 * item, converts the fee and passes everything to the eight-argument constructor. A null item
 * gives null. The no-argument constructor leaves fee at 0 and every string null.
 */
package cn.elvenia.secondhandcar.model;

import cn.elvenia.secondhandcar.model.result.CouponSelectorInfo;
import cn.elvenia.secondhandcar.model.result.EvaluatePayOrReportInfo;
import cn.elvenia.secondhandcar.model.result.Price4SInfo;
import cn.elvenia.secondhandcar.model.result.SelectCouponInfo;

import java.io.Serializable;

public class CouponInfo implements Serializable {
    public CouponInfo() {
    }

    public CouponInfo(int fee, String id, String remark, String status, String type, String useTime, String createTime, String validTime) {
        this.fee = fee;
        this.id = id;
        this.remark = remark;
        this.status = status;
        this.type = type;
        this.useTime = useTime;
        this.createTime = createTime;
        this.validTime = validTime;
    }

    /**
     * Holds the amount times 100 when built by a create overload: for example, 3.99 times 100.0
     * rounds to 399. Callers of the constructor must pass a value that is already scaled.
     */
    public int fee;
    public String id;
    public String remark;
    public String status;
    public String type;
    public String useTime;
    public String createTime;
    public String validTime;

    public static CouponInfo create(Price4SInfo.Item coupon) {
        if (coupon == null) {
            return null;
        }
        // Scales by 100 and rounds to the nearest unit, so 12.5 becomes 1250. A null item yields null
        // instead of a coupon.
        return new CouponInfo((int) Math.round(coupon.fee * 100.0), coupon.id, coupon.remark, coupon.status, coupon.type, coupon.useTime, coupon.createTime, coupon.validTime);
    }
    /**
     * Does the same conversion as the Price4SInfo overload. Math.round returns a long and the
     * (int) cast narrows it, so a fee above 21,474,836.47 wraps around.
     */
    public static CouponInfo create(SelectCouponInfo.DataBean.ListBean coupon) {
        if (coupon == null) {
            return null;
        }
        return new CouponInfo((int) Math.round(coupon.fee * 100.0), coupon.id, coupon.remark, coupon.status, coupon.type, coupon.useTime, coupon.createTime, coupon.validTime);
    }

    /**
     * Copies the other overloads field for field, so a change to the fee scaling has to be made in
     * all four.
     */
    public static CouponInfo create(CouponSelectorInfo.Item coupon) {
        if (coupon == null) {
            return null;
        }
        return new CouponInfo((int) Math.round(coupon.fee * 100.0), coupon.id, coupon.remark, coupon.status, coupon.type, coupon.useTime, coupon.createTime, coupon.validTime);
    }
    /**
     * Gives null for a null item, like the others, so a caller must check the result before
     * reading its fields.
     */
    public static CouponInfo create(EvaluatePayOrReportInfo.Item coupon) {
        if (coupon == null) {
            return null;
        }
        return new CouponInfo((int) Math.round(coupon.fee * 100.0), coupon.id, coupon.remark, coupon.status, coupon.type, coupon.useTime, coupon.createTime, coupon.validTime);
    }
}
