package cn.elvenia.secondhandcar.model.result;

import java.util.List;

/**
 * The preferred-car list, parsed from the whole reply.
 */
public class PreferedCarInfo {

    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {

            /** URL of the car's title picture. */
            public String titlePic;
        }
    }
}
