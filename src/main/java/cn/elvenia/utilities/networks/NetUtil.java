/*
 * Sends GET and POST requests through one AsyncHttpClient per instance, building each URL by
 * prefixing the base URL set with setBaseUrl. Each request method wraps the caller's listener in a
 * NetUtilHandler and returns the library's RequestHandle wrapped in an Operation, so callers can
 * cancel the request. NetUtilHandler parses the response text as JSON and calls onRequestEnd with
 * a JsonObject or JsonArray and a null exception, or with a NetException carrying an error code.
 * Headers, timeouts and the base URL are shared by later requests on the instance, so set them
 * before starting requests that need them.
 */
package cn.elvenia.utilities.networks;

import android.util.Log;

import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.utilities.tools.AppEnv;
import cn.elvenia.utilities.tools.URLUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.Map;

public class NetUtil{
    public interface NetRequestListener {
        void onRequestEnd(Object pObject, NetException pNetException);
    }

    /**
     * Both values are in milliseconds: 15 * 1000 = 15000 ms, or 15 seconds.
     */
    private static final int NET_TIME_OUT = 15 * 1000;
    private static final int NET_CONNECT_TIME_OUT = 15 * 1000;
    private AsyncHttpClient mClient = null;
    /**
     * Starts empty, so until setBaseUrl is called a relative URL is used exactly as given.
     */
    private String BASE_URL = "";

    public void cancelTimeOut()
    {
        // 5 * 60 * 1000 = 300000 ms, five minutes, for requests started afterwards on this
        // instance.
        mClient.setTimeout(5 * 60 * 1000);
    }

    public void addHeader(String header, String value)
    {
        mClient.addHeader(header, value);
    }

    public void setBaseUrl(String url)
    {
        BASE_URL = url;
    }

    public NetUtil()
    {
        mClient = new AsyncHttpClient();
        mClient.setTimeout(NET_TIME_OUT);
        mClient.setConnectTimeout(NET_CONNECT_TIME_OUT);
        mClient.setResponseTimeout(NET_CONNECT_TIME_OUT);
        // AppEnv is read only here, at construction, so the environment must be set before a
        // NetUtil is created. The proxy is used only when both system properties are non-empty,
        // and the port must parse as an integer.
        if (AppEnv.isDebug())
        {
            String proxyHost = System.getProperty("http.proxyHost");
            String proxyPort = System.getProperty("http.proxyPort");
            if (proxyHost != null
                    && proxyHost.length() > 0
                    && proxyPort != null
                    && proxyPort.length() > 0)
            {
                mClient.setProxy(proxyHost, Integer.valueOf(proxyPort));
            }
        }
    }

    public NetOperation post(String url, Map<String, String> params,
                             NetRequestListener pListener) {
        // The map goes into the query string, and "?" is added only when the encoded string is
        // non-empty. The body is null even though a JSON content type is sent.
        String parameter = URLUtils.buildUrlParam(params);
        url = getAbsoluteUrl(url) + (parameter.length() > 0 ? "?" + parameter : "");
        Log.e("NetUtil","post:"+url);
        return new Operation(mClient.post(null, url, null, "application/json;charset=utf-8", new NetUtilHandler(pListener)));
    }

    public NetOperation postBody(String url, RequestParams params, NetRequestListener pListener) {
        url = getAbsoluteUrl(url);
        // Posts the RequestParams as the request body, leaving its encoding to the library.
        return new Operation(mClient.post(null, url, params, new NetUtilHandler(pListener)));
    }

    public NetOperation postBody(String url, Map<String, String> params, NetRequestListener pListener) {
        url = getAbsoluteUrl(url);
        Log.e("NetUtil","param:"+ Tools.getRequestMapParam(params));

        // Sends the map as form parameters in the request body.
        return new Operation(mClient.post(null, url, new RequestParams(params), new NetUtilHandler(pListener)));
    }

