/*
 * Wraps a SearchSellCarParam by reference in a public field; later edits to it stay visible.
 */
package cn.elvenia.secondhandcar.event;

import cn.elvenia.secondhandcar.model.params.SearchSellCarParam;

//条件过滤Event
public class NormalCarFliterEvent {
    public SearchSellCarParam carParam;

    public NormalCarFliterEvent(SearchSellCarParam carParam) {
        this.carParam = carParam;
    }
}
