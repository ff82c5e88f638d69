/*
 * Carries a target page index; the constructor always overwrites the zero initializer.
 */
package cn.elvenia.secondhandcar.event;

/**
 * Description: MainActivity 通过eventBus切页
 */

public class MainPageEvent {
    public int pageIndex = 0;

    public MainPageEvent(int page) {
        this.pageIndex = page;
    }
}
