/*
 * Maps each link kind to the key string used to look up its URL; callers read that key through
 * urlKey().
 */
package cn.elvenia.secondhandcar.model.enums;

/**
 * 获取连接的类型
 */

public enum AppUrl {
    APP_4S_LIST_URL("APP_4S_LIST_URL"),
    /**
     * Constant names and keys differ here: APP_4S_DETAIL_URL carries the key APP_4S_MAIN_URL. Look
     * up by urlKey(), not name().
     */
    APP_4S_DETAIL_URL("APP_4S_MAIN_URL"),
    APP_INSURANCE_LIST_URL("APP_BAOXIAN_LIST_URL"),
    APP_INSURANCE_DETAIL_URL("APP_BAOXIAN_MAIN_URL"),
    CAR_DETAIL_NORMAL("APP_CHEYUAN_MAIN_URL"),
    CAR_DETAIL_FINANCE("APP_YICHENGSHOUFU_URL"),

    CAR_DETAIL_FINANCE_ALREDAY("APP_YICHENGSHOUFU_GOUCHEXIANGQING_URL"),
    CREDIT_XIEYI("APP_XIEYI_URL"),
    CAR_DETAIL_FINANCE_NEW_CAR("APP_NEW_CAR_URL");

    private String urlKey = "";

    AppUrl(String url){
        this.urlKey = url;
    }

    public String urlKey(){
        return this.urlKey;
    }
}
