/*
 * Carries an int index that is private, fixed after construction and read through getIndex.
 */
package cn.elvenia.secondhandcar.event;

//跳转金融分期界面
public class SwitchFinancePage {
    private int index = 0;

    public SwitchFinancePage(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
