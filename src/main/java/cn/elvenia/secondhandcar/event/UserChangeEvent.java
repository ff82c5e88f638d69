package cn.elvenia.secondhandcar.event;

/**
 * Description:更新用户信息事件
 */

public class UserChangeEvent {
}
