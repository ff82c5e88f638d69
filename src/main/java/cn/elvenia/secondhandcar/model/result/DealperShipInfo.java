/*
 * Paged list response: DataBean holds a nested PaginginatorBean with page counters and slider page
 * numbers, plus ListBean rows with name, images, address, car count and ids.
 */
package cn.elvenia.secondhandcar.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * 代理商
 */
public class DealperShipInfo {


    /**
     * code : 1
     * msg :
     * success : true
     */

    public String code;
    public String msg;
    public DataBean data;
    public boolean success;

    public static class DataBean {
        /**
         * paginginator : {"items":2,"pages":1,"lastPage":1,"beginIndex":1,"endIndex":2,"nextPage":1,"page":1,"firstPage":1,"itemsPerPage":20,"length":8,"offset":0,"previousPage":1,"slider":[1]}
          */

        public PaginginatorBean paginginator;
        public List<ListBean> list;

        /**
         * Serializable, so one row can go through Java serialization alone.
         */
        public static class ListBean implements Serializable {

            public String name;
            /**
             * carImgurl and dealerPic default to empty strings, while the other text fields start
             * null.
             */
            public String carImgurl = "";
            public String dealerName;
            public String detailAddress;
            public int carCount;
            public String type;
            public int otheruserid;
            public int recommend;
            public String dealerPic = "";

        }

        /**
         * Declared inside DataBean, so the paginginator field above uses this nested type.
         */
        public static class PaginginatorBean {
            public int items;
            public int pages;
            public int lastPage;
            public int beginIndex;
            public int endIndex;
            public int nextPage;
            public int page;
            public int firstPage;
            public int itemsPerPage;
            public int length;
            public int offset;
            public int previousPage;
            public List<Integer> slider;
        }


    }
}
