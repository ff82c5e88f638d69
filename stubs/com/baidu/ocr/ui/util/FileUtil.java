// Stand-in for the Baidu OCR ocr_ui module (a source module in the original, not served by Maven):
// where the camera screen saves its photo.
package com.baidu.ocr.ui.util;

import android.content.Context;

import java.io.File;

public class FileUtil {
    public static String getSaveFilePath(Context context) {
        return new File(context.getFilesDir(), "pic.jpg").getAbsolutePath();
    }
}
