/*
 * Groups brands by a spelling key and exposes the keys in sorted order for access by position. The
 * constructor keeps the given map and copies its key set into a list sorted with String.compareTo.
 * getKeyCount and getKey walk that list, and getListByKey looks up the brands in the kept map.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 品牌拼音分类
 */
public class SpellBrandInfo {


    private Map<String, List<BrandDetail>> mBrandMap = null;
    private List<String> mBrandSpellList = null;

    public SpellBrandInfo(Map<String, List<BrandDetail>> list) {
        mBrandMap = list;
        //取出所有key
        Set<String> set = list.keySet();
        // The key list is a snapshot, so keys added to the map later never appear in it, while
        // changes to the brand lists show through the kept map. Example: keys B, A, C give A, B,
        // C, and Z sorts before a.
        mBrandSpellList = new ArrayList<String>(set);
        Collections.sort(mBrandSpellList, new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {
                return s.compareTo(t1);
            }
        });
    }

    //获取拼音首字母列表的数量
    public int getKeyCount() {
        return mBrandSpellList != null ? mBrandSpellList.size() : 0;
    }

    //根据位置拿对应首字母
    public String getKey(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getKeyCount() minus one.
        return mBrandSpellList.get(position);
    }

    //根据首字母拿一个品牌列表
    public List<BrandDetail> getListByKey(String str) {
        return mBrandMap.get(str);
    }

}
