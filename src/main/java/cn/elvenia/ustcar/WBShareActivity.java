/*
 * Weibo share callback screen whose behavior comes entirely from the Umeng base class.
 */
package cn.elvenia.ustcar;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
