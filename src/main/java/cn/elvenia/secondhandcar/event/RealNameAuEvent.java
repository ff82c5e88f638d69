/*
 * Carries an AddUserParam in one public field, stored by reference without checks.
 */
package cn.elvenia.secondhandcar.event;

import cn.elvenia.secondhandcar.model.params.AddUserParam;

/**
 * Description: 实名认证EVENT
 */

public class RealNameAuEvent {

    public AddUserParam param;

    public RealNameAuEvent(AddUserParam param) {
        this.param = param;
    }

}
