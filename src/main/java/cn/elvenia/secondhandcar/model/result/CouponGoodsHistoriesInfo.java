/*
 * Maps one page of coupon-package purchases: list holds the purchases, and paginginator holds the
 * paging data, whose pages value getPages returns.
 */
package cn.elvenia.secondhandcar.model.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the user's coupon-package purchases.
 */
public class CouponGoodsHistoriesInfo {

    @SerializedName("list")
    private List<Item> list;

    /**
     * The JSON key is spelled paginginator to match the reply.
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

        @SerializedName("pages")
        private int pages;

        public int getPages() {
            return pages;
        }
    }

    /**
     * One purchase: the package price in fen and when it was bought.
     */
    public static class Item {

        /**
         * configPrice is an int in fen; for example, 1990 is 19.90 yuan once divided by 100.
         */
        @SerializedName("configPrice")
        private int configPrice;

        /**
         * gmtCreate is kept as the reply's string, unparsed.
         */
        @SerializedName("gmtCreate")
        private String gmtCreate;

        public int getConfigPrice() {
            return configPrice;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }
    }
}
