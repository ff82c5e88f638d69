// Stand-in for the GalleryPick library's picker screen (com.yancy.gallerypick, not served by
// Maven). It lists the device's pictures for the user to tick; no gallery or camera is present
// here, so it closes at once with RESULT_CANCELED and no list, as when the user backs out.
package com.yancy.gallerypick.activity;

import android.app.Activity;
import android.os.Bundle;

public class GalleryPickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
