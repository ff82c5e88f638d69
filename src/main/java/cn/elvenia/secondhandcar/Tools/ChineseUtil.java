package cn.elvenia.secondhandcar.Tools;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * First pinyin letter of a name, for the A-Z index. GB2312 orders its first-level characters
 * (the 3755 common ones, which city names use) by pinyin, so the letter follows from the
 * character's area-position code and the code at which each letter's block starts.
 */
public class ChineseUtil {

    private static final int[] BLOCK_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L',
            'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    /**
     * Upper-case first letter of chinese: a Latin letter stays itself, a common Chinese character
     * gives its pinyin initial, anything else gives "#".
     */
    public static String getFirstLetter(String chinese) {
        if (chinese == null || chinese.trim().length() == 0) {
            return "#";
        }
        char c = chinese.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(c).toUpperCase(Locale.US);
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
                for (int i = 0; i < LETTERS.length; i++) {
                    if (code >= BLOCK_START[i] && code < BLOCK_START[i + 1]) {
                        return String.valueOf(LETTERS[i]);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            // no GB2312 on this system
        }
        return "#";
    }
}
