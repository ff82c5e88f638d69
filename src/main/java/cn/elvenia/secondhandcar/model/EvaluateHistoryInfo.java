/*
 * Describes a paged evaluation-history response: a status envelope (code, msg, success) around a
 * DataBean that holds paging data and a list of entries. Each entry carries its values as strings.
 */
package cn.elvenia.secondhandcar.model;

import cn.elvenia.secondhandcar.model.result.PaginginatorBean;

import java.util.List;

public class EvaluateHistoryInfo {

    public String code;
    public DataBean data;
    public String msg;
    public boolean success;

    public static class DataBean {

        public PaginginatorBean paginginator;
        /**
         * Has no initializer, so it stays null until filled; readers must allow for a null or
         * empty list.
         */
        public List<ListBean> list;

        public static class ListBean {

            public String brandPic;
            public String carEmission;
            public String carMileage;
            public String cityName;
            public String estimateName;
            public String firstDate;
            public String gmtCreate;
            public String guidePrice;
            public String orderNo;
            public String quickPrice;
            public String userId;
        }
    }
}
