// Stand-in for the SuspensionIndexBar library (com.github.mcxtzhang:SuspensionIndexBar, JitPack only):
// a row whose index tag the IndexBar derives from the pinyin of getTarget(). A row that returns false
// from isNeedToPinyin() keeps the tag it set itself (setBaseIndexTag) and stays in front, unsorted.
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** Whether the IndexBar computes this row's pinyin and tag from getTarget(). */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text the row is indexed by (a name, in Chinese or Latin letters). */
    public abstract String getTarget();
}
