// Stand-in for the Baidu OCR ocr_ui camera screen (a source module in the original, not served by
// Maven). It takes a photo into the file named by the "outputFilePath" extra; no camera is present
// here, so it closes at once with RESULT_CANCELED and writes nothing, as when the user backs out.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("CameraActivity", "no camera: " + getIntent().getStringExtra(KEY_CONTENT_TYPE)
                + " photo for " + getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH) + " not taken");
        setResult(RESULT_CANCELED);
        finish();
    }
}
