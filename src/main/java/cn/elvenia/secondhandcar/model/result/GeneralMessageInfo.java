/*
 * Gson maps a page reply onto this class: the posts go into list as Item objects and the page
 * count goes into paginginator. Callers read both through getters, and a key missing from the
 * reply leaves the list or the page info null.
 */
package cn.elvenia.secondhandcar.model.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of board posts.
 */
public class GeneralMessageInfo {

    @SerializedName("list")
    private List<Item> list;

    /**
     * The annotation value must match the reply's key letter for letter, spelling included, or
     * Gson leaves this field null.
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
         * Page count the reply reports; it stays 0 when the key is absent, as an unset int does.
         */
        @SerializedName("pages")
        private int pages;

        public int getPages() {
            return pages;
        }
    }

    /**
     * One post. infoType "0" is a car source, "1" a notice, "2" an urgent need.
     */
    public static class Item {

        @SerializedName("id")
        private String id;

        /**
         * Kept as a String, so the type codes are the texts "0", "1" and "2", not numbers.
         */
        @SerializedName("infoType")
        private String infoType;

        @SerializedName("title")
        private String title;

        @SerializedName("contents")
        private String contents;

        @SerializedName("nickName")
        private String nickName;

        @SerializedName("headIcon")
        private String headIcon;

        @SerializedName("city")
        private String city;

        @SerializedName("useTime")
        private String useTime;

        public String getId() {
            return id;
        }

        public String getInfoType() {
            return infoType;
        }

        public String getTitle() {
            return title;
        }

        public String getContents() {
            return contents;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getCity() {
            return city;
        }

        public String getUseTime() {
            return useTime;
        }
    }
}
