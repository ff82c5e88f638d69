/*
 * Response envelope whose DataBean holds paging data and a list of CarShiHistoryBean rows.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.ArrayList;
import java.util.List;

//单品车型  vin的历史列表

public class CarShibieHistoryInfo {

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
        /**
         * paginginator : {"items":2,"pages":1,"lastPage":1,"beginIndex":1,"endIndex":2,"nextPage":1,"page":1,"firstPage":1,"itemsPerPage":20,"length":8,"offset":0,"previousPage":1,"slider":[1]}
         */

        public PaginginatorBean paginginator =new PaginginatorBean();
        public List<CarShiHistoryBean> list =new ArrayList<>();

    }


}
