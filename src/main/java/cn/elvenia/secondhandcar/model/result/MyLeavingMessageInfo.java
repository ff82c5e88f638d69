/*
 * Holds one page of message records decoded with Gson, where each @SerializedName ties a field to
 * a JSON key. The outer object pairs a PageInfo, which carries only the page count, with a list of
 * Item entries. Each Item also implements the adapter library's MultiItemEntity. A multi-type list
 * adapter therefore asks it for getItemType and gets back whatever layout type was stored through
 * setSetLayoutType.
 */
package cn.elvenia.secondhandcar.model.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class MyLeavingMessageInfo {

    /**
     * Gson matches keys exactly, so the annotation must keep the spelling "paginginator" for the
     * page info to be read.
     */
    @SerializedName("paginginator")
    private PageInfo paginginator;

    public List<Item> getList() {
        return list;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }

    public PageInfo getPaginginator() {
        return paginginator;
    }

    public void setPaginginator(PageInfo paginginator) {
        this.paginginator = paginginator;
    }

    @SerializedName("list")
    private List<Item> list;

    /**
     * Non-static inner class holding only the page count; a missing "pages" key leaves the count
     * at 0.
     */
    public class PageInfo {
        @SerializedName("pages")
        private int pages;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }
    }


    /**
     * Serializable allows single entries to go through Java serialization, and MultiItemEntity
     * lets an adapter pick a row layout per entry.
     */
    public static class Item implements Serializable,MultiItemEntity {
        @SerializedName("userId")
        private String userId;
        @SerializedName("fromUid")
        private String fromUid;
        @SerializedName("id")
        private String id;
        @SerializedName("chatType")
        private int chatType;
        @SerializedName("content")
        private String content;
        @SerializedName("gmtCreate")
        private String gmtCreate;
        @SerializedName("headUrl")
        private String headUrl;
        @SerializedName("fromHeadUrl")
        private String fromHeadUrl;
        @SerializedName("fromNickName")
        private String fromNickName;
        /**
         * Decoded as an int, so an absent key gives 0.
         */
        @SerializedName("readFlag")
        private int readFlag;//是否已读标记
        private String setTimeTag;
        private int setLayoutType;
        private Date setCreateTime;

        /**
         * Returns setLayoutType as is; if nothing assigned it, the value is 0, so all such items
         * share layout type 0.
         */
        @Override
        public int getItemType() {
            return setLayoutType;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getChatType() {
            return chatType;
        }

        public void setChatType(int chatType) {
            this.chatType = chatType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFromHeadUrl() {
            return fromHeadUrl;
        }

        public void setFromHeadUrl(String fromHeadUrl) {
            this.fromHeadUrl = fromHeadUrl;
        }

        public String getFromNickName() {
            return fromNickName;
        }

        public void setFromNickName(String fromNickName) {
            this.fromNickName = fromNickName;
        }

        public String getFromUid() {
            return fromUid;
        }

        public void setFromUid(String fromUid) {
            this.fromUid = fromUid;
        }

        /**
         * gmtCreate stays the raw string; nothing in this class parses it into setCreateTime.
         */
        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public int getReadFlag() {
            return readFlag;
        }

        public void setReadFlag(int readFlag) {
            this.readFlag = readFlag;
        }

        public String getSetTimeTag() {
            return setTimeTag;
        }

        public void setSetTimeTag(String setTimeTag) {
            this.setTimeTag = setTimeTag;
        }

        public int getSetLayoutType() {
            return setLayoutType;
        }

        public void setSetLayoutType(int setLayoutType) {
            this.setLayoutType = setLayoutType;
        }

        public Date getSetCreateTime() {
            return setCreateTime;
        }

        public void setSetCreateTime(Date setCreateTime) {
            this.setCreateTime = setCreateTime;
        }
    }
}
