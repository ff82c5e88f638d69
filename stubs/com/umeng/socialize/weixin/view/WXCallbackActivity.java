// Stand-in for the UMeng share SDK (U-Share, not served by Maven): the activity WeChat returns to
// after a share or login. Without the WeChat app nothing returns here; started anyway, it just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
