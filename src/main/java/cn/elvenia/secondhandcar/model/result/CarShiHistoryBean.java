/*
 * One history row of string fields: order number, VIN, title, payment status and creation time.
 */
package cn.elvenia.secondhandcar.model.result;

public class CarShiHistoryBean {
    public String orderNo;//订单编号
    public String vin;
    public String carTitle;//车辆描述
    public String payStatus;//1待付款，2已晚撤销，3未提交，空为已支付
    public String gmtCreate;//时间戳


}
