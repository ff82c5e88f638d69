/*
 * Series record whose field names start with capitals: Id, Name, BrandId, Type.
 */
package cn.elvenia.secondhandcar.model.result;

public class SeriesInfo {

    public int Id;
    public String Name;
    public int BrandId;
    public int Type;

}
