/*
 * Runs Runnables on the main thread through one static Handler bound to the main Looper. post,
 * postDelay and cancel all go to that same Handler, and getHandler exposes it for sending messages
 * directly.
 */
package cn.elvenia.utilities.concurrent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CommonTask {
    private static InternalHandler mHandler = new InternalHandler(Looper.getMainLooper());
    public static void post(Runnable pRunnable)
    {
        mHandler.post(pRunnable);
    }

    public static void postDelay(Runnable pRunnable, long pDelay)
    {
        mHandler.postDelayed(pRunnable, pDelay);
    }

    public static void cancel(Runnable pRunnable)
    {
        // Removes only posts of this same Runnable instance that are still waiting in the queue; a
        // Runnable already running is not stopped.
        mHandler.removeCallbacks(pRunnable);
    }

    public static Handler getHandler()
    {
        return mHandler;
    }

    private static class InternalHandler extends Handler
    {
        InternalHandler(Looper pLooper)
        {
            super(pLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
