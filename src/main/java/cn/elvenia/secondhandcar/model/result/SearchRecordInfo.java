/*
 * Two lists of strings, my and hot, both null until assigned.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.ArrayList;

public class SearchRecordInfo {
    public ArrayList<String> my;
    public ArrayList<String> hot;

}
