/*
 * Serializable model record tying its id to a seriesId and a brandId, all ints.
 */
package cn.elvenia.secondhandcar.model.result;

import java.io.Serializable;

public class NewCarModelInfo implements Serializable{

    public int id;
    public String name;
    public String imgUrl;
    public int seriesId;
    public int brandId;

}
