/*
 * Pairs a SearchFinanCarParam with a step flag string; both fields are private and set only in the
 * constructor, so receivers read them through the two getters.
 */
package cn.elvenia.secondhandcar.event;

import cn.elvenia.secondhandcar.model.result.SearchFinanCarParam;

public class GoFinanceFliterEvent {
    private SearchFinanCarParam financeFliterParams;
    private String stepFlag;

    public GoFinanceFliterEvent(SearchFinanCarParam carParam, String stepFlag) {
        this.financeFliterParams = carParam;
        this.stepFlag = stepFlag;
    }

    public SearchFinanCarParam getFinanceFliterParams() {
        return financeFliterParams;
    }

    public String getStepFlag() {
        return stepFlag;
    }
}
