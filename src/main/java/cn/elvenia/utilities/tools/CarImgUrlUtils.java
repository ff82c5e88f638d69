/*
 * Converts between comma-separated strings, optionally wrapped in square brackets, and lists of
 * strings such as image URLs or labels.
 */
package cn.elvenia.utilities.tools;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CarImgUrlUtils {

    /**
     * str must be non-null. For "[a, b]" the first and last characters are cut, then the rest is
     * split on commas and trimmed, giving a and b. "[a]" has no comma, so the whole string stays
     * one item with its brackets. "a, b" gives a and b, and "" gives one empty item.
     */
    public static List<String> getImgUrlList(String str){
        List<String> list = new ArrayList<>();
        if(str.contains("[")&&str.contains("]")){
            if(str.contains(",")){
                String[] fp = str.substring(1,str.length()-1).trim().split(",");
                for(int i=0;i<fp.length;i++){
                    list.add(fp[i].trim());
                }
            }else{
                list.add(str);
            }
        }else if(str.contains(",")){
            String[] fp = str.split(",");
            for(int i=0;i<fp.length;i++){
                list.add(fp[i].trim());
            }
        }else{
            list.add(str);
        }
        return list;
    }

    public static ArrayList<String> getImgUrlArrayList(String str){
        ArrayList<String> list = new ArrayList<>();
        // Unlike getImgUrlList, a string lacking either bracket yields an empty list.
        if(str.contains("[")&&str.contains("]")){
            if(str.contains(",")){
                String[] fp = str.substring(1,str.length()-1).trim().split(",");
                for(String s : fp) {
                    list.add(s.trim());
                }
            }else{
                list.add(str);
            }
        }
        return list;
    }

    public static List<String> getLabelList(String str){
        List<String> list = new ArrayList<>();
        // Null or empty input gives an empty list. Pieces are not trimmed, so "a, b" gives "a" and
        // " b".
        if(!TextUtils.isEmpty(str)){
            if(str.contains(",")){
                String[] fp = str.split(",");
                for(String s : fp) {
                    list.add(s);
                }
            }else{
                list.add(str);
            }
        }
        return list;
    }

    /**
     * A null list gives null and an empty list gives "". The list a, b gives "a,b", which
     * stringToList splits back into a and b.
     */
    public static String listToString(List<String> list) {
        if (list == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        boolean flag = true;
        for (String s : list) {
            if (flag) {
                flag = false;
            }else {
                sb.append(",");
            }
            sb.append(s);
        }
        return sb.toString();
    }

    public static List<String> stringToList(String s) {
        // Null or empty input gives an empty list instead of the single empty item getImgUrlList
        // would return.
        if(TextUtils.isEmpty(s)){
            return new ArrayList<>();
        }
        return getImgUrlList(s);
    }
}
