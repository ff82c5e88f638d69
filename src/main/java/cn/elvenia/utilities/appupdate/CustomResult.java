/*
 * Holds the update description that Gson reads from the server reply: the new version's details, a
 * mandatory flag and a locality flag.
 */
package cn.elvenia.utilities.appupdate;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * CustomResult
 * 自定义的json的实体类结构
 */
public class CustomResult implements Serializable {

    /**
     * 更新数据
     */
    private Info updateInfo;
    /**
     * 是否强制更新
     */
    private boolean isMandatory;

    /**
     * Like isMandatory, it has no SerializedName, so Gson reads it from the JSON key that matches
     * the field name.
     */
    private boolean isLocality;

    /**
     * @return 获取更新信息
     */
    public Info getUpdateInfo() {
        return updateInfo;
    }

    /**
     * @param info 设置更新信息
     */
    public void setUpdateInfo(Info info) {
        updateInfo = info;
    }

    /**
     * @return 是否强制更新
     */
    public boolean isMandatory() {
        return isMandatory;
    }

    /**
     * @param mandatory 设置是否强制更新
     */
    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }

    public boolean isLocality() {
        return isLocality;
    }

    public void setLocality(boolean locality) {
        isLocality = locality;
    }

    /**
     * 自定义的Info
     */
    public class Info {
        /**
         * Each field is filled from the JSON key named in its annotation, so the server's
         * apkRemark text lands in updateLog.
         */
        @SerializedName("versionCode")
        public int versionCode;
        @SerializedName("versionName")
        public String versionName;
        @SerializedName("apkRemark")
        public String updateLog;
        @SerializedName("apkUrl")
        public String apkUrl;
        @SerializedName("apkSize")
        public long apkSize;
    }
}
