/*
 * Gson maps an inquiry-history page onto this class: the inquiries go into list as Item objects
 * and the page count goes into paginginator, and a missing key leaves its field null.
 */
package cn.elvenia.secondhandcar.model.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the user's traffic-violation inquiries.
 */
public class ViolationsInquiryHistoryInfo {

    @SerializedName("list")
    private List<Item> list;

    /**
     * Must match the reply's key exactly as it is spelled, or this field stays null.
     */
    @SerializedName("paginginator")
    private PageInfo paginginator;

    public List<Item> getList() {
        return list;
    }

    public PageInfo getPaginginator() {
        return paginginator;
    }

    public class PageInfo {

        /**
         * Page count from the reply; it is 0 when the key is absent.
         */
        @SerializedName("pages")
        private int pages;

        public int getPages() {
            return pages;
        }
    }

    /**
     * One inquiry; orderNo opens its result.
     */
    public static class Item {

        @SerializedName("orderNo")
        private String orderNo;

        @SerializedName("numberPlate")
        private String numberPlate;

        @SerializedName("vin")
        private String vin;

        /**
         * Creation time as the reply's text; nothing here parses it.
         */
        @SerializedName("gmtCreate")
        private String gmtCreate;

        public String getOrderNo() {
            return orderNo;
        }

        public String getNumberPlate() {
            return numberPlate;
        }

        public String getVin() {
            return vin;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }
    }
}
