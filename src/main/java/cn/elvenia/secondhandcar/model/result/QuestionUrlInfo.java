/*
 * Response envelope whose data carries a single url string.
 */
package cn.elvenia.secondhandcar.model.result;

public class QuestionUrlInfo {

    public String code;
    public DataBean data;
    public String msg;
    public boolean success;

    public static class DataBean {

        public String url;
    }
}
