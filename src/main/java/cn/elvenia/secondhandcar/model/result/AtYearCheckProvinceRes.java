package cn.elvenia.secondhandcar.model.result;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One province of the annual-inspection area picker with its cities. The picker shows the
 * province name.
 */
public class AtYearCheckProvinceRes implements IPickerViewData {

    @SerializedName("province")
    private String province;

    @SerializedName("cityList")
    private List<AtYearCheckCityRes> cityList;

    @Override
    public String getPickerViewText() {
        return province;
    }

    public String getProvince() {
        return province;
    }

    public List<AtYearCheckCityRes> getCityList() {
        return cityList;
    }
}
