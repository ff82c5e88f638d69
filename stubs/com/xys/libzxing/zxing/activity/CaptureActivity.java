// Stand-in for the libzxing QR scanner screen (com.xys.libzxing, a source module in the original,
// never published). It scans a code with the camera and answers its text under "result"; no camera
// is present here, so it closes at once with RESULT_CANCELED, as when the user backs out.
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
