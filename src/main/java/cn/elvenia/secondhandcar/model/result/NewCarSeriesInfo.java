/*
 * Serializable series record; unlike NewBrandInfo, status is a String, so it defaults to null
 * rather than 0.
 */
package cn.elvenia.secondhandcar.model.result;

import java.io.Serializable;

public class NewCarSeriesInfo implements Serializable {

    public int id;
    public String name;
    public String imgUrl;
    public String pinyin;
    public String status;
    public  String spell;
    public  String favorlink;
}
