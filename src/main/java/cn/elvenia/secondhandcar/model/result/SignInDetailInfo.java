/*
 * Response envelope around a page of points records; DataBean starts with its own PaginginatorBean
 * and an empty list.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.ArrayList;
import java.util.List;

public class SignInDetailInfo {

    public String code;
    public DataBean data;
    public String msg;
    public boolean success;

    public static class DataBean {

        public PaginginatorBean paginginator = new PaginginatorBean();
        public List<ListBean> list = new ArrayList<>();

        public static class ListBean {

            public String gmtModify;
            public int integralType;
            public String userId;
            public String id;
            public String integralRemark;
            /**
             * userIntegral and integralType are ints defaulting to 0, while ids and timestamps are
             * Strings.
             */
            public int userIntegral;
            public String gmtCreate;
        }


    }
}
