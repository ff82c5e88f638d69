/*
 * Holds an image URL, a target url and an integer carId for one banner.
 */
package cn.elvenia.secondhandcar.model.result;

public class BannerInfo {
    public String imgUrl;
    public String url;
    public int carId;
}
