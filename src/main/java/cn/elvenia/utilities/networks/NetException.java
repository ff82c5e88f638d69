/*
 * Checked exception that carries a numeric error code for the networking code. Zero means no error
 * and the errors are negative; the one-argument constructor leaves the message null.
 */
package cn.elvenia.utilities.networks;

public class NetException extends Exception {
    private int mCode = 0;

    // 错误代码
    public static final int NET_ERROR_OK = 0;               // 没有错误
    public static final int NET_ERROR_NET = -10000;     // 网络错误
    public static final int NET_ERROR_JSON = -10001;    // JSON错误

    public NetException(int pCode)
    {
        mCode = pCode;
    }

    public NetException(int pCode, String pDetailMsg)
    {
        super(pDetailMsg);
        mCode = pCode;
    }

    public int getCode()
    {
        return mCode;
    }

}
