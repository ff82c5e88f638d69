/*
 * Models the urgent-sale car list as paging data plus a list of entries, with no code, msg or
 * success envelope. Neither field is initialized, so both stay null until set.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.List;

/**
 * 急售车辆列表
 */

public class UrgentCarInfo {

    public PaginginatorBean paginginator;
    public List<ListBean> list;

    /**
     * Inside UrgentCarInfo this nested class shadows any same-named class in the package, so the
     * paginginator field uses this type, with its page counters, index bounds and a slider list of
     * integers.
     */
    public static class PaginginatorBean {

        public int page;
        public int pages;
        public int items;
        public int itemsPerPage;
        public int offset;
        public int firstPage;
        public int lastPage;
        public int beginIndex;
        public int endIndex;
        public int nextPage;
        public int previousPage;
        public int length;
        public List<Integer> slider;
    }

    public static class ListBean {

        public String bandTime;
        public String carColor;
        public String carType;
        public String description;
        public String endMileage;
        public String endPrice;
        public String getcarTel;
        public String gmtCreate;
        public String gmtModify;
        public String headicon;
        public long id;
        public String label;
        public String location;
        public String name;
        public String startMileage;
        public String startPrice;
        public int type;
        public int userId;

        /**
         * userid and userId are separate fields because Java names are case-sensitive, and each is
         * filled on its own.
         */
        public int userid;

        public String dealerAddress;
    }
}
