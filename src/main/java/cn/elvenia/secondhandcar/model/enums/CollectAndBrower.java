/*
 * Pairs the favourites and browsing-history categories with their string codes "0" and "1", which
 * getType() returns.
 */
package cn.elvenia.secondhandcar.model.enums;

/**
 * 收藏和浏览历史的分类：0-收藏 1-浏览历史
 */
public enum CollectAndBrower {
    COLLECT("0"), BROWER("1");

    private String type = "";
    CollectAndBrower(String type){
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
