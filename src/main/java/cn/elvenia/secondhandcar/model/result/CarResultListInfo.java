/*
 * Paged car list result extending BaseInfo; pic, paginginator and list start non-null, so a fresh
 * object reads as an empty page.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.ArrayList;

public class CarResultListInfo extends BaseInfo {

    public String pic="";
    public PaginginatorBean paginginator =new PaginginatorBean();

    public ArrayList<NormalCarInfo> list =new ArrayList<>();


}
