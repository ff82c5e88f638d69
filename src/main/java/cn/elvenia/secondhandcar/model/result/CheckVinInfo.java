/*
 * Result of a VIN check: an integer ret and an Info holding brand id, brand name and an is_engine
 * flag.
 */
package cn.elvenia.secondhandcar.model.result;

/**
 * @describe vin是否存在实体
 */
public class CheckVinInfo {
    public int ret;
    public Info info;

    public class Info {
        public String brandid;
        public String brandname;
        public int is_engine;//1表示能分享
        }

}
