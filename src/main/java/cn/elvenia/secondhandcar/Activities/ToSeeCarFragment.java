/*
 * Declares an empty class with no fields, methods or supertype.
 */
package cn.elvenia.secondhandcar.Activities;

public class ToSeeCarFragment {
}
