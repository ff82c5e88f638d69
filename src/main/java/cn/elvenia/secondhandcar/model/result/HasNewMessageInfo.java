/*
 * Holds three int flags that Gson maps to the JSON keys ifRead, chat and remark, exposed through
 * plain getters and setters.
 */
package cn.elvenia.secondhandcar.model.result;

import com.google.gson.annotations.SerializedName;

public class HasNewMessageInfo {

    /**
     * The annotations pin each JSON key, so renaming a field keeps the mapping; an absent key
     * leaves the flag at 0.
     */
    @SerializedName("ifRead")
    private int ifRead;//私聊信息（0，无新消息，1有新消息）
    @SerializedName("chat")
    private int chat;//动态信息（0，无新消息，1有新消息）
    @SerializedName("remark")
    private int remark;//评论（0，无新消息，1有新消息）

    public int getIfRead() {
        return ifRead;
    }

    public void setIfRead(int ifRead) {
        this.ifRead = ifRead;
    }

    public int getChat() {
        return chat;
    }

    public void setChat(int chat) {
        this.chat = chat;
    }

    public int getRemark() {
        return remark;
    }

    public void setRemark(int remark) {
        this.remark = remark;
    }
}
