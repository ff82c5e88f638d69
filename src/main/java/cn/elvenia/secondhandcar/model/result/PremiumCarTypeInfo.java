/*
 * Response envelope whose data is a list of model types; each DataBean's checked flag starts
 * false.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.List;

public class PremiumCarTypeInfo {

    public String code;
    public String msg;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean {

        public String modelName;
        public String modelType;
        public boolean checked;
    }
}
