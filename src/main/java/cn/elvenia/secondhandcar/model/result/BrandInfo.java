/*
 * Holds a brand's image URL, title and integer brandId.
 */
package cn.elvenia.secondhandcar.model.result;

public class BrandInfo {
    public String imgUrl;
    public String title;
    public int brandId;
}
