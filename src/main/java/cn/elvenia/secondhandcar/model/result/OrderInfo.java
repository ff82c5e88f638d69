/*
 * Order record pairing a car summary with an int status.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.Date;

public class OrderInfo {
    public String orderNo;//订单编号
    public int carId;//车辆id
    public String imgUrl;//车辆图片
    public Date cardDate;//初次上路时间
    public Date date;//预定时间
    public String title;//车辆标题
    public double mileage;//行驶里程
    public double newPrice;//裸车价
    public double price;//我们给出的站台价

    /**
     * Compared against the ORDER_STATUS_ constants, which run from 0 for reservation up to 5;
     * nothing here keeps the value inside that range.
     */
    public int status;



    public static final int ORDER_STATUS_RESERVATION = 0;
    public static final int ORDER_STATUS_DEPOSIT = 1;
    public static final int ORDER_STATUS_PAYALL = 2;
    public static final int ORDER_STATUS_DONE = 3;
    public static final int ORDER_STATUS_CANCEL = 4;
    public static final int ORDER_STATUS_TRANSFER = 5;//已过户
}
