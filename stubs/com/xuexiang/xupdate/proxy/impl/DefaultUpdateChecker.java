// Stand-in for the XUpdate 1.x library (com.xuexiang.xupdate, JitPack only, not served by Maven):
// asks the app's IUpdateHttpService for the version record (GET or POST) and hands the answer,
// or the failure, to the update manager. Subclasses may hook the start and end of the request.
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate.UpdateManager;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateChecker;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.util.Map;

public class DefaultUpdateChecker implements IUpdateChecker {

    @Override
    public void onBeforeCheck() {
    }

    @Override
    public void checkVersion(boolean isGet, String url, Map<String, Object> params, final UpdateManager updateManager) {
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                onAfterCheck();
                updateManager.onVersionResult(result);
            }

            @Override
            public void onError(Throwable throwable) {
                onAfterCheck();
                updateManager.onFailure(new UpdateError(UpdateError.CHECK_NET_REQUEST, "version request failed: " + throwable.getMessage(), throwable));
            }
        };
        if (isGet) {
            updateManager.getHttpService().asyncGet(url, params, callback);
        } else {
            updateManager.getHttpService().asyncPost(url, params, callback);
        }
    }

    @Override
    public void onAfterCheck() {
    }
}
