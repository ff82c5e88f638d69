/*
 * Maps one page of comments: list holds the comments, each with its reply count and a list of
 * ItemReply, and paginginator holds the pages value. Item is the only type with setters, for nums
 * and replyDOS, so those are the only parts of a parsed comment that can change.
 */
package cn.elvenia.secondhandcar.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of comments under a board post, each with its first replies.
 */
public class CommentDetailInfo {

    @SerializedName("list")
    private List<Item> list;

    /**
     * The key spelling has to match the reply.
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
     * PageInfo is not Serializable and belongs to the page rather than to an Item, so it never
     * travels with a comment.
     */
    public class PageInfo {

        @SerializedName("pages")
        private int pages;

        public int getPages() {
            return pages;
        }
    }

    /**
     * A comment. Serializable, as it is passed to the reply screen in an intent; nums is its
     * reply count and replyDOS the replies shown under it.
     */
    public static class Item implements Serializable {

        @SerializedName("id")
        private String id;

        @SerializedName("infoId")
        private String infoId;

        @SerializedName("userId")
        private String userId;

        @SerializedName("nickName")
        private String nickName;

        @SerializedName("headUrl")
        private String headUrl;

        @SerializedName("replyContent")
        private String replyContent;

        @SerializedName("useTime")
        private String useTime;

        /**
         * A missing key reads as 0.
         */
        @SerializedName("nums")
        private int nums;

        /**
         * The elements have to be Serializable too for an Item to serialize; ItemReply is.
         */
        @SerializedName("replyDOS")
        private List<ItemReply> replyDOS;

        public String getId() {
            return id;
        }

        public String getInfoId() {
            return infoId;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getUseTime() {
            return useTime;
        }

        public int getNums() {
            return nums;
        }

        public void setNums(int nums) {
            this.nums = nums;
        }

        public List<ItemReply> getReplyDOS() {
            return replyDOS;
        }

        public void setReplyDOS(List<ItemReply> replyDOS) {
            this.replyDOS = replyDOS;
        }
    }

    /**
     * A reply from one user to another. toUid 0 means a reply to the comment itself.
     */
    public static class ItemReply implements Serializable {

        /**
         * User ids are long here, while Item.userId is a string.
         */
        @SerializedName("fromUid")
        private long fromUid;

        @SerializedName("fromNickName")
        private String fromNickName;

        @SerializedName("fromHeadUrl")
        private String fromHeadUrl;

        /**
         * toUid reads 0 when the key is absent, the same as a reply to the comment itself.
         */
        @SerializedName("toUid")
        private long toUid;

        @SerializedName("toNickName")
        private String toNickName;

        @SerializedName("replyContent")
        private String replyContent;

        /**
         * useTime is kept as the reply's string.
         */
        @SerializedName("useTime")
        private String useTime;

        public long getFromUid() {
            return fromUid;
        }

        public String getFromNickName() {
            return fromNickName;
        }

        public String getFromHeadUrl() {
            return fromHeadUrl;
        }

        public long getToUid() {
            return toUid;
        }

        public String getToNickName() {
            return toNickName;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getUseTime() {
            return useTime;
        }
    }
}
