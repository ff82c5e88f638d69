package cn.elvenia.utilities.tools;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows typed lower-case letters a-z as upper-case A-Z (VIN and engine number inputs); the text
 * itself keeps what was typed.
 */
public class A2BigA extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
