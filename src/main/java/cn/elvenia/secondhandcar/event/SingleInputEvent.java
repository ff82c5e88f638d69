package cn.elvenia.secondhandcar.event;

/**
 * Posted by SingleInputFragment on save: the entered text and the INPUT_TAG the input screen was
 * opened with, so the screen that asked can tell which field the text is for.
 */
public class SingleInputEvent {
    public String text;
    public int tag;

    public SingleInputEvent(String text, int tag) {
        this.text = text;
        this.tag = tag;
    }
}
