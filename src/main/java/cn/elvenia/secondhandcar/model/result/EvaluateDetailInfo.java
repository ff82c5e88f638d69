/*
 * Valuation detail response: DataBean carries the car's description strings, three YearChart
 * points and three ResultBean price sets named excellent, normal and good. Each YearChart pairs a
 * years value with an estimatePrice, both floats.
 */
package cn.elvenia.secondhandcar.model.result;

public class EvaluateDetailInfo {

    /**
     * code : 1
     * msg :
     * success : true
     */

    public String code;
    public String msg;
    public DataBean data;
    public boolean success;

    public static class DataBean {
        public String orderNo;
        /**
         * estimate_id : 9
         * carColor : 黑色
         * estimateName : 荣威360 2016款 1.5T 自动 远行版 4/5
         * cityName : 上海市
         * carMileage : -1
         * dealer_sold_cheap_price : 6.31
         * dealer_buy_high_price : 6.71
         * individual_buy_low_price : 8.68
         * carEmission : 1.5T
         * dealer_sold_height_price : 6.77
         * dealer_buy_low_price : 6.42
         * firstDate : 2016年02月28日
         * dealer_sold_average_price : 6.53
         * guidePrice : 5.82~7.44万
         * dealer_buy_average_price : 6.56
         * individual_buy_high_price : 8.93
         * individual_buy_average_price : 8.81
         */

        public YearChart yearOne = new YearChart();
        /**
         * The three YearChart fields are created up front with zeros, so a chart reads 0 years at
         * price 0 until filled; the three ResultBean fields have no default and start null.
         */
        public YearChart yearTwo = new YearChart();
        public YearChart yearThree = new YearChart();

        public String carColor;
        public String estimateName;
        public String cityName;
        public String userId;
        public String vin;
        public String carMileage;
        public String carEmission;
        public String firstDate;
        public String guidePrice;

        public ResultBean excellent;
        public ResultBean normal;
        public ResultBean good;

        public static class ResultBean {
            /**
             * dealerLowBuyPrice : 0
             * dealerPrice : 0
             * dealerHighSoldPrice : 0
             * individualPrice : 0
             * dealerBuyPrice : 0
             * individualLowSoldPrice : 0
             * dealerLowSoldPrice : 0
             */

            public String dealerLowBuyPrice;
            public String dealerPrice;
            public String dealerHighSoldPrice;
            public String individualPrice;
            public String dealerBuyPrice;
            public String individualLowSoldPrice;
            public String dealerLowSoldPrice;
        }

        public static class YearChart {
            /**
             * Floats with explicit 0 defaults, the same value Java gives an unset float field.
             */
            public float estimatePrice=0;
            public float years=0;

        }
    }
}
