/*
 * Holds seven string fields for one brand entry, each null until assigned.
 */
package cn.elvenia.secondhandcar.model.result;

public class FieryBrandInfo {

    public String id;
    public String name;
    public String pinyin;
    public String spell;
    public String imgUrl;
    public String status;
    public String favorlink;

}
