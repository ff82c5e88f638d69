/*
 * Sign-in state holding gift and missed box counts plus a list of DateInfo days.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.Date;
import java.util.List;

/**
 * 签到信息
 */

public class SignInInfo {

    public int giftBox;
    public int missBox;
    public List<DateInfo> list;
    /**
     * Set to the moment the object is constructed, unless later reassigned.
     */
    public Date cur__Date = new Date();

    public class DateInfo {

        public int checkNum;
        public String id;
        public int checkIn;
        public String gmtCreate;
        public String signDate;
    }
}
