/*
 * Process-wide switches for build mode and server choice, kept in static fields that start at the
 * debug values. The setters accept any int, and isDebug and isRelease both return false for a
 * value other than 1 or 2.
 */
package cn.elvenia.utilities.tools;

public class AppEnv {
    public static final int ENV_DEBUG = 1;
    public static final int ENV_RELEASE = 2;
    private static int mCurrentEnv = ENV_DEBUG;

    public static final int ENV_SERVER_DEBUG = 1;
    public static final int ENV_SERVER_RELEASE = 2;
    private static int mCurrentServer = ENV_SERVER_DEBUG;

    public static boolean isDebug()
    {
        return mCurrentEnv == ENV_DEBUG;
    }

    public static boolean isRelease()
    {
        return mCurrentEnv == ENV_RELEASE;
    }

    /**
     * NetUtil reads this only in its constructor, so instances that already exist keep their proxy
     * choice.
     */
    public static void setAppEnv(int pEnv)
    {
        mCurrentEnv = pEnv;
    }

    public static boolean isDebugServer()
    {
        return mCurrentServer == ENV_SERVER_DEBUG;
    }

    public static void setServerType(int env)
    {
        mCurrentServer = env;
    }
}
