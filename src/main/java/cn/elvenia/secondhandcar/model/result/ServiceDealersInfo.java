/*
 * Display item made of an int imgUrl, a name and an isNew flag.
 */
package cn.elvenia.secondhandcar.model.result;

public class ServiceDealersInfo {
    public int imgUrl;
    public String name;
    public boolean isNew;

    /**
     * Leaves imgUrl at 0, name null and isNew false.
     */
    public ServiceDealersInfo() {
    }

    public ServiceDealersInfo(int imgUrl, String name, boolean isNew) {
        this.imgUrl = imgUrl;
        this.name = name;
        this.isNew = isNew;
    }

}
