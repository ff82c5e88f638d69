/*
 * Generic response envelope whose data field takes the type argument T, beside a string code,
 * message and success flag.
 */
package cn.elvenia.secondhandcar.model.result;

public class BaseResult<T> {
    public T data;
    public String code;
    public String msg;
    public boolean success;
}
