/*
 * Response envelope around a titled page of rate records. Each ListBean carries model details and
 * a detailList of RateBean entries, each pairing a year with a residualRatio.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.ArrayList;
import java.util.List;

public class PremiumRateListInfo {

    public String code;
    public DataBean data;
    public String msg;
    public boolean success;

    /**
     * Non-static inner class, so creating one with new needs a PremiumRateListInfo instance; both
     * strings start empty.
     */
    public class RateBean {

        public String residualRatio = "";
        public String year = "";
    }

    public static class DataBean {

        public List<ListBean> list;
        public PaginginatorBean paginginator;
        public String title;

        public static class ListBean {

            public int id;
            public String cityId;
            public String makeName;
            public String modelName;
            public String makeId;
            public String createTime;
            public String modelType;
            public String modelId;
            public String modelPic;
            /**
             * Starts empty, so a ListBean built by new has no null list.
             */
            public List<RateBean> detailList = new ArrayList<>();
        }
    }
}
