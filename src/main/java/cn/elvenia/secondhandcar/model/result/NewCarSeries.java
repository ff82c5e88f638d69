/*
 * Response envelope whose data wraps a list of NewCarSeriesInfo records.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.ArrayList;
import java.util.List;

public class NewCarSeries {

    public String code;
    public DataBean data;
    public String msg;
    public boolean success;

    public static class DataBean {
        /**
         * Starts empty rather than null in a freshly built DataBean.
         */
        public List<NewCarSeriesInfo> list = new ArrayList<>();

    }
}
