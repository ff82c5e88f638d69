package cn.elvenia.secondhandcar.model.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A car row of the car list: price and new-car price in 10k yuan, mileage in km, cardDate the
 * first registration date text.
 */
public class NewCarInfo {

    @SerializedName("title")
    private String title;

    @SerializedName("price")
    private String price;

    @SerializedName("newPrice")
    private String newPrice;

    @SerializedName("cardDate")
    private String cardDate;

    @SerializedName("mileage")
    private double mileage;

    @SerializedName("imgUrl")
    private List<String> imgUrl;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public String getCardDate() {
        return cardDate;
    }

    public double getMileage() {
        return mileage;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }
}
