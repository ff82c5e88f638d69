// Stand-in for the XUpdate 1.x library (com.xuexiang.xupdate, JitPack only, not served by Maven):
// told when a check or update ends without updating (including "no new version").
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
