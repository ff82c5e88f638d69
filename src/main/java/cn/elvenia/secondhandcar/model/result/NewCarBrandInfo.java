/*
 * Same fields as NewBrandInfo, but not Serializable; no logic.
 */
package cn.elvenia.secondhandcar.model.result;

public class NewCarBrandInfo {

    public int id;
    public String name;
    public String imgUrl;
    public String pinyin;
    public int status;
    public String spell;
    public String favorlink;
}
