/*
 * Holds one bill entry: a Date, a content string and a gold amount kept as a string.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.Date;

public class BillInfo{

    public Date date;
    public String content;
    public String gold;

}
