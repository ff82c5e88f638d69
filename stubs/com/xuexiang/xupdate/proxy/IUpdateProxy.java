// Stand-in for the XUpdate 1.x library (com.xuexiang.xupdate, JitPack only, not served by Maven):
// what a prompter is handed to act on the new version it shows.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateProxy {
    /** Downloads the new version's package through the app's IUpdateHttpService. */
    void startDownload(UpdateEntity updateEntity, IUpdateHttpService.DownloadCallback callback);
}
