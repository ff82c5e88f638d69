/*
 * Response envelope whose data holds brand groups; each ListBean pairs a spell string with its
 * NewBrandInfo entries.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.ArrayList;
import java.util.List;

public class NewCarBrand {

    public String code;
    public DataBean data;
    public String msg;
    public boolean success;

    public static class DataBean {
        /**
         * Both list fields start empty, so a fresh instance can be iterated without a null check.
         */
        public List<ListBean> list = new ArrayList<>();

        public static class ListBean {

            public String spell;
            public List<NewBrandInfo> listone = new ArrayList<>();

        }
    }
}
