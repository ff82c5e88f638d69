/*
 * User record with capitalized field names, which UserInfo.copyItem copies field by field, leaving
 * out Email and CreateTime.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.Date;

public class TempUserInfo {
	public String Email;
	public int Gender;//性别：男性为1，女性为2
	public String PhoneNum;
	public String Name;
	public Date CreateTime;
	public int Id;
	public int Age;
	public double GoldCount;
	public int Type;//用户角色：求购为0，卖车为1，零售为3
}
