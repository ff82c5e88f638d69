// Stand-in for the UMeng share SDK (U-Share, not served by Maven): the app keys of the share
// platforms, kept so a share can tell a configured platform from one that is not.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;

public class PlatformConfig {
    private static final EnumSet<SHARE_MEDIA> configured = EnumSet.noneOf(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        configured.add(SHARE_MEDIA.WEIXIN);
        configured.add(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    static boolean isConfigured(SHARE_MEDIA platform) {
        return configured.contains(platform);
    }
}
