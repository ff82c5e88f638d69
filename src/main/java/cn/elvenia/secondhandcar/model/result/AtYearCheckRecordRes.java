/*
 * Maps a paged list reply: list holds this page's orders, and paginginator holds the paging data,
 * whose pages value getPages returns.
 */
package cn.elvenia.secondhandcar.model.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the user's annual-inspection orders.
 */
public class AtYearCheckRecordRes {

    @SerializedName("list")
    private List<Item> list;

    /**
     * The JSON key is spelled paginginator and has to stay that way to match the reply.
     */
    @SerializedName("paginginator")
    private PageInfo paginginator;

    public List<Item> getList() {
        return list;
    }

    public PageInfo getPaginginator() {
        return paginginator;
    }

    /**
     * Only pages is read from the paging data.
     */
    public class PageInfo {

        @SerializedName("pages")
        private int pages;

        public int getPages() {
            return pages;
        }
    }

    /**
     * type is the service (1, 2 or 3); orderStatus 1 means paid.
     */
    public static class Item {

        @SerializedName("orderNo")
        private String orderNo;

        /**
         * Missing int fields read as 0, so an order without an orderStatus does not count as paid.
         */
        @SerializedName("orderStatus")
        private int orderStatus;

        @SerializedName("type")
        private int type;

        @SerializedName("carPlate")
        private String carPlate;

        /**
         * gmtCreate is kept as the reply's string, unparsed.
         */
        @SerializedName("gmtCreate")
        private String gmtCreate;

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getType() {
            return type;
        }

        public String getCarPlate() {
            return carPlate;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }
    }
}
