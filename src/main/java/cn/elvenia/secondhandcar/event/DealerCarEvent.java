/*
 * Carries an AddDealerParam in a public, reassignable field; null is not checked.
 */
package cn.elvenia.secondhandcar.event;

import cn.elvenia.secondhandcar.model.params.AddDealerParam;

/**
 * Description: 经销商看车EVENT
 */

public class DealerCarEvent {
    public AddDealerParam param;

    public DealerCarEvent(AddDealerParam param) {
        this.param = param;
    }

}
