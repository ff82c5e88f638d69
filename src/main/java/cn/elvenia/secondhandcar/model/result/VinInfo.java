/*
 * VIN lookup result with an InfoData payload; toString renders the whole object as JSON through a
 * new Gson instance.
 */
package cn.elvenia.secondhandcar.model.result;

import com.google.gson.Gson;

public class VinInfo extends BaseResult<VinInfo.InfoData> {

    public class InfoData {
        public String isEngine = ""; //查询车型
        public String brand_name= "";
        public String brand_id= "";
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
