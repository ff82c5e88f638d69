package cn.elvenia.secondhandcar.model.result;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

/**
 * One city of the annual-inspection area picker, with its service price in yuan. The picker shows
 * the city name.
 */
public class AtYearCheckCityRes implements IPickerViewData {

    @SerializedName("id")
    private String id;

    @SerializedName("city")
    private String city;

    @SerializedName("price")
    private String price;

    @Override
    public String getPickerViewText() {
        return city;
    }

    public String getId() {
        return id;
    }

    public String getCity() {
        return city;
    }

    public String getPrice() {
        return price;
    }
}
