/*
 * Common response envelope with an integer code, a success flag, an untyped data payload and a
 * message; CarInfo, CarInfo2, CarInfo3 and CarResultListInfo extend it.
 */
package cn.elvenia.secondhandcar.model.result;

public class BaseInfo {
    public int code;
    public boolean success;
    public Object data;
    public String msg;
}
