/*
 * Carries a vertical scroll offset in one public int field.
 */
package cn.elvenia.secondhandcar.event;

public class TenPayScrollEvent {
    public int scrollY = 0;

    public TenPayScrollEvent(int y){
        this.scrollY = y;
    }
}
