package cn.elvenia.secondhandcar.model.result;

/**
 * Share payload of a title, icon link, share link and text content.
 */
public class WebShareInfo {
    public String title;
    public String iconUrl;
    public String shareUrl;
    public String content;
}
