/*
 * Holds five strings for one list entry, each null until assigned.
 */
package cn.elvenia.secondhandcar.model.result;

public class HotPopularInfo {
    public String bannerImg;//Banner的图片
    public String bannerTitle;//标题
    public String info;//新闻链接
    public String createTime;
    public String status;

}
