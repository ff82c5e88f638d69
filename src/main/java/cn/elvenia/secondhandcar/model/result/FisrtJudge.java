/*
 * Wraps two strings, tel and info, in a code, success and message envelope.
 */
package cn.elvenia.secondhandcar.model.result;

public class FisrtJudge {

    public String code;
    public boolean success;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String tel;
        public String info;
    }
}
