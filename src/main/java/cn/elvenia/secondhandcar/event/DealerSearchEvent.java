/*
 * Carries one search string in a public field; null is allowed.
 */
package cn.elvenia.secondhandcar.event;

/**
 * Description: 经销商搜索EVENT
 */

public class DealerSearchEvent {
    public String search;

    public DealerSearchEvent(String search) {
        this.search = search;
    }

}
