/*
 * Response envelope whose data describes one car by id, first image, title and guide price, all as
 * Strings.
 */
package cn.elvenia.secondhandcar.model.result;

public class SecondPlanCar {

    public String code;
    public DataBean data;
    public String msg;
    public boolean success;

    public static class DataBean {

        public String carId;
        public String carFirstImg;
        public String carTitle;
        public String guidePrice;


    }
}
