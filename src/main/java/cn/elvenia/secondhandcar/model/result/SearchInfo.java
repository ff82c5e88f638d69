/*
 * Response envelope whose data holds userSearch and hotSearch as single Strings.
 */
package cn.elvenia.secondhandcar.model.result;

public class SearchInfo {

    public String code;
    public DataBean data;
    public String msg;
    public boolean success;

    public static class DataBean {

        public String userSearch;
        public String hotSearch;
    }
}
