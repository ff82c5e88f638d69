/*
 * Puts local photo files into one OSS bucket and reports each stored object's URL. getInstance
 * builds one client per application context. ossUploadPhoto starts an asynchronous put whose SDK
 * callback works out either the URL or a failure reason. It then posts the listener call to the
 * main looper through mMainHandler, so listeners may touch views. The object key and file path
 * both come from the caller's PhotoEntry.
 */
package cn.elvenia.secondhandcar.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.elvenia.utilities.tools.AppEnv;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * Uploads photos to the app's OSS bucket with the OSS SDK. The listener is called on the main
 * thread: onUploadSuccess(url, localFilePath) or onUploadFailure(request, objectKey, reason).
 */
public class OSSClientUtil {

    private static final String ENDPOINT = "http://oss.service.example";
    private static final String BUCKET_NAME = "usedcar";
    private static final String ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";

    /**
     * Shared client, replaced when a different application context asks for it; access is guarded
     * by the synchronized getInstance.
     */
    private static OSSClientUtil instance;

    private final Context mContext;
    private final OSS mOss;
    /**
     * Bound to the main looper, so every listener call runs on the UI thread whatever thread the
     * SDK calls back on.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public interface PhotoUploadResponseListener {
        void onUploadSuccess(String url, String localFilePath);

        void onUploadSuccess(List<String> urls);

        void onUploadFailure(PutObjectRequest request, String objectKey, String reason);
    }

    private OSSClientUtil(Context context) {
        mContext = context;
        ClientConfiguration conf = new ClientConfiguration();
        // The SDK's own HTTP DNS lookup is turned off, so host names go through the system
        // resolver.
        conf.setHttpDnsEnable(false);
        // As NetUtil does: in debug builds requests go through the proxy the system properties name.
        if (AppEnv.isDebug()) {
            String proxyHost = System.getProperty("http.proxyHost");
            String proxyPort = System.getProperty("http.proxyPort");
            if (!TextUtils.isEmpty(proxyHost) && !TextUtils.isEmpty(proxyPort)) {
                conf.setProxyHost(proxyHost);
                // A port text that is not a number makes Integer.valueOf throw
                // NumberFormatException here, and construction fails.
                conf.setProxyPort(Integer.valueOf(proxyPort));
            }
        }
        mOss = new OSSClient(context, ENDPOINT, new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET), conf);
    }

    public static synchronized OSSClientUtil getInstance(Context context) {
        // The application context is stored rather than the caller's, so an activity passed in is
        // not held by the singleton; comparing by identity means a later call from any component
        // of the same app reuses the client.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.mContext != appContext) {
            instance = new OSSClientUtil(appContext);
        }
        return instance;
    }

    public void ossUploadPhoto(final PhotoEntry entry, final PhotoUploadResponseListener listener) {
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, entry.OSSObjectKey, entry.localFilePath);
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Computed on the SDK's callback thread, so any JSON parsing stays off the main
                // thread; only the final listener call is posted.
                final String url = getObjectUrl(request, result);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUploadSuccess(url, entry.localFilePath);
                    }
                });
            }

            @Override
            public void onFailure(final PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A client error wins over a service error. For a service error the reason reads
                // as the error code, a space, then the raw message; with neither error, the reason
                // is empty.
                final String reason;
                if (clientException != null) {
                    reason = clientException.getMessage();
                } else if (serviceException != null) {
                    reason = serviceException.getErrorCode() + " " + serviceException.getRawMessage();
                } else {
                    reason = "";
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The object key is read back from the request, so it equals the entry's
                        // OSSObjectKey.
                        listener.onUploadFailure(request, request.getObjectKey(), reason);
                    }
                });
            }
        });
    }

    /**
     * The storage answers the stored object's key and URL in the reply body; without a body the
     * public URL of the object is used.
     */
    private String getObjectUrl(PutObjectRequest request, PutObjectResult result) {
        String body = result.getServerCallbackReturnBody();
        // An empty or absent callback body, or a JSON object without "url", falls through to the
        // presigned public URL built from the bucket and key.
        if (!TextUtils.isEmpty(body)) {
            JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
            if (reply.has("url")) {
                return reply.get("url").getAsString();
            }
        }
        return mOss.presignPublicObjectURL(request.getBucketName(), request.getObjectKey());
    }
}
