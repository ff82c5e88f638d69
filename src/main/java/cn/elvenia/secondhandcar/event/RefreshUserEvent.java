package cn.elvenia.secondhandcar.event;

/**
 * Description:更新个人的用户信息事件
 */

public class RefreshUserEvent {

}
