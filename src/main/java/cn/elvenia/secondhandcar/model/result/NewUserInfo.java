/*
 * Flat user record with no logic; userid is an int while reference_userid is a String, and
 * goldCount is a double.
 */
package cn.elvenia.secondhandcar.model.result;

public class NewUserInfo{

    public String username;
    public String token;
    public String deviceInfo;
    public String headicon;
    public String email;
    public int age;
    public int gender;
    public double goldCount;
    public int userid;
    public String phoneNum;
    public String reference_userid;
    public int type;
    public String createTime;
}
