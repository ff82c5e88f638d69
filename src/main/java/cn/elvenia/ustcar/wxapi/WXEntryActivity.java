/*
 * WeChat callback screen whose behavior comes wholly from Umeng's WXCallbackActivity.
 */
package cn.elvenia.ustcar.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
