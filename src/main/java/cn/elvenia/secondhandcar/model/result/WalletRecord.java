/*
 * Models the wallet record response: an envelope around a DataBean with paging data and a list of
 * entries, each with an account string, creation time, remark, int type and user id.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.ArrayList;
import java.util.List;

public class WalletRecord {

    public String code;
    public DataBean data;
    public String msg;
    public boolean success;

    public static class DataBean {

        public PaginginatorBean paginginator = new PaginginatorBean();
        public List<ListBean> list = new ArrayList<ListBean>();

        public static class ListBean {

            public String account;
            public String createTime;
            public String remark;
            public int type;
            public String userId;
        }
    }
}
