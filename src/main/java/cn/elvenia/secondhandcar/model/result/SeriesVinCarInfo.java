/*
 * Response envelope whose data describes a vehicle's specification with every field a String.
 * Values such as seats, cylinders or guidePrice therefore arrive as text and need parsing before
 * any arithmetic.
 */
package cn.elvenia.secondhandcar.model.result;

public class SeriesVinCarInfo {

    public String code;
    public DataBean data;
    public String msg;
    public boolean success;

    public static class DataBean {

        public String brand;
        public String gears;
        public String year;
        /**
         * procudeYear keeps that exact spelling; year, yearType, listingYear and stopYear are
         * separate fields, and nothing here relates them.
         */
        public String procudeYear;
        public String fuelType;
        public String seats;
        public String carSeries;
        public String saleName;
        public String guidePrice;
        public String carBodyType;
        public String carSeriesCode;
        public String fuelMark;
        public String gearDescription;
        public String listingMonth;
        public String carDoorNumber;
        public String transmissionType;
        public String listingYear;
        public String engineMaxPower;
        public String engineType;
        public String carLevel;
        public String displacement;
        public String vin;
        public String stopYear;
        public String carSeriesModel;
        public String yearType;
        public String displacementStardard;
        public String cylinders;
        public String factoryName;
        public String drivingMode;
        public String carType;

    }
}
