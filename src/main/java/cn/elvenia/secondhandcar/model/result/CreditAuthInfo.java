/*
 * Auth response whose Data holds appid, sign and params strings, all empty by default. Its data,
 * code, msg and success fields hide those of the raw BaseResult, so access through a BaseResult
 * reference sees the parent's fields.
 */
package cn.elvenia.secondhandcar.model.result;

public class CreditAuthInfo extends BaseResult {


    public Data data=new Data();
    public String code;
    public String msg;
    public boolean success;

    public class Data{
        public String appid = "";
        public String sign = "";
        public String params = "";
    }
}
