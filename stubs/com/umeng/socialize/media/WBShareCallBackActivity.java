// Stand-in for the UMeng share SDK (U-Share, not served by Maven): the activity Weibo returns to
// after a share. Without the Weibo app nothing returns here; started anyway, it just closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
