/*
 * Holds a caller's string array by reference in one public field.
 */
package cn.elvenia.secondhandcar.event;

public class ArraysEvent {
    public String[] stringArray;

    public ArraysEvent(String[] stringArray) {
        this.stringArray = stringArray;
    }
}
