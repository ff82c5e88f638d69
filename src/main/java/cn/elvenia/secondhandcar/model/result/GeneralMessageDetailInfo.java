/*
 * Holds one post as Gson builds it from the reply: each field is filled from the JSON key its
 * annotation names, and the getters only read it back. A key absent from the reply leaves its
 * field null.
 */
package cn.elvenia.secondhandcar.model.result;

import com.google.gson.annotations.SerializedName;

/**
 * One board post (car source or notice) with its poster. imgUrl is a comma-separated list of
 * image URLs.
 */
public class GeneralMessageDetailInfo {

    @SerializedName("id")
    private String id;

    @SerializedName("userId")
    private String userId;

    @SerializedName("title")
    private String title;

    @SerializedName("contents")
    private String contents;

    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("telNum")
    private String telNum;

    @SerializedName("nickName")
    private String nickName;

    @SerializedName("headIcon")
    private String headIcon;

    @SerializedName("city")
    private String city;

    @SerializedName("useTime")
    private String useTime;

    /**
     * No setters exist, so after parsing the object changes only if Gson fills it again; callers
     * read each value exactly as the reply gave it.
     */
    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getContents() {
        return contents;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTelNum() {
        return telNum;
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
