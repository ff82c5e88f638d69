/*
 * Response envelope with a status code, a message and a CustomResult payload.
 */
package cn.elvenia.utilities.appupdate;

public class Res {
    public int code;
    public String msg;

    public CustomResult data;
}
