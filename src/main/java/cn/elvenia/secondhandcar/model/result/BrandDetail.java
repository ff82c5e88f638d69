/*
 * Brand record with capitalised public fields for id, name, image URL, spell and pinyin.
 */
package cn.elvenia.secondhandcar.model.result;

public class BrandDetail {
    public int Id;
    public String Name;
    public String ImgUrl;
    public String Spell;
    public String Pinyin;
}
