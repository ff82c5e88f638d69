/*
 * Groups a list of banner entries and a list of brand entries as two public fields.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.List;

/**
 * @describe 首页广告页面
 */
public class AdHome {
    public List<BannerInfo> banner;
    public List<BrandInfo> brand;
}
