/*
 * Response envelope whose data carries two notice lists, customizelist and officiallist, each with
 * its own bean type. Neither list has an initializer, so both are null until set.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.List;

public class NoticeInfo {

    public String code;
    public DataBean data;
    public String msg;
    public boolean success;

    public static class DataBean {
        public List<CustomizelistBean> customizelist;
        public List<OfficiallistBean> officiallist;

        public static class CustomizelistBean {

            public String carAge;
            public String price;
            public String gmtCreate;
            public String infoId;
            public String title;
            public int type;
            public String mileage;
            public String bandTime;
            /**
             * The Official fields let a CustomizelistBean hold the same title, URL and contents an
             * OfficiallistBean has; isOfficial starts at 0 and isOffcicalEnd starts false.
             */
            public String OfficialTitle;
            public String OfficialContents;
            public int isOfficial = 0;
            public String OfficialAnnUrl;
            public boolean isOffcicalEnd = false;
        }

        public static class OfficiallistBean {
            public String title;
            public String annUrl;
            public String contents;
        }
    }
}
