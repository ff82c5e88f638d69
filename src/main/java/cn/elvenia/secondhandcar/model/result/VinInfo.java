package cn.elvenia.secondhandcar.model.result;

public class VinInfo extends BaseResult {

    public InfoData data = new InfoData();

    /**
     * A non-static inner class, so each InfoData needs an enclosing VinInfo.
     */
    public class InfoData {
        public String isEngine = ""; //查询车型
        public String brand_name= "";
        public String brand_id= "";
    }
}
