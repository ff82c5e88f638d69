/*
 * Models the user info response: an envelope whose data starts as an empty DataBean. Age, gender
 * and dealerType are ints, while id, ifMall and ifMatch are strings.
 */
package cn.elvenia.secondhandcar.model.result;

import java.io.Serializable;

/**
 *  获取用户信息
 */

public class UserInfoResult implements Serializable {

    public String code;
    public String msg;
    public boolean success;
    public DataBean data = new DataBean();

    public static class DataBean implements Serializable {

        public int age;
        public String city;
        public String createTime;
        public int dealerType;
        public int gender;
        public String headicon;
        public String id;
        public String ifMall;
        public String ifMatch;
        public String mallUrl;
        public String name;
        public String phoneNum;
        public String remark;
    }
}
