/*
 * Holds the fields for adding a car listing and turns them into a map, handling the image list
 * apart from toMap().
 */
package cn.elvenia.secondhandcar.model.params;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AddCarParam extends BaseParam {
    public double price;
    public double lowPrice;
    public int brandId;
    public int mileage;
    public int seriesId;
    public int modelId;
    public int saleType;
    public List<String> imgs = new ArrayList<>();
    public Date commericalTime;
    public Date strongTime;
    public Date yearTime;
    public Date cardDate;
    public String phoneNum;
    public int transferNumber  = -1;
    public String userName;

    /**
     * Sets imgs to null around the toMap() call and puts the original list under "imgs" first.
     * Because putAll runs afterwards, any "imgs" entry that toMap() returns would replace it. The
     * field is restored only after toMap() returns.
     */
    public HashMap toHashMap(){
        List<String> listImg = this.imgs;
        this.imgs = null;
        HashMap map = new HashMap();
        map.put("imgs", listImg);
        map.putAll(this.toMap());
        this.imgs = listImg;
        return map;
    }
}
