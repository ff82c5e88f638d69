/*
 * Models the car loan subsidy record response: an envelope around a DataBean with a sumNum total,
 * paging data and a list of gold records whose amount, status and dates are all strings.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.ArrayList;
import java.util.List;

/**
 * 车贷服务 补贴记录
 */
public class SubsidyRecordInfo {

    public String code;
    public DataBean data;
    public String msg;
    public boolean success;

    public static class DataBean {

        public String sumNum;
        public PaginginatorBean paginginator = new PaginginatorBean();
        public List<ListBean> list = new ArrayList<ListBean>();

        public static class ListBean {

            public String goldMark;
            public String goldNum;
            public String goldStatus;
            public String id;
            public String receiveDate;
            public String userId;
            public String validDate;
        }
    }
}
