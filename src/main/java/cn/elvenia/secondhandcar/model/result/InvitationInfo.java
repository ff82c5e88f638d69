/*
 * Wraps one Bean of share strings and two int counts; DataBean creates info up front, but data
 * itself starts null.
 */
package cn.elvenia.secondhandcar.model.result;

public class InvitationInfo {
    public String code;
    public boolean success;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public Bean info = new Bean();

        public static class Bean {
            public String content;
            public int coupon_num;
            public int member_num;
            public String title;
            public String url;//图片
            public String web_url;//分享链接
        }
    }
}
