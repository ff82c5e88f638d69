package cn.elvenia.secondhandcar.model.result;

import com.google.gson.annotations.SerializedName;

/**
 * How many messages are still unread.
 */
public class UnReadInfo {

    @SerializedName("num")
    private int num;

    public int getNum() {
        return num;
    }
}
