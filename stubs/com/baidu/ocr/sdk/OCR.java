// Stand-in for the Baidu OCR SDK (not served by Maven). Recognition runs on Baidu's OCR server,
// which can't be reached here: getting a token fails as with no network, and a recognition without
// a token fails as the SDK does. Answers come on the main thread after the call returns.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

public class OCR {
    private static final int NETWORK_ERROR = 283504;
    private static final int NO_TOKEN = 110;
    private static final int IMAGE_MISSING = 216201;
    private static OCR instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OCR getInstance() {
        if (instance == null) instance = new OCR();
        return instance;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        fail(listener, NETWORK_ERROR, "Network error: OCR token server unreachable");
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        if (params.getImageFile() == null || !params.getImageFile().isFile()) {
            fail(listener, IMAGE_MISSING, "image file not found: " + params.getImageFile());
        } else {
            // No token was ever granted (initAccessTokenWithAkSk can't reach the server).
            fail(listener, NO_TOKEN, "Access token invalid or no longer valid");
        }
    }

    private void fail(final OnResultListener<?> listener, final int code, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(code, message));
            }
        });
    }
}
