/*
 * Carries two lists from a JSON response: the checkTime strings and the checkDate items, each
 * filled from the key given in its @SerializedName. Each ItemDate wraps one date string and
 * returns it as the text a picker view shows, so the checkDate list can feed a picker directly.
 */
package cn.elvenia.secondhandcar.model.result;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AtYearCheckTimeRes {

    @SerializedName("checkTime")
    private List<String> checkTime;

    @SerializedName("checkDate")
    private List<ItemDate> checkDate;


    public List<String> getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(List<String> checkTime) {
        this.checkTime = checkTime;
    }

    public List<ItemDate> getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(List<ItemDate> checkDate) {
        this.checkDate = checkDate;
    }

    /**
     * Non-static inner class, so building one by hand needs an enclosing instance, as in res.new
     * ItemDate().
     */
    public class ItemDate implements IPickerViewData {

        @SerializedName("checkDate")
        private String checkDate;

        /**
         * Returns the raw checkDate string as the picker label, so a null date gives a null label.
         */
        @Override
        public String getPickerViewText() {
            return checkDate;
        }

        public String getCheckDate() {
            return checkDate;
        }

        public void setCheckDate(String checkDate) {
            this.checkDate = checkDate;
        }
    }
}
