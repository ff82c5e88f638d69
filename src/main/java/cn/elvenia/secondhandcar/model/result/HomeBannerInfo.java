package cn.elvenia.secondhandcar.model.result;

public class HomeBannerInfo {
    public String id;
    public String banner_img;//Banner的图片
    public String banner_title;//标题
    public String info;//新闻链接
    public String start_time;//生效开始时间
    public String finish_time;//生效结束时间
    /**
     * sort and status are Strings here, while HomePopupInfo holds the same keys as ints.
     */
    public String sort;//排序
    public int type;//类型
    public String create_time;
    public String status;//状态(0失效,1有效)
    public String share_title;//分享标题
    public String share_desc;//分享描述
    public String share_url;//分享图片URL


}
