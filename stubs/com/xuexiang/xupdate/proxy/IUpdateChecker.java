// Stand-in for the XUpdate 1.x library (com.xuexiang.xupdate, JitPack only, not served by Maven):
// runs the version request and hands its answer to the update manager.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.UpdateManager;

import java.util.Map;

public interface IUpdateChecker {
    void onBeforeCheck();

    void checkVersion(boolean isGet, String url, Map<String, Object> params, UpdateManager updateManager);

    void onAfterCheck();
}
