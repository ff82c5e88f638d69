package cn.elvenia.secondhandcar.Tools;

/**
 * Date helpers for request parameters.
 */
public class DateUtils {

    /**
     * 当前时间戳（秒），请求签名前放入参数 "t"
     */
    public static String getTimeStampSecond() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
