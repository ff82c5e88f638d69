/*
 * Carries a refresh tag string; two constants define known tags, but the constructor accepts any
 * string.
 */
package cn.elvenia.secondhandcar.event;

public class RefreshEvent {
    public String refreshTag;
    public static final String REFRESH_CARMANAGER = "carManager";
    public static final String REFRESH_MY_NEEDS ="refresh_my_needs";

    public RefreshEvent(String refreshTag) {
        this.refreshTag = refreshTag;
    }
}