    // 上传json字符串
    public NetOperation postJsonData(String url, String params, NetRequestListener pListener) {
        NetUtilHandler handler = new NetUtilHandler(pListener);
        StringEntity entity = null;
        try {
            // The string is sent unchanged as the body; the content type and encoding are set
            // again on the next lines.
            entity = new StringEntity(params, "application/json", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        entity.setContentType("application/json");
        entity.setContentEncoding("utf-8");
        return new Operation(mClient.post(null, getAbsoluteUrl(url), entity, "application/json;charset=utf-8", handler));
    }


    public NetOperation postJson(String url, Map<String, String> params, NetRequestListener pListener) {
        NetUtilHandler handler = new NetUtilHandler(pListener);
        HttpEntity httpEntity = null;
        try {
            RequestParams requestParams = new RequestParams(params);
            // The JSON streamer turns the map into a JSON object body. Passing null for the
            // elapsed field stops the library from adding its timing field to that object.
            requestParams.setUseJsonStreamer(true);
            requestParams.setElapsedFieldInJsonStreamer(null);
            httpEntity = requestParams.getEntity(handler);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return new Operation(mClient.post(null, getAbsoluteUrl(url), httpEntity, "application/json;charset=utf-8", handler));
    }

    /**
     * Multipart upload: the map becomes the query string and the image path is sent as a file part
     * named fileName, typed image/jpeg with file name photo.jpg. A null content type lets the
     * entity's own multipart header stand.
     */
    public NetOperation post(String url, Map<String, String> params, String img,NetRequestListener pListener) {
        NetUtilHandler handler = new NetUtilHandler(pListener);
        String parameter = URLUtils.buildUrlParam(params);
        url = getAbsoluteUrl(url) + (parameter.length() > 0 ? "?" + parameter : "");

        HttpEntity httpEntity = null;
        try {
            RequestParams requestParams = new RequestParams();
            requestParams.put("fileName", new File(img), "image/jpeg", "photo.jpg");
            requestParams.setForceMultipartEntityContentType(true);
            httpEntity = requestParams.getEntity(handler);
        }
        catch (Exception e) {
            // If the file part cannot be built, the listener is told right away with
            // NET_ERROR_NET. The returned Operation holds no request, so its cancel does nothing.
            e.printStackTrace();
            if (pListener != null)
                pListener.onRequestEnd(null, new NetException(NetException.NET_ERROR_NET));
            return new Operation(null);
        }

        return new Operation(mClient.post(null, url, httpEntity, null, handler));
    }

    public NetOperation get(String url,
                            Map<String, String> params, NetRequestListener pListener) {
        if (params != null) {
            Log.e("NetUtil","params:"+params.toString());
        }
        return new Operation(mClient.get(getAbsoluteUrl(url), new RequestParams(params), new NetUtilHandler(pListener)));
    }

    /**
     * Joins the strings with no separator added. For example, base "api/" and relative "login"
     * give "api/login", while a null or empty relative URL gives the base alone.
     */
    private String getAbsoluteUrl(String relativeUrl) {

        if (relativeUrl != null && relativeUrl.length() > 0){

            Log.e("NetUtil", "url:"+BASE_URL + relativeUrl);

            return BASE_URL + relativeUrl;

        }

        else {
            Log.e("NetUtil", "url:"+relativeUrl);
            return BASE_URL;
        }

    }


    private class NetUtilHandler extends TextHttpResponseHandler {
        private NetRequestListener mListener = null;

        public NetUtilHandler(NetRequestListener pListener) {
            mListener = pListener;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            if (mListener != null)
                mListener.onRequestEnd(responseString, new NetException(NetException.NET_ERROR_NET));
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // result stays null when the JSON is neither an object nor an array, for example the
            // body "42". The last step then reports NET_ERROR_JSON with a null object.
            JsonElement result = null;
            try {
                JsonElement jsonElement = new JsonParser().parse(responseString);
                if (jsonElement.isJsonObject()) {
                    JsonObject object = jsonElement.getAsJsonObject();
                    result = object;

                }else if (jsonElement.isJsonArray()) {
                    result = jsonElement.getAsJsonArray();

                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mListener != null)
                    mListener.onRequestEnd(null, new NetException(NetException.NET_ERROR_JSON));
                // The return keeps the final onRequestEnd below from running, so a parse failure
                // notifies the listener only once.
                return;
            } catch (Error e) {
                // 通知监听者后继续抛出
                if (mListener != null)
                    mListener.onRequestEnd(null, new NetException(NetException.NET_ERROR_JSON));
                // The listener hears about the failure before the Error propagates into the HTTP
                // library.
                throw e;
            }

            if (mListener!=null)
                mListener.onRequestEnd(result,result==null?new NetException(NetException.NET_ERROR_JSON):null);
        }
    }

    private class Operation implements NetOperation {
        /**
         * Held weakly, so this handle does not keep the request alive. If the request has been
         * collected, cancel does nothing.
         */
        private WeakReference<RequestHandle> mReference = null;

        public Operation(RequestHandle pReq) {
            if (pReq != null)
                mReference = new WeakReference<RequestHandle>(pReq);
        }

        @Override
        public void cancel() {
            if (mReference == null)
                return;

            RequestHandle request = mReference.get();
            // Cancels only a request that is neither cancelled nor finished; true asks the library
            // to interrupt it if it is running.
            if (request != null && !request.isCancelled() && !request.isFinished()) {
                request.cancel(true);
            }
        }
    }
}
