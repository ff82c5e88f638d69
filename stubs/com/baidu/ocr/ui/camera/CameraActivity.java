// Stand-in for the Baidu OCR ocr_ui camera screen (a source module in the original, not served by
// Maven). It "takes" its photo by copying the newest image of the device's external Pictures folder
// into the file named by the "outputFilePath" extra and returns RESULT_OK; with no picture there it
// closes with RESULT_CANCELED and writes nothing, as when the user backs out.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.yancy.gallerypick.activity.GalleryPickActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String output = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        List<File> pictures = GalleryPickActivity.pictures();
        try {
            if (output == null || pictures.isEmpty()) {
                throw new IOException("no picture to take");
            }
            File out = new File(output);
            out.getParentFile().mkdirs();
            Files.copy(pictures.get(0).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            setResult(RESULT_OK);
        } catch (IOException e) {
            Log.i("CameraActivity", getIntent().getStringExtra(KEY_CONTENT_TYPE) + " photo for " + output + " not taken: " + e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
