/*
 * Installed as an uncaught-exception handler, it writes the throwable's stack trace to a text file
 * named by the current time in milliseconds, inside a crash folder under the external cache
 * directory. It then waits half a second and kills the app's own process. Once the folder holds
 * ten or more entries, it is emptied before the next log is written.
 */
package cn.elvenia.secondhandcar;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 捕获异常
 */
class BCWCrashExceptionHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Used only to find the external cache directory when a crash is saved.
     */
    private Context mContext;

    BCWCrashExceptionHandler(Context context) {
        this.mContext = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
//  保存crash信息
        sendCrashReport(ex);
        try {
//稍作等待后再结束进程
            Thread.sleep(500);
        } catch (InterruptedException e) {
            // Do nothing
        }
// 结束当前进程
        handleException();
    }

    private void sendCrashReport(Throwable ex) {
        //save to disk
        File filesDir = mContext.getExternalCacheDir();
        File crash = new File(filesDir, "crash");
        if (!crash.exists()) {
            crash.mkdirs();
        }
//清理保存异常信息的本地缓存
        File[] oldFiles = crash.listFiles();
        // Ten or more entries wipe the whole folder before the new file is added. With 9 logs
        // present, the new one makes 10; the next crash sees 10, deletes them all and leaves only
        // its own file.
        if (oldFiles != null && oldFiles.length >= 10) {
            for (File file : oldFiles) {
                file.delete();
            }
        }
//以当前时间创建log文件
        File file = new File(crash, System.currentTimeMillis() + ".txt");
        try {
            file.createNewFile();
            saveCrashInfo2File(file, ex);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void handleException() {
//直接结束进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void saveCrashInfo2File(File file, Throwable ex) throws IOException {
        StringBuffer sb = new StringBuffer();
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        // The trace goes into the in-memory writer, so the full text is built as one string before
        // the file is opened.
        ex.printStackTrace(pw);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        sb.append(writer.toString());
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(sb.toString().getBytes());
        } finally {
            fos.close();
        }
    }


}
