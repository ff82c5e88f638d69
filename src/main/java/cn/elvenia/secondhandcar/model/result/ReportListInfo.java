/*
 * Response envelope around a page of report orders: DataBean pairs a shared PaginginatorBean with
 * a list of ListBean rows.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.ArrayList;
import java.util.List;

public class ReportListInfo {

    public String code;
    public DataBean data;
    public String msg;
    public boolean success;

    public static class DataBean {

        /**
         * Both are created up front, so a fresh DataBean has a paginator with its int fields at 0
         * and an empty list, instead of nulls.
         */
        public PaginginatorBean paginginator = new PaginginatorBean();
        public List<ListBean> list = new ArrayList<>();

        public static class ListBean {

            public String gmtModify;
            public String brandName;
            public int reportType;
            public String detailUrl;
            public String emission;
            /**
             * Fees are ints, while subGoldNum and subGoldStatus are Strings; every int field
             * defaults to 0 when unset.
             */
            public int orderFee;
            public String brandPic;
            public int userId;
            public String vin;
            public int finalFee;
            public String carName;
            public int couponId;
            public String gmtCreate;
            public int id;
            public int backState;
            public String payType;
            public int status;
            public String subGoldStatus;
            public String failRemark;
            public String orderNo;
            public int vehicleInfoId;
            public String subGoldNum;
        }


    }
}
