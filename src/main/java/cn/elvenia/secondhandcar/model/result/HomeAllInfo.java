/*
 * Wraps four lists in an envelope; two share NormalCarInfo, popularInfo reuses
 * HomeBannerPop.DataBean.BannerListBean, and none has a default, so each is null until assigned.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.List;

public class HomeAllInfo {

    public String code;
    public boolean success;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<NormalCarInfo> prefectCar;
        public List<NormalCarInfo> personCar;
        public List<HomeBannerPop.DataBean.BannerListBean> popularInfo;
        public List<PopularCarInfo> popularCar;
    }
}
