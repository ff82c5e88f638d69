package cn.elvenia.secondhandcar.model.result;

/**
 * Binding result. status is an int and code is text, both in one object.
 */
public class BindagentInfo {

    public int status;//1、已绑定 其他、未绑定
    public String code;//经纪人编号

}
