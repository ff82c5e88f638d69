/*
 * Wraps a minimum and a maximum kept as strings, so comparing them needs parsing to numbers first.
 */
package cn.elvenia.secondhandcar.model.result;

public class GetRepurchaseInfo {

    public String code;
    public boolean success;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String minRepurchase;
        public String maxRepurchase;
    }
}
