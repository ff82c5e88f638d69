/*
 * Holds the single process-wide MainLogic and its DataManager. initialize must run before
 * instance(), which throws IllegalArgumentException while none exists. Later initialize calls are
 * ignored and keep the first context's DataManager.
 */
package cn.elvenia.secondhandcar.logic;

import android.content.Context;

public class MainLogic {
    private static MainLogic mLogic;
    private DataManager dataManager = null;

    private MainLogic(Context context) {
        dataManager = new DataManager(context);
    }

    public static void notNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException();
        }
    }

    public static void initialize(Context context) {
        synchronized (MainLogic.class) {
            if (mLogic == null) mLogic = new MainLogic(context);
        }
    }

    public static MainLogic instance() {
        notNull(mLogic);
        return mLogic;
    }

    public DataManager getDataManager() {
        return dataManager;
    }
}
