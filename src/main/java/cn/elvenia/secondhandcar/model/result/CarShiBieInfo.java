/*
 * Response envelope whose DataBean holds a prolink string, a banner image and a list of
 * CarShiHistoryBean entries; data and historylist stay null until set.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.List;

public class CarShiBieInfo {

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

        public String prolink;
        public String bannerImg;
        public List<CarShiHistoryBean> historylist;

    }


}
