/*
 * Plain holder for an area's string id and name.
 */
package cn.elvenia.secondhandcar.model.result;

public class AreaInfo {
    public String id;
    public String name;
}
