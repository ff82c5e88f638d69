/*
 * Holds a city's id, name and spell strings.
 */
package cn.elvenia.secondhandcar.model.result;

public class CityInfo {
    public String id;
    public String name;
    public String spell;
}
