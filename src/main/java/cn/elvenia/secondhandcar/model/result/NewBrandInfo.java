/*
 * Serializable brand record with public fields and no logic; NewCarBrand groups lists of it.
 */
package cn.elvenia.secondhandcar.model.result;

import java.io.Serializable;

public class NewBrandInfo implements Serializable{

    public int id;
    public String name;
    public String imgUrl;
    public String pinyin;
    public int status;
    public String spell;
    public String favorlink;

}
