/*
 * Wraps a page of HotPopularInfo entries; DataBean creates its paginginator and empty list up
 * front, though data itself starts null.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.ArrayList;
import java.util.List;

public class Hotpopular {

    public String code;
    public boolean success;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public PaginginatorBean paginginator = new PaginginatorBean();
        public List<HotPopularInfo> list = new ArrayList<>();

    }
}
