/*
 * Carries one boolean flag set by the constructor; setSign can still change it later on a shared
 * instance.
 */
package cn.elvenia.secondhandcar.event;

/**
 * Description:今日是否签到标识
 */

public class TodaySignStatusChangeEvent {
    private boolean isSign;

    public TodaySignStatusChangeEvent(boolean isSign) {
        this.isSign = isSign;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }
}
