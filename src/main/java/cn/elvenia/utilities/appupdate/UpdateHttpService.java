/*
 * Provides the network layer that XUpdate calls: version checks go through the app's
 * RequestManager, and APK downloads go through OkDownload. asyncPost turns the server reply into
 * the JSON string that the update parser reads. download translates OkDownload's per-block events
 * into XUpdate's start, progress, success and error callbacks, keeping running byte counts inside
 * the listener.
 */
package cn.elvenia.utilities.appupdate;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.tools.VersionUtil;

import com.google.gson.JsonObject;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class UpdateHttpService implements IUpdateHttpService {

    private Map<String, String> transform(Map<String, Object> params) {
        Map<String, String> params2 = new TreeMap<>();
        for (Map.Entry<String, Object> item : params.entrySet()) {
            params2.put(item.getKey(), item.getValue().toString());
        }
        return params2;
    }

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callback) {
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final Callback callBack) {

        // The url and params from XUpdate are not used; the request sends only the installed
        // version name through RequestManager.checkVersion.
        RequestManager.instance().checkVersion(VersionUtil.getVersionName(AppUpdate.getApplication()), new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object resultData, NetException exception) {
                // Only a JsonObject reply is accepted. Its data member is serialized back to a
                // JSON string, which XUpdate hands to the configured parser. Any other outcome,
                // including an exception while serializing or in onSuccess, is reported as the
                // error 无更新.
                if (exception == null && resultData != null && resultData instanceof JsonObject) {
                    try {
                        callBack.onSuccess(AppUpdate.getGson().toJson(((JsonObject) resultData).get("data")));
                    } catch (Exception e) {
                        callBack.onError(new Exception("无更新"));
                    }
                } else {
                    callBack.onError(new Exception("无更新"));
                }
            }
        });
    }

    @Override
    public void download(@NonNull String url, @NonNull String parentPath, @NonNull String filename, @NonNull final DownloadCallback callback) {

        // Progress is reported at most about every 30 ms, and a file that was already completed is
        // downloaded again rather than skipped.
        new DownloadTask.Builder(url, parentPath, filename).setMinIntervalMillisCallbackProcess(30).setPassIfAlreadyCompleted(false).build().enqueue(new DownloadListener() {
            // Running byte counts shared by this task's callbacks: total grows by each block's
            // length as that block starts, and curTotal grows by each received chunk.
            long total = 0;
            long curTotal = 0;

            @Override
            public void taskStart(@NonNull DownloadTask task) {
                callback.onStart();
            }

            @Override
            public void connectTrialStart(@NonNull DownloadTask task, @NonNull Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectTrialEnd(@NonNull DownloadTask task, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void downloadFromBeginning(@NonNull DownloadTask task, @NonNull BreakpointInfo info, @NonNull ResumeFailedCause cause) {

            }

            @Override
            public void downloadFromBreakpoint(@NonNull DownloadTask task, @NonNull BreakpointInfo info) {

            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void fetchStart(@NonNull DownloadTask task, int blockIndex, long contentLength) {
                total += contentLength;
                // Reports this block's own length with zero progress as its fetch begins.
                callback.onProgress(0, contentLength);
            }

            @Override
            public void fetchProgress(@NonNull DownloadTask task, int blockIndex, long increaseBytes) {
                curTotal += increaseBytes;
                // The 1.0f forces float division. For example, blocks of 600 and 400 bytes with
                // 500 bytes received give 500/1000 = 0.5, where long division would report 0 until
                // the end.
                callback.onProgress(1.0f * curTotal / total, total);
            }

            @Override
            public void fetchEnd(@NonNull DownloadTask task, int blockIndex, long contentLength) {
                callback.onProgress(1.0f * curTotal / total, total);
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {

                // Only a COMPLETED end yields the file. Otherwise the library's exception is
                // passed on, or a new one named after the end cause when none is given.
                if (cause == EndCause.COMPLETED) {
                    callback.onSuccess(task.getFile());
                } else {
                    callback.onError(realCause != null ? realCause : new Exception(cause.name()));
                }
            }
        });
    }

    @Override
    public void cancelDownload(@NonNull String url) {

    }
}
