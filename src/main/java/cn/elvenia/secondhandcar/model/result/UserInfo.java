/*
 * Holds the signed-in user's profile and token on top of BaseInfo. copyItem fills it from either a
 * TempUserInfo or a NewUserInfo, and isLogined checks the id and token. The constants are the
 * codes held in gender and type.
 */
package cn.elvenia.secondhandcar.model.result;

import cn.elvenia.secondhandcar.Tools.Tools;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class UserInfo extends BaseInfo implements Serializable {
	public static transient final int MALE = 1;
	public static transient final int FEMALE = 2;
	public static transient final int BUYER = 0;
	public static transient final int SELLER = 1;
	public static transient final int RETAIL = 3;
	public int userId;
	public String phoneNum;
	public String userName;
	public int age;
	public int gender;
	public double goldCount;
	public int type;
	public String headicon; //头像
	public String token;

	/**
	 * Needs both a positive userId and a token that Tools.isNotBlank accepts; userId 0 makes it
	 * false whatever the token.
	 */
	public boolean isLogined(){
		return userId > 0 && Tools.isNotBlank(token);
	}

	/**
	 * Leaves token and headicon untouched, so values from an earlier copy remain in place.
	 */
	public void copyItem(TempUserInfo tempUserInfo) {
		userId = tempUserInfo.Id;
		phoneNum = tempUserInfo.PhoneNum;
		age = tempUserInfo.Age;
		gender = tempUserInfo.Gender;
		userName = tempUserInfo.Name;
		goldCount = tempUserInfo.GoldCount;
		type = tempUserInfo.Type;
	}

	public void copyItem(NewUserInfo tempUserInfo) {
		userId = tempUserInfo.userid;
		phoneNum = tempUserInfo.phoneNum;
		age = tempUserInfo.age;
		gender = tempUserInfo.gender;
		userName = tempUserInfo.username;
		goldCount = tempUserInfo.goldCount;
		type = tempUserInfo.type;
		token = tempUserInfo.token;
		headicon = tempUserInfo.headicon;
	}

	/**
	 * Compares with MALE, so 1 gives true and 2 or any other code gives false.
	 */
	public static boolean isMale(int value) {
		return value == MALE;
	}
}
