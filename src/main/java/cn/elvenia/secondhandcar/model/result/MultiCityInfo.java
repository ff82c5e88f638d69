/*
 * Holds a city string and a checked flag.
 */
package cn.elvenia.secondhandcar.model.result;

public class MultiCityInfo {
    public String city;
    public boolean checked;

    /**
     * Sets city to empty rather than null; checked false matches the field default.
     */
    public MultiCityInfo() {
        this.city = "";
        this.checked = false;
    }
}
