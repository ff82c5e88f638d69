/*
 * Wraps two banner lists in a code, success and message envelope. Both banner types implement
 * BannerImageUrl, so code can take an image URL from either without knowing which type it holds.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerPop {

    public String code;
    public boolean success;
    public String msg;
    public DataBean data;

    /**
     * Each implementation here returns bannerImg, never bannerImgV2.
     */
    public interface BannerImageUrl {
        public String getImageUrl();
    }

    public static class DataBean {
        /**
         * Both lists start empty, so a fresh DataBean can be iterated without null checks.
         */
        public List<BannerListBean> bannerList = new ArrayList<>();
        public List<AdBanner> adBanner = new ArrayList<>();

        public static class AdBanner implements BannerImageUrl {
            public String bannerImg;//Banner的图片
            public String jumpType;

            @Override
            public String getImageUrl() {
                return bannerImg;
            }
        }

        public static class BannerListBean implements BannerImageUrl{

            public String bannerImg;
            public String bannerImgV2;
            public String bannerTitle;
            public String info;
            public String startTime;
            public String finishTime;
            public int sort;
            /**
             * Defaults are type 0, jumpType "5", an empty stepFlag and a new SearchFinanCarParam
             * in query, so an entry built in code has no null query.
             */
            public int type = 0;
            public String createTime;
            public int status;
            public String shareTitle;
            public String shareDesc;
            public String shareUrl;
            public String stepFlag = "";

            public SearchFinanCarParam query = new SearchFinanCarParam();
            public String jumpType = "5";

            @Override
            public String getImageUrl() {
                return bannerImg;
            }

        }
    }
}
