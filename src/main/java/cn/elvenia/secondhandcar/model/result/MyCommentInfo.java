/*
 * Holds one page of reply messages: a list of ItemReply entries and a PageInfo with the page
 * count. Gson maps each private field through @SerializedName, so the JSON keys stay fixed even if
 * a Java field is renamed. The types here only store values; the getters return the stored
 * reference and the setters assign without checks, so a null from the JSON passes straight
 * through.
 */
package cn.elvenia.secondhandcar.model.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyCommentInfo {

    /**
     * Null when the key is absent from the JSON, so code that iterates it needs a null check.
     */
    @SerializedName("list")
    private List<ItemReply> list;
    /**
     * The annotation value, not the field name, decides which JSON key is read here.
     */
    @SerializedName("paginginator")
    private PageInfo paginginator;

    public List<ItemReply> getList() {
        return list;
    }

    public void setList(List<ItemReply> list) {
        this.list = list;
    }

    public PageInfo getPaginginator() {
        return paginginator;
    }

    public void setPaginginator(PageInfo paginginator) {
        this.paginginator = paginginator;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing MyCommentInfo; pages is
     * 0 when unset.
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
    * Static and Serializable, so an ItemReply can be created and serialized on its own, apart from
    * MyCommentInfo, which is not Serializable.
    */
   public static class ItemReply implements Serializable {

       /**
        * The one int field; it reads 0 when the key is absent, while every string field reads
        * null.
        */
       @SerializedName("readFlag")
       private int readFlag;

       @SerializedName("msgType")
       private String msgType;//消息类型

        @SerializedName("id")
        private String id;//消息id

        @SerializedName("infoId")
        private String infoId;//动态id

        @SerializedName("remarkId")
        private String remarkId;//评论id

        @SerializedName("gmtCreate")
        private String gmtCreate;//评论时间

        @SerializedName("replyContent")
        private String replyContent;//评论内容

        /**
         * The from fields and the to fields form two parallel sets of head URL, nickname and user
         * id, one set for each side of the reply.
         */
        @SerializedName("fromHeadUrl")
        private String fromHeadUrl;//我头像

        @SerializedName("fromNickName")
        private String fromNickName;//我昵称

        @SerializedName("fromUid")
        private String fromUid;//我用户id

        @SerializedName("toHeadUrl")
        private String toHeadUrl;//他头像

        @SerializedName("toNickName")
        private String toNickName;//他昵称

        @SerializedName("toUid")
        private String toUid;//他用户id

        /**
         * Held as a string like gmtCreate, so any time comparison needs parsing first.
         */
        @SerializedName("useTime")
        private String useTime;//阅读时间

       /**
        * The getters and setters below are plain pass-throughs with no validation or copying.
        */
       public String getId() {
           return id;
       }

       public void setId(String id) {
           this.id = id;
       }

       public String getInfoId() {
           return infoId;
       }

       public void setInfoId(String infoId) {
           this.infoId = infoId;
       }

       public String getRemarkId() {
           return remarkId;
       }

       public void setRemarkId(String remarkId) {
           this.remarkId = remarkId;
       }

       public String getGmtCreate() {
           return gmtCreate;
       }

       public void setGmtCreate(String gmtCreate) {
           this.gmtCreate = gmtCreate;
       }

       public String getReplyContent() {
           return replyContent;
       }

       public void setReplyContent(String replyContent) {
           this.replyContent = replyContent;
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

       public String getToHeadUrl() {
           return toHeadUrl;
       }

       public void setToHeadUrl(String toHeadUrl) {
           this.toHeadUrl = toHeadUrl;
       }

       public String getToNickName() {
           return toNickName;
       }

       public void setToNickName(String toNickName) {
           this.toNickName = toNickName;
       }

       public String getToUid() {
           return toUid;
       }

       public void setToUid(String toUid) {
           this.toUid = toUid;
       }

       public String getUseTime() {
           return useTime;
       }

       public void setUseTime(String useTime) {
           this.useTime = useTime;
       }

       public String getMsgType() {
           return msgType;
       }

       public void setMsgType(String msgType) {
           this.msgType = msgType;
       }

       public int getReadFlag() {
           return readFlag;
       }

       public void setReadFlag(int readFlag) {
           this.readFlag = readFlag;
       }
   }
}
