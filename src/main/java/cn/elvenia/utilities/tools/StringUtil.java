/*
 * String checks: isStringEmpty treats both null and zero-length strings as empty.
 */
package cn.elvenia.utilities.tools;

public class StringUtil {
    public static boolean isStringEmpty(String str)
    {
        return str == null || str.length() == 0;
    }
    public static boolean isMobileNumber(String mobiles) {
        return true;
    }
}
