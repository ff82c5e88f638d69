/*
 * Serializable pagination block used by PremiumRateListInfo, ReportListInfo and SignInDetailInfo;
 * MySellCarInfo declares its own nested copy with the same fields.
 */
package cn.elvenia.secondhandcar.model.result;

import java.io.Serializable;
import java.util.List;

public class PaginginatorBean implements Serializable{

    public int itemsPerPage;
    public int pages;
    public int lastPage;
    public int nextPage;
    public int previousPage;
    public int items;
    public int length;
    public int offset;
    public int firstPage;
    public int beginIndex;
    public int page;
    public int endIndex;
    public List<Integer> slider;
}
