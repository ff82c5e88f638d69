package cn.elvenia.secondhandcar.event;

/**
 * Description:支付结果通知
 */
public class PayEvent {
}
