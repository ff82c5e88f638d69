/*
 * Wraps one Banner in a code, success and message envelope, with data created up front so a fresh
 * object has non-null data.
 */
package cn.elvenia.secondhandcar.model.result;

public class FinanceBannerInfo {
    public String code;
    public boolean success;
    public String msg;
    public Banner data = new Banner();

    public static class Banner {
        public int id;
        public String bannerImg;//Banner的图片
        public String bannerImgV2;
        public String bannerTitle;//标题
        public String info;//新闻链接
        public String startTime;//生效开始时间
        public String finishTime;//生效结束时间
        public int sort;//排序
        public int type;//类型
        public String createTime;
        /**
         * Unset, this stays 0, the value its own comment marks as inactive.
         */
        public int status;//状态(0失效,1有效)
        public String shareTitle;//分享标题
        public String shareDesc;//分享描述
        public String shareUrl;//分享图片URL

    }
}
