/*
 * Models the store list response: a code, msg and success envelope around a DataBean that holds
 * paging data and a list of stores. Every text field of a store starts as an empty string, so a
 * fresh ListBean never yields null for them.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店列表
 */

public class StoreInfo {

    public String code;
    public DataBean data;
    public String msg;
    public boolean success;

    public static class DataBean {

        public PaginginatorBean paginginator = new PaginginatorBean();
        public List<ListBean> list = new ArrayList<ListBean>();

        public static class ListBean {

            public String carId = "";
            public String carTitle = "";
            /**
             * flag and sort are ints that default to 0 until set.
             */
            public int flag; //选中状态
            public String gmtCreate = "";
            public String gmtModify = "";
            public String id = "" ;
            public String lngLat = "";
            public String other = "";
            public String phoneNum = "";
            public int sort; //排序字段
            public String storeAddress = ""; //门店地址
            public String storeTitle = ""; //门店名称
            public String telNum = "";
            public String userId = "";

            /**
             * distance and localCheck sit beside the store data and start as an empty string and
             * false.
             */
            public String  distance = ""; //距离
            public boolean localCheck = false;


        }
    }
}
