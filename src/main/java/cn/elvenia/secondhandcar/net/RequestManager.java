/*
 * Builds and sends the app's requests to its backend services through four NetUtil clients owned
 * by one lazily created singleton. Callers get the object from instance(), call setContext so
 * versionCode can be filled, and may add a session header after login; IS_TEXT must be set before
 * the first instance() call. A request method fills a parameter map, usually from
 * getJavaDefaultMap, which reads the stored user at call time, signs some entries in a few cases,
 * and sends it by get, post or postBody. In all but qxPay the listener passes the raw result to
 * handleResponse, which checks the code field, runs an optional NetParser and calls the
 * NetRequestHandler at most once.
 */
package cn.elvenia.secondhandcar.net;

import android.content.Context;
import android.text.TextUtils;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.params.AddDealerParam;
import cn.elvenia.secondhandcar.model.params.AddNeedsParam;
import cn.elvenia.secondhandcar.model.params.AddUserParam;
import cn.elvenia.secondhandcar.model.params.FinanceInsertCarParam;
import cn.elvenia.secondhandcar.model.params.FinanceUpdateCarParam;
import cn.elvenia.secondhandcar.model.params.InsertCarParam;
import cn.elvenia.secondhandcar.model.params.UpdateCarParam;
import cn.elvenia.secondhandcar.model.params.UpdateNeedsParams;
import cn.elvenia.secondhandcar.model.result.UserInfoResult;
import cn.elvenia.secondhandcar.model.result.VinInfo;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.networks.NetUtil;
import cn.elvenia.utilities.tools.VersionUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import cn.elvenia.secondhandcar.model.enums.CarFlag;
import cn.elvenia.secondhandcar.model.enums.CollectAndBrower;
import cn.elvenia.secondhandcar.model.params.SearchSellCarParam;
import java.util.Map;
import cn.elvenia.secondhandcar.SCApplication;
import cn.elvenia.secondhandcar.Tools.DateUtils;
import cn.elvenia.secondhandcar.Tools.DeviceIdUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.params.MakeAppointmentParam;
import cn.elvenia.secondhandcar.model.result.SearchFinanCarParam;
import cn.elvenia.utilities.networks.NetUtil.NetRequestListener;
import cn.elvenia.secondhandcar.model.params.CreditGetAuth;
import cn.elvenia.secondhandcar.model.params.CreditReceiptParam;
import cn.elvenia.secondhandcar.model.params.EvaluateCarParam;
import cn.elvenia.secondhandcar.model.params.FinancePlanParam;
import cn.elvenia.secondhandcar.model.params.InsertNewCarParam;
import cn.elvenia.secondhandcar.model.params.InfoAuthParam;
import com.loopj.android.http.RequestParams;
import java.util.Iterator;
import android.util.Base64;
import cn.elvenia.secondhandcar.model.params.AtYearCheckSubmitParam;

/**
 * 网络请求管理类
 */
public class RequestManager {

    /**
     * Value sent under the appkey entry by getDefaultMap, getJavaDefaultMap and addJavaDefaultMap.
     * Requests built on a plain new HashMap, such as the signed registration calls,
     * getAssociation, insertVisit, getOtherUserInfo, getCarSourceList and qxPay, carry no appkey
     * unless addJavaDefaultMap runs on them afterwards.
     */
    private static String APP_KEY = "test";

    // 为 true 时使用测试服务器
    public static boolean IS_TEXT;

    /**
     * Base address for mQxPayNetUtil; qxPay is the only method here that sends through that
     * client, and it appends a path that carries its own query string.
     */
    public static final String QX_PAY_BASE_URL = "http://pay.service.example/";


    /**
     * Given to both mJavaNetUtil and mJavaCreditUtil when IS_TEXT is true at the moment the
     * singleton is constructed; mNewNetUtil and mQxPayNetUtil are not affected by the flag.
     */
    public static final String JAVA_BASE_TEST_URL = "http://test.service.example/"; // 服务器端接口

    /**
     * Address the two Java clients get when IS_TEXT is false at construction; it is also the value
     * BASE_URL takes when the class initializes.
     */
    public static final String JAVA_BASE_URL = "http://api.service.example/"; // 服务器端接口

    /**
     * Key under which APP_KEY travels; the three default-map helpers are the only places in this
     * class that write it.
     */
    private static String PARAM_APP_KEY = "appkey";

    /**
     * Evaluated once while the class initializes, when IS_TEXT still holds its default false, so
     * it starts out as JAVA_BASE_URL; setting IS_TEXT later changes only what the constructor
     * picks. No request in this class reads BASE_URL, because each client receives its base
     * address in the constructor.
     */
    public static String BASE_URL = IS_TEXT ? JAVA_BASE_TEST_URL : JAVA_BASE_URL; // 服务器端接口
    /**
     * The shared instance, created on the first instance() call and never replaced by this class.
     */
    private static RequestManager mRequestManager;
    /**
     * Read by getJavaDefaultMap and addJavaDefaultMap to fill versionCode through VersionUtil, so
     * setContext should run before the first request that uses those helpers.
     */
    private Context mContext;

    /**
     * Callback every request method takes. On success onEnd receives a parsed value or the whole
     * JSON object with a null error; otherwise it receives the raw response, or null after a
     * parser failure, with a NetException.
     */
    public interface NetRequestHandler<T> {
        /**
         * Called at most once per request; the error argument is null exactly when the server's
         * code was 0 and any parser finished without a RuntimeException.
         */
        public void onEnd(T result, NetException error);
    }

    /**
     * Turns a response whose code is already known to be 0 into the value handed to the caller.
     * handleResponse substitutes the whole object when parse returns null and turns a
     * RuntimeException from parse into NET_ERROR_JSON with a null result.
     */
    private interface NetParser {
        public Object parse(JsonObject result);
    }

    /**
     * Private so that instance() is the only way to get an object. The four NetUtil fields are
     * initialized by their declarations before this body runs, even though they appear further
     * down, so they are already non-null here.
     */
    private RequestManager() {

        // Only getClearSearchRecord and getAssociation send through mNewNetUtil, and both append a
        // php-style path whose method is chosen by the query string.
        mNewNetUtil.setBaseUrl("http://shop.service.example/api/");// 售卖系统
        // Applied to the credit client alone, which is why the credit endpoints use their own
        // NetUtil instance rather than sharing mJavaNetUtil's settings.
        mJavaCreditUtil.cancelTimeOut();

        mQxPayNetUtil.setBaseUrl(QX_PAY_BASE_URL);

        // IS_TEXT is read only here, so its value at the first instance() call decides the Java
        // and credit addresses for the life of the singleton; later changes leave them as they
        // were.
        if (IS_TEXT)
        {
            mJavaNetUtil.setBaseUrl(JAVA_BASE_TEST_URL);
            mJavaCreditUtil.setBaseUrl(JAVA_BASE_TEST_URL);
        }
        else
        {
            mJavaNetUtil.setBaseUrl(JAVA_BASE_URL);// java//post,get方法
            mJavaCreditUtil.setBaseUrl(JAVA_BASE_URL);
        }

    }

    /**
     * Lazily creates the singleton under the class lock so two threads calling at once cannot
     * construct two instances; every call takes the lock, including calls after creation.
     */
    public static RequestManager instance() {
        synchronized (RequestManager.class) {
            if (mRequestManager == null) {
                mRequestManager = new RequestManager();
            }
            return mRequestManager;
        }
    }

    /**
     * Adds the Bicar-SessionId header to mJavaNetUtil only, so requests sent through
     * mJavaCreditUtil, mNewNetUtil and mQxPayNetUtil do not get it from this method.
     */
    public void addSessionIdHeader(String session) {
        mJavaNetUtil.addHeader("Bicar-SessionId", session);
    }

    /**
     * Stores the context used to read the app's version name; it is held by the singleton until
     * replaced by another call.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Client for the shop service address set in the constructor; used by getClearSearchRecord and
     * getAssociation.
     */
    private NetUtil mNewNetUtil = new NetUtil();
    /**
     * Main client used by most request methods, and the only one that carries the session header
     * added by addSessionIdHeader.
     */
    private NetUtil mJavaNetUtil = new NetUtil();
    /**
     * Separate client for the credit endpoints from getAuthorization through reSendCreditJDCode,
     * with cancelTimeOut applied in the constructor; isGoToCredit still goes through mJavaNetUtil.
     */
    private NetUtil mJavaCreditUtil = new NetUtil();
    /**
     * Used only by qxPay, which builds its own map without any default entries.
     */
    private NetUtil mQxPayNetUtil = new NetUtil();


    /**
     * Posts the vin, amount, ip and channel over the default entries and passes no parser, so a
     * code 0 reply reaches the handler as the whole JsonObject.
     */
    public void payCjd(String vin, String amount, String channel, String ip, final NetRequestHandler handler) {
        HashMap<String, String> param = getJavaDefaultMap();
        param.put("vin", vin);
        param.put("amount", amount);

        param.put("ip", ip);
        // channel is already a String, so String.valueOf returns the same text; a null channel
        // becomes the four-letter text null rather than a null map value.
        param.put("channel", String.valueOf(channel));
        mJavaNetUtil.post("v1/scalper/ping/toInsurance", param, new NetUtil.NetRequestListener() {

            @Override
            public void onRequestEnd(Object result, NetException error) {
                handleResponse(result, error, null, handler);
            }
        });
    }

    /**
     * Posts a recharge order with amount, channel, ip, chargeType and planId over the defaults; no
     * parser is given, so on code 0 the handler gets the whole JsonObject.
     */
    public void payRecharge(String amount, String channel, String ip, String chargeType, String planId, String couponId, final NetRequestHandler handler) {
        HashMap<String, String> param = getJavaDefaultMap();
        param.put("amount", amount);

        param.put("channel", channel);
        param.put("ip", ip);
        param.put("chargeType", chargeType);
        param.put("planId", planId);
        // TextUtils.isEmpty is true for both null and a zero-length string, so in either case the
        // couponId key is left out of the request entirely.
        if (!TextUtils.isEmpty(couponId)) {
            param.put("couponId", couponId);
        }

        mJavaNetUtil.post("v1/scalper/qxPay/toRecharge", param, new NetUtil.NetRequestListener() {

            @Override
            public void onRequestEnd(Object result, NetException error) {
                handleResponse(result, error, null, handler);
            }
        });
    }

    /**
     * Converts each element of a JSON array to clazz with a fresh date-aware Gson. Anything that
     * is not a JsonArray, including null and JsonNull, yields a new empty list rather than null,
     * so callers can iterate without checks.
     */
    private List parseArray(JsonElement obj, Class clazz) {
        if (obj == null || !(obj instanceof JsonArray)) {
            return new ArrayList();
        }

        List result = new ArrayList();
        Gson gson = getGson();
        JsonArray ary = (JsonArray) obj;

        // An element Gson cannot convert is logged and skipped, so the list can be shorter than
        // the array: a three-element array with one bad element gives two items, kept in their
        // original order.
        for (JsonElement eleTmp : ary) {
            try {
                result.add(gson.fromJson(eleTmp, clazz));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return result;
    }

    /**
     * Used only by getDefaultMap. When a user is stored it writes a token entry and the user id
     * under both userId and userid, which are distinct keys in the map; with no stored user the
     * map is left unchanged.
     */
    private void addToken(HashMap map) {
        UserInfoResult userInfo = MainLogic.instance().getDataManager().getUserInfoResult();
        if (userInfo != null) {
            map.put("token", "");
            map.put("userId", String.valueOf(userInfo.data.id));
            map.put("userid", String.valueOf(userInfo.data.id));
        }
    }

    /**
     * Base map for the mNewNetUtil requests, holding appkey plus whatever addToken adds; only
     * getClearSearchRecord builds on it. A new map is created on each call, so callers can add to
     * it freely.
     */
    private HashMap<String, String> getDefaultMap() {
        HashMap<String, String> result = new HashMap<String, String>();
        result.put(PARAM_APP_KEY, APP_KEY);
        addToken(result);
        return result;
    }

    /**
     * Builds a new map of the entries most Java endpoints expect: appkey, the app's version name
     * under versionCode, macType set to android, and the stored user's id under userId and
     * loginUserId. Because the user is read at call time, a map built before login and one built
     * after differ only in those two keys.
     */
    private HashMap<String, String> getJavaDefaultMap() {
        HashMap<String, String> result = new HashMap<String, String>();
        result.put(PARAM_APP_KEY, APP_KEY);
        result.put("versionCode", VersionUtil.getVersionName(mContext));
        result.put("macType", "android");

        // A logged-out state, meaning no stored result or one without data, simply leaves the two
        // id keys out instead of sending a placeholder.
        UserInfoResult userInfo = MainLogic.instance().getDataManager().getUserInfoResult();
        if (userInfo != null && userInfo.data != null) {
            result.put("userId", String.valueOf(userInfo.data.id));
            result.put("loginUserId", String.valueOf(userInfo.data.id));
        }
        return result;
    }

    /**
     * Writes the same entries as getJavaDefaultMap into a map the caller already filled.
     * HashMap.put overwrites, so a caller key named appkey, versionCode, macType, userId or
     * loginUserId is replaced; getStoreList and getFinanceNewCarDetail call it only after their
     * sign is computed.
     */
    private void addJavaDefaultMap(HashMap param) {
        param.put(PARAM_APP_KEY, APP_KEY);
        param.put("versionCode", VersionUtil.getVersionName(mContext));
        param.put("macType", "android");
        UserInfoResult userInfo = MainLogic.instance().getDataManager().getUserInfoResult();
        if (userInfo != null && userInfo.data != null) {
            param.put("userId", String.valueOf(userInfo.data.id));
            param.put("loginUserId", String.valueOf(userInfo.data.id));
        }
    }

    // code 为 0 时交给 parser 解析，否则以 code 和 msg 回调错误
    private void handleResponse(Object response, NetException exception, NetParser parser, NetRequestHandler handler) {
        // A transport error from NetUtil goes straight to the handler together with the raw
        // response, skipping every JSON check below.
        if (exception != null) {
            handler.onEnd(response, exception);
        } else {
            // Only a JsonObject body is inspected; any other result, such as a JsonArray, a bare
            // string or null, falls to the last branch and becomes NetException(-10001) with no
            // message.
            if (response instanceof JsonObject) {
                JsonObject json = (JsonObject) response;
                String msg = null;
                int retCode;
                try {
                    // A missing code makes json.get return null so the call throws
                    // NullPointerException, and a non-numeric code such as "abc" throws
                    // NumberFormatException; both land in the catch below and are reported as
                    // -10001.
                    retCode = json.get("code").getAsInt();
                } catch (Exception e) {
                    e.printStackTrace();

                    // With no handler there is nobody to notify, so the method stops without
                    // reading msg.
                    if (handler == null) {
                        return;
                    }

                    // msg is optional: when it is absent or not a primitive the lookup throws, the
                    // exception is logged, and the NetException is built with a null message.
                    try {
                        msg = json.get("msg").getAsString();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    handler.onEnd(response, new NetException(-10001, msg));
                    return;
                } catch (Throwable t) {
                    if (handler != null) {
                        try {
                            msg = json.get("msg").getAsString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handler.onEnd(response, new NetException(-10001, msg));
                    }
                    throw t;
                }

                // Example: {"code":0,"data":["A","B"]} with a parser built on parseArray gives the
                // handler a two-item list and a null error; the same reply with a null parser
                // gives it the whole JsonObject.
                if (retCode == 0) {
                    Object obj = null;
                    if (parser != null) {
                        try {
                            // Only RuntimeExceptions are caught; a parser failing this way gives
                            // the handler a null result and NET_ERROR_JSON, and the whole-object
                            // fallback below is never reached.
                            obj = parser.parse(json);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            if (handler != null) {
                                handler.onEnd(null, new NetException(NetException.NET_ERROR_JSON));
                            }
                            return;
                        }
                    }

                    // A null parser and a null parse result both hand the whole JsonObject to the
                    // caller, so one handler can receive a String for one reply and a JsonObject
                    // for another when a field is missing or differently shaped.
                    if (obj == null) {
                        obj = json;
                    }

                    if (handler != null) {
                        handler.onEnd(obj, null);
                    }
                } else {
                    // Example: {"code":3,"msg":"x"} reaches the handler as the raw object plus
                    // NetException(3, "x"); parsers never run for a non-zero code.
                    if (handler != null) {
                        try {
                            msg = json.get("msg").getAsString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handler.onEnd(response, new NetException(retCode, msg));
                    }
                }
            } else {
                if (handler != null) {
                    handler.onEnd(response, new NetException(-10001));
                }
            }
        }
    }

    /**
     * Creates a new Gson on each call, reading Date fields in the pattern year-month-day, a
     * literal T, then hours, minutes and seconds. A date in another layout makes Gson throw, which
     * parseArray turns into a skipped element and checkNeedEngine into NET_ERROR_JSON.
     */
    private Gson getGson() {
        return new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
    }

    /**
     * 获取全国省份列表
     *
     * @param handler
     */
    public void getProvincesList(final NetRequestHandler handler) {
        // GETs the province list and parses data as strings. Because parseArray never returns null
        // and swallows conversion errors, a code 0 reply always gives the handler a List, empty
        // when data is missing or not an array, and never the whole JsonObject.
        HashMap<String, String> param = getJavaDefaultMap();

        mJavaNetUtil.get("/v1/scalper/location/getProvinces", param, new NetUtil.NetRequestListener() {

            @Override
            public void onRequestEnd(Object response, NetException exception) {
                NetParser parser = new NetParser() {
                    @Override
                    public Object parse(JsonObject json) {
                        return parseArray(json.get("data"), String.class);
                    }
                };
                handleResponse(response, exception, parser, handler);
            }
        });
    }

    /**
     * 获取某个省的地级市
     *
     * @param proName
     * @param handler
     */
    public void getCityList(String proName, final NetRequestHandler handler) {
        // Sends proName as the province to look up and, like getProvincesList, always hands a code
        // 0 reply to the handler as a possibly empty List of String.
        HashMap<String, String> param = getJavaDefaultMap();
        param.put("proName", proName);
        mJavaNetUtil.get("/v1/scalper/location/getCitys", param, new NetUtil.NetRequestListener() {

            @Override
            public void onRequestEnd(Object response, NetException exception) {
                NetParser parser = new NetParser() {
                    @Override
                    public Object parse(JsonObject json) {
                        return parseArray(json.get("data"), String.class);
                    }
                };
                handleResponse(response, exception, parser, handler);
            }
        });
    }

    /**
     * 获取某个地级市的区县
     *
     * @param cityName
     * @param handler
     */
    public void getAreaList(String cityName, final NetRequestHandler handler) {
        // Same pattern one level down, keyed by cityName; a data element Gson cannot read as a
        // String is dropped by parseArray instead of failing the whole request.
        HashMap<String, String> param = getJavaDefaultMap();
        param.put("cityName", cityName);
        mJavaNetUtil.get("/v1/scalper/location/getAreas", param, new NetUtil.NetRequestListener() {

            @Override
            public void onRequestEnd(Object response, NetException exception) {
                NetParser parser = new NetParser() {
                    @Override
                    public Object parse(JsonObject json) {
                        return parseArray(json.get("data"), String.class);
                    }
                };
                handleResponse(response, exception, parser, handler);
            }

        });
    }

    /**
     * 获取优惠券的列表
     *
     * @param type
     * @param handler
     */
    public void getCouponList(int type, final NetRequestHandler handler) {
        // GETs the user's coupons filtered by type, which is sent as its decimal text; with no
        // parser, a code 0 reply reaches the handler as the whole object.
        HashMap<String, String> param = getJavaDefaultMap();
        param.put("type", String.valueOf(type));

        mJavaNetUtil.get("/v1/sbk/coupon/userCoupon", param, new NetUtil.NetRequestListener() {

            @Override
            public void onRequestEnd(Object response, NetException exception) {
                handleResponse(response, exception, null, handler);
            }

        });
    }

    /**
     * 清除搜索记录
     *
     * @param handler
     */
    public void getClearSearchRecord(final NetRequestHandler handler) {
        // The only caller of getDefaultMap; it goes to the shop service through mNewNetUtil, where
        // the operation is chosen by the query string inside the path.
        HashMap<String, String> param = getDefaultMap();

        mNewNetUtil.get("v2/getcar.php?method=clear_keyword", param, new NetUtil.NetRequestListener() {

            @Override
            public void onRequestEnd(Object response, NetException exception) {
                handleResponse(response, exception, null, handler);
            }

        });
    }


    /**
     * 获取搜索界面的联想词
     *
     * @param keyword
     * @param handler
     */
    public void getAssociation(String keyword, final NetRequestHandler handler) {
        // Starts from an empty map rather than a default one, so only the keyword is sent, with no
        // appkey and no user id.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("keyword", keyword);

        mNewNetUtil.get("v2/getcar.php?method=getbrand", param, new NetUtil.NetRequestListener() {

            @Override
            public void onRequestEnd(Object response, NetException exception) {
                // A missing data field or any exception inside returns null, which makes
                // handleResponse pass the whole object; otherwise the handler receives a List of
                // String, empty when data is not an array.
                NetParser parser = new NetParser() {
                    @Override
                    public Object parse(JsonObject json) {
                        try {
                            JsonElement data = json.get("data");
                            if (data == null)
                                return null;
                            List<String> searchItems = parseArray(data, String.class);
                            return searchItems;
                        } catch (Exception e) {

                        }
                        return null;
                    }
                };
                handleResponse(response, exception, parser, handler);
            }

        });
    }


    /**
     * Posts only the vin over the default entries; with no parser, a code 0 reply comes back as
     * the raw object.
     */
    public void preCjdOrder2(String vin, final NetRequestHandler handler) {
        HashMap<String, String> param = getJavaDefaultMap();
        param.put("vin", vin);

        mJavaNetUtil.post("v1/scalper/ping/webhooksverify", param, new NetUtil.NetRequestListener() {

            @Override
            public void onRequestEnd(Object result, NetException error) {
                handleResponse(result, error, null, handler);
            }
        });
    }

    /**
     * Hits the same provinces endpoint as getProvincesList, without the leading slash, and returns
     * the raw JsonArray instead of a List. If data is present but not an array, getAsJsonArray
     * throws, the catch returns null and the handler gets the whole JsonObject.
     */
    public void getProvicnes(final NetRequestHandler handler) {
        HashMap<String, String> param = getJavaDefaultMap();

        mJavaNetUtil.get("v1/scalper/location/getProvinces", param, new NetUtil.NetRequestListener() {

            @Override
            public void onRequestEnd(Object result, NetException error) {
                NetParser parser = new NetParser() {
                    @Override
                    public Object parse(JsonObject json) {
                        try {
                            JsonElement data = json.get("data");
                            if (data == null)
                                return null;
                            JsonArray jsonArray = data.getAsJsonArray();
                            return jsonArray;
                        } catch (Exception e) {

                        }
                        return null;
                    }
                };
                handleResponse(result, error, parser, handler);
            }
        });

    }

    /**
     * JsonArray counterpart of getCityList for a province name, with the same fallback to the
     * whole object when data is missing or not an array.
     */
    public void getProCity(String proName, final NetRequestHandler handler) {
        HashMap<String, String> param = getJavaDefaultMap();
        param.put("proName", proName);

        mJavaNetUtil.get("v1/scalper/location/getCitys", param, new NetUtil.NetRequestListener() {

            @Override
            public void onRequestEnd(Object result, NetException error) {
                NetParser parser = new NetParser() {
                    @Override
                    public Object parse(JsonObject json) {
                        try {
                            JsonElement data = json.get("data");
                            if (data == null)
                                return null;
                            JsonArray jsonArray = data.getAsJsonArray();
                            return jsonArray;
                        } catch (Exception e) {

                        }
                        return null;
                    }
                };
                handleResponse(result, error, parser, handler);
            }
        });

    }

    /**
     * Merges the param's map over the defaults, so a param key equal to a default key such as
     * userId wins. On code 0 the handler gets the msg text, or the whole object when msg is absent
     * or cannot be read as a string.
     */
    public void uploadDealerInfo(AddDealerParam param, final NetRequestHandler handler) {
        HashMap<String, String> p = getJavaDefaultMap();
        p.putAll(param.toHashMap());

        mJavaNetUtil.post("v1/scalper/dealership/inputDealer", p, new NetUtil.NetRequestListener() {

            @Override
            public void onRequestEnd(Object result, NetException error) {
                NetParser parser = new NetParser() {
                    @Override
                    public Object parse(JsonObject json) {
                        try {
                            JsonElement data = json.get("msg");
                            if (data == null)
                                return null;
                            return data.getAsString();
                        } catch (Exception e) {

                        }
                        return null;
                    }
                };
                handleResponse(result, error, parser, handler);
            }
        });
    }

    /**
     * Same merge-then-post flow for AddUserParam, sent to the real-name insert path; the success
     * value is the server's msg text when present.
     */
    public void uploadRealNameInfo(AddUserParam param, final NetRequestHandler handler) {
        HashMap<String, String> p = getJavaDefaultMap();
        p.putAll(param.toHashMap());

        mJavaNetUtil.post("v1/scalper/crerealname/insert", p, new NetUtil.NetRequestListener() {

            @Override
            public void onRequestEnd(Object result, NetException error) {
                NetParser parser = new NetParser() {
                    @Override
                    public Object parse(JsonObject json) {
                        try {
                            JsonElement data = json.get("msg");
                            if (data == null)
                                return null;
                            return data.getAsString();
                        } catch (Exception e) {

                        }
                        return null;
                    }
                };
                handleResponse(result, error, parser, handler);
            }
        });
    }

    /**
     * Posts a new buy request built from AddNeedsParam over the defaults; success yields msg as
     * text, or the whole object when msg is missing.
     */
    public void uploadNeedsInfo(AddNeedsParam param, final NetRequestHandler handler) {
        HashMap<String, String> p = getJavaDefaultMap();
        p.putAll(param.toHashMap());

        mJavaNetUtil.post("v1/scalper/carurgent/inputCarurgent", p, new NetUtil.NetRequestListener() {

            @Override
            public void onRequestEnd(Object result, NetException error) {
                NetParser parser = new NetParser() {
                    @Override
                    public Object parse(JsonObject json) {
                        try {
                            JsonElement data = json.get("msg");
                            if (data == null)
                                return null;
                            return data.getAsString();
                        } catch (Exception e) {

                        }
                        return null;
                    }
                };
                handleResponse(result, error, parser, handler);
            }
        });
    }

    /**
     * Update counterpart of uploadNeedsInfo, with UpdateNeedsParams merged over the defaults in
     * the same way and msg returned as text.
     */
    public void updateNeedsInfo(UpdateNeedsParams params, final NetRequestHandler handler) {
        HashMap<String, String> p = getJavaDefaultMap();
        p.putAll(params.toHashMap());

        mJavaNetUtil.post("v1/scalper/carurgent/updateCarurgent", p, new NetUtil.NetRequestListener() {

            @Override
            public void onRequestEnd(Object result, NetException error) {
                NetParser parser = new NetParser() {
                    @Override
                    public Object parse(JsonObject json) {
                        try {
                            JsonElement data = json.get("msg");
                            if (data == null)
                                return null;
                            return data.getAsString();
                        } catch (Exception e) {

                        }
                        return null;
                    }
                };
                handleResponse(result, error, parser, handler);
            }
        });
    }

    /**
     * Uses toMap rather than toHashMap, and no null check guards putAll, so toMap must return a
     * map. On code 0 the handler gets data as a JsonArray, or the whole object when data is not an
     * array.
     */
    public void insertCar(InsertCarParam param, final NetRequestHandler handler){
        HashMap<String,String> p = getJavaDefaultMap();
        p.putAll(param.toMap());

        mJavaNetUtil.post("v1/scalper/carsell/insert", p, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException error) {
                NetParser parser = new NetParser() {
                    @Override
                    public Object parse(JsonObject json) {
                        try {
                            JsonElement data = json.get("data");
                            if (data == null)
                                return null;
                            JsonArray jsonArray = data.getAsJsonArray();
                            return jsonArray;
                        } catch (Exception e) {

                        }
                        return null;
                    }
                };
                handleResponse(result, error, parser, handler);
            }
        });
    }

    /**
     * Update counterpart of insertCar for UpdateCarParam, posting to carsell/update with the same
     * array-or-whole-object result.
     */
    public void updateSellCar(UpdateCarParam param, final NetRequestHandler handler){
        HashMap<String,String> p = getJavaDefaultMap();
        p.putAll(param.toMap());

        mJavaNetUtil.post("v1/scalper/carsell/update", p, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException error) {
                NetParser parser = new NetParser() {
                    @Override
                    public Object parse(JsonObject json) {
                        try {
                            JsonElement data = json.get("data");
                            if (data == null)
                                return null;
                            JsonArray jsonArray = data.getAsJsonArray();
                            return jsonArray;
                        } catch (Exception e) {

                        }
                        return null;
                    }
                };
                handleResponse(result, error, parser, handler);
            }
        });
    }

    /**
     * Sends the finance car fields with a GET rather than a post. On success data is read as text,
     * so a numeric value such as 57 arrives as the string "57", while an object-shaped data falls
     * back to the whole response.
     */
    public void insertFinanceCar(FinanceInsertCarParam param, final NetRequestHandler handler){
        HashMap<String,String> p = getJavaDefaultMap();
        p.putAll(param.toMap());

        mJavaNetUtil.get("v1/scalper/financeCar/insertFinance", p, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException error) {
                NetParser parser = new NetParser() {
                    @Override
                    public Object parse(JsonObject json) {
                        try {
                            JsonElement data = json.get("data");
                            if (data ==null)
                            {
                                return null;
                            }
                            return data.getAsString();
                        } catch (Exception e) {

                        }
                        return null;
                    }
                };
                handleResponse(result,error,parser,handler);
            }
        });
    }

    /**
     * GET update for an existing finance car; unlike insertFinanceCar its success value is data as
     * a JsonArray, with the usual whole-object fallback.
     */
    public void updateFinanceSellCar(FinanceUpdateCarParam param, final NetRequestHandler handler){
        HashMap<String,String> p = getJavaDefaultMap();
        p.putAll(param.toMap());

        mJavaNetUtil.get("v1/scalper/financeCar/updateBycarId", p, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException error) {
                NetParser parser = new NetParser() {
                    @Override
                    public Object parse(JsonObject json) {
                        try {
                            JsonElement data = json.get("data");
                            if (data == null)
                                return null;
                            JsonArray jsonArray = data.getAsJsonArray();
                            return jsonArray;
                        } catch (Exception e) {

                        }
                        return null;
                    }
                };
                handleResponse(result,error,parser,handler);
            }
        });
    }

    /**
     * 按类型、页码和地区查询求购车源列表
     */
    public void wantToBuyCarList(int type,int currentPage,String location,final NetRequestHandler handler)
    {
        // Posts the type, page number and location filter over the defaults. Example: type 2 and
        // page 1 send type=2 and currentPage=1 with the location text; success yields data as a
        // JsonArray.
        HashMap<String, String> p = getJavaDefaultMap();
        p.put("type",String.valueOf(type));
        p.put("currentPage", String.valueOf(currentPage));
        p.put("location",location);

        mJavaNetUtil.post("v1/scalper/carurgent/queryByCarurgentId", p, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException error) {
                NetParser parser = new NetParser() {
                    @Override
                    public Object parse(JsonObject json) {
                        try {
                            JsonElement data = json.get("data");
                            if (data == null)
                                return null;
                            JsonArray jsonArray = data.getAsJsonArray();
                            return jsonArray;
                        } catch (Exception e) {

                        }
                        return null;
                    }
                };
                handleResponse(result,error,parser,handler);
            }
        });
    }

    /*
     * Each public method starts from getJavaDefaultMap, adds its own parameters, and sends them to a
     * relative endpoint path. The raw result, the error, a per-call parser and the caller's handler
     * then go to handleResponse. Every parser returns null when its field is missing or has the wrong
     * JSON shape.
     */
    //************************ 我要买车 ***************************//

    //删除我要买车
    public void deleteWanToBy(String id, final NetRequestHandler handler) {
        // GET deletion by id. The try guards only getAsJsonArray, which throws
        // IllegalStateException for a non-array data, so a string or object data reaches the
        // handler as the whole object.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("id", id);
        mJavaNetUtil.get("v1/scalper/carurgent/deleteCarurgentbyid", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsJsonArray();
                            } catch (Exception ex) {
                                return null;
                            }
                        }

                        return null;
                    }
                }, handler);
            }

        });
    }

    //查询我要买车详情
    public void wantToBuyCarDetail(String id, final NetRequestHandler handler) {
        // Fetches one buy request by id; the parser expects data as an array even here, so an
        // object-shaped data yields the whole response instead.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("id", id);
        mJavaNetUtil.get("v1/scalper/carurgent/queryCarurgentbyid", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsJsonArray();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }

    //查询车品牌
    public void getCarBrandList(final NetRequestHandler handler) {
        // Brand list with nothing beyond the default entries; success yields data as a JsonArray
        // when it is one.
        HashMap<String, String> map = getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/carbrand/queryBrandAll", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {

                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsJsonArray();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    //查询车系列
    public void getCarSeriesList(int brandId, final NetRequestHandler handler) {
        // Declared as Map but holds the HashMap from getJavaDefaultMap; brandId goes out as its
        // decimal string.
        Map<String, String> map = getJavaDefaultMap();
        map.put("brandId", String.valueOf(brandId));
        mJavaNetUtil.get("v1/scalper/carsery/querySeriesId", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {

                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsJsonArray();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    //查询车型
    public void getCarModelList(int brandId, int seriesId, final NetRequestHandler handler) {
        // Needs both ids; each is converted with String.valueOf, so 0 or a negative id is still
        // sent exactly as given.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("brandId", String.valueOf(brandId));
        map.put("seriesId", String.valueOf(seriesId));
        mJavaNetUtil.get("v1/scalper/carmodel/querySeriesId", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {

                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsJsonArray();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    /**
     * Paged dealership search by keyword; currentPage goes as decimal text and success yields data
     * as a JsonArray.
     */
    public void getStarDealership(String keyWord, int currentPage, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("keyWord", keyWord);
        map.put("currentPage", String.valueOf(currentPage));
        mJavaNetUtil.get("v1/scalper/dealership/getStarDealership", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {

                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsJsonArray();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    /**
     * Lists sell cars page by page. getJavaDefaultMap already holds the stored user's id under
     * userId, so a positive userId replaces it while 0 or less keeps it: with a stored user 12,
     * passing 0 queries user 12 and passing 42 queries user 42.
     */
    public void getUserSellCarList(int userId, int currentPage, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("currentPage", String.valueOf(currentPage));
        if (userId > 0) {
            map.put("userId", String.valueOf(userId));
        }
        mJavaNetUtil.get("v1/scalper/carsell/queryPageByUserId", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {

                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsJsonArray();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    /**
     * Deletes a sell car by numeric id; the success value is the msg text rather than data.
     */
    public void deleteSellCar(int id, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("id", String.valueOf(id));
        mJavaNetUtil.get("v1/scalper/carsell/delById", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {

                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("msg");
                        if (data != null) {
                            try {
                                return data.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    /**
     * Deletes a finance car keyed by carId on the financeCar path; msg text is returned on
     * success.
     */
    public void deleteFinanceCar(String carId, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("carId", carId);
        mJavaNetUtil.get("v1/scalper/financeCar/delByCarId", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {

                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("msg");
                        if (data != null) {
                            try {
                                return data.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    /**
     * Same shape as deleteFinanceCar but sent to the newcardetail path.
     */
    public void deleteFinanceSecondCar(String carId, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("carId", carId);
        mJavaNetUtil.get("v1/scalper/newcardetail/delByCarId", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {

                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("msg");
                        if (data != null) {
                            try {
                                return data.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    /**
     * data is read with getAsString, so a string data comes back as text, while an object, or an
     * array of any size other than one, throws inside the try and the handler receives the whole
     * JsonObject instead.
     */
    public void getNoticeList(final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/customize/queryAnnbyAll", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    /**
     * Looks a user up by the id argument, which travels as id next to the default userId of the
     * stored user; data comes back as text or as the whole object.
     */
    public void getUserInfo(String id, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("id", id);
        mJavaNetUtil.get("v1/scalper/tbuser/queryByUserId", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    /**
     * Count of the user's chat messages; a numeric count in data arrives as its decimal text, so 3
     * becomes "3".
     */
    public void getUserMessageCount(final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/chatinfo/getUserCount", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }

    /**
     * Sends the chat message through a GET, so serviceId, content and type all travel in the
     * request map together with the defaults.
     */
    public void sendChatMessage(String serviceId, String content, String type, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("serviceId", serviceId);
        map.put("content", content);
        map.put("type", type);
        mJavaNetUtil.get("v1/scalper/chatinfo/insert", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {

                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    /**
     * Customer service list with only the defaults; data is read as text with the whole-object
     * fallback for arrays and objects.
     */
    public void getCustomMessageList(final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/customservice/querycustomAll", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    /**
     * Chat history for one serviceId, using the same data-as-text parser as getChatInfo's
     * neighbours.
     */
    public void getChatInfo(String serviceId, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("serviceId", serviceId);
        mJavaNetUtil.get("v1/scalper/chatinfo/queryall", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    /**
     * Updates the flag for a serviceId and type through a GET; the success value follows the same
     * data-as-text-or-whole-object rule.
     */
    public void updateChatFlag(String serviceId, String type, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("serviceId", serviceId);
        map.put("type", type);
        mJavaNetUtil.get("v1/scalper/chatinfo/updateflag", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);

            }
        });
    }

    /**
     * Here the filter map is null-checked before merging, so if toMap returns null only the
     * defaults are sent; filter keys overwrite defaults of the same name.
     */
    public void searchCar(SearchSellCarParam param, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        HashMap<String, String> map2 = param.toMap();
        if (map2 != null) {
            map.putAll(map2);
        }
        mJavaNetUtil.post("v1/scalper/carsell/queryFilter", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }

    /**
     * Paged collection list by car type, sent as a GET with type and currentPage; data is returned
     * as text or the whole object.
     */
    public void getCarListByCarType(String type, int currentPage, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("type", type);
        map.put("currentPage", String.valueOf(currentPage));
        mJavaNetUtil.get("v1/scalper/collection/queryByCarType", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement data = jsonObject.get("data");
                        if (data != null) {
                            try {
                                return data.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }

    /**
     * The CarFlag decides which id key is used: NORMAL_CAR sends the id as carsellId and any other
     * flag as carId, while flag and type come from the enums' getters. Success yields msg as text.
     */
    public void addCollectOrBrower(String id, CollectAndBrower type, CarFlag carFlag, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("flag", carFlag.getFlag());
        map.put("type", type.getType());
        if (carFlag == CarFlag.NORMAL_CAR) {
            map.put("carsellId", id);
        } else {
            map.put("carId", id);
        }
        mJavaNetUtil.post("v1/scalper/collection/inputCollect", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement msg = jsonObject.get("msg");
                        if (msg != null) {
                            try {
                                return msg.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }

    /**
     * Mirror of addCollectOrBrower over the deleteCollect path, sent as a GET; the puts come in
     * another order, which makes no difference to the map.
     */
    public void deleteCollectOrBrower(String id, CollectAndBrower type, CarFlag carFlag, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        if (carFlag == CarFlag.NORMAL_CAR) {
            map.put("carsellId", id);
        } else {
            map.put("carId", id);
        }
        map.put("type", type.getType());
        map.put("flag", carFlag.getFlag());
        mJavaNetUtil.get("v1/scalper/collection/deleteCollect", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement msg = jsonObject.get("msg");
                        if (msg != null) {
                            try {
                                return msg.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }

    /**
     * Like deleteCollectOrBrower but takes type as a raw string instead of a CollectAndBrower,
     * sending the same keys to the same path.
     */
    public void cancelCollect(String id, String type, CarFlag carFlag, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("flag", carFlag.getFlag());
        map.put("type", type);
        if (carFlag == CarFlag.NORMAL_CAR) {
            map.put("carsellId", id);
        } else {
            map.put("carId", id);
        }
        mJavaNetUtil.get("v1/scalper/collection/deleteCollect", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement msg = jsonObject.get("msg");
                        if (msg != null) {
                            try {
                                return msg.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }


    /**
     * String-typed twin of addCollectOrBrower, posting the same flag, type and id keys to
     * inputCollect.
     */
    public void inputCollect(String id, String type, CarFlag carFlag, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("flag", carFlag.getFlag());
        map.put("type", type);
        if (carFlag == CarFlag.NORMAL_CAR) {
            map.put("carsellId", id);
        } else {
            map.put("carId", id);
        }
        mJavaNetUtil.post("v1/scalper/collection/inputCollect", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement msg = jsonObject.get("msg");
                        if (msg != null) {
                            try {
                                return msg.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }


    /**
     * Fixes flag to "0" and always uses carsellId; the shopId argument is sent under the type key.
     */
    public void inputCollect(String carsellId, String shopId, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("flag", "0");
        map.put("type", shopId);
        map.put("carsellId", carsellId);
        mJavaNetUtil.post("v1/scalper/collection/inputCollect", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement msg = jsonObject.get("msg");
                        if (msg != null) {
                            try {
                                return msg.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }


    /**
     * Finance counterpart of the two-argument inputCollect: flag "1", the id under carId, and
     * shopId again sent under type.
     */
    public void inputFinanceCollect(String carId, String shopId, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("flag", "1");
        map.put("type", shopId);
        map.put("carId", carId);
        mJavaNetUtil.post("v1/scalper/collection/inputCollect", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject jsonObject) {
                        JsonElement msg = jsonObject.get("msg");
                        if (msg != null) {
                            try {
                                return msg.getAsString();
                            } catch (Exception ex) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }

    /**
     * Fixed flag "0" with carsellId; the argument named flag is sent under the type key, not under
     * flag.
     */
    public void cancelCollect(String id, String flag, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("flag","0");
        map.put("carsellId",id);
        map.put("type",flag);
        mJavaNetUtil.get("v1/scalper/collection/deleteCollect", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject obj) {
                        JsonElement element = obj.get("msg");
                        if (element != null) {
                            try {
                                return element.getAsString();
                            } catch (Exception e) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }
    /**
     * Finance counterpart with flag "1" and carId; its flag argument likewise lands under type.
     */
    public void cancelFinanceCollect(String id, String flag, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("flag","1");
        map.put("carId",id);
        map.put("type",flag);
        mJavaNetUtil.get("v1/scalper/collection/deleteCollect", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject obj) {
                        JsonElement element = obj.get("msg");
                        if (element != null) {
                            try {
                                return element.getAsString();
                            } catch (Exception e) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }
    /**
     * Queries the collection state for one item; carFlag chooses the id key as in
     * addCollectOrBrower, and data comes back as text when it is a primitive.
     */
    public void checkCollect(String id, final CarFlag carFlag, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        if(carFlag==CarFlag.NORMAL_CAR) {
            map.put("carsellId", id);
        }else{
            map.put("carId", id);
        }
        map.put("flag",carFlag.getFlag());
        mJavaNetUtil.get("v1/scalper/collection/queryCollect", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject obj) {
                        JsonElement element = obj.get("data");
                        if (element != null) {
                            try {
                                return element.getAsString();
                            } catch (Exception e) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }
    /**
     * Shares a name with the other checkCollect overload, but this one sends flag to the
     * deleteBrowse path and returns msg; the long is sent in decimal, so 1L becomes "1".
     */
    public void checkCollect(long flag, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("flag", String.valueOf(flag));
        mJavaNetUtil.get("v1/scalper/collection/deleteBrowse", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject obj) {
                        JsonElement element = obj.get("msg");
                        if (element != null) {
                            try {
                                return element.getAsString();
                            } catch (Exception e) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }
    /**
     * Collection count via GET with defaults only; data is returned as text.
     */
    public void getCellectCount(final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/collection/queryCountCollect", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject obj) {
                        JsonElement element = obj.get("data");
                        if (element != null) {
                            try {
                                return element.getAsString();
                            } catch (Exception e) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }
    /**
     * Posts appType ANDROID and the versionName argument; the defaults also carry versionCode from
     * VersionUtil, so both keys go out together.
     */
    public void checkVersion(String versionName, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("appType","ANDROID");
        map.put("versionName", versionName);
        mJavaNetUtil.post("v1/scalper/version/versionForAz", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject obj) {
                        JsonElement element = obj.get("data");
                        if (element != null) {
                            try {
                                return element.getAsString();
                            } catch (Exception e) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }
    /**
     * Recharge plan list; data is parsed as text, so an array with other than one element falls
     * back to the whole object.
     */
    public void getRechargePlan(final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/recharge/queryall", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject obj) {
                        JsonElement element = obj.get("data");
                        if (element != null) {
                            try {
                                return element.getAsString();
                            } catch (Exception e) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }

    /**
     * Posts id plus a type of ANDROID over the defaults; data comes back as text or the whole
     * object.
     */
    public void getCarDetail(String id, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("id",id);
        map.put("type","ANDROID");
        mJavaNetUtil.post("v1/scalper/carsell/queryById", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject obj) {
                        JsonElement element = obj.get("data");
                        if (element != null) {
                            try {
                                return element.getAsString();
                            } catch (Exception e) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }
    /**
     * Count query posted with only the defaults; data comes back as text.
     */
    public void getCarSellCount(final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        mJavaNetUtil.post("v1/scalper/carsell/queryCount", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject obj) {
                        JsonElement element = obj.get("data");
                        if (element != null) {
                            try {
                                return element.getAsString();
                            } catch (Exception e) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }

    /**
     * GET with defaults only and no parser, so success hands over the whole JsonObject.
     */
    public void getInsuranceAccount(final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/insurance/queryAccount", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }

    /**
     * Banner list for the given bannerType string; the whole object is returned on success.
     */
    public void getBannerByType(String type, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("bannerType", type);
        mJavaNetUtil.get("v1/scalper/banner/queryBannerByType", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }

    /**
     * Appointment fields from MakeAppointmentParam overwrite any default key with the same name
     * and are sent as a GET to the management insertOrder path.
     */
    public void makeAppointmentToShop(MakeAppointmentParam param, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.putAll(param.toMap());
        mJavaNetUtil.get("v1/management/ordertoshop/insertOrder", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    /**
     * Same parameter building as makeAppointmentToShop, sent to insertOrderNew instead.
     */
    public void makeNewCarAppointmentToShop(MakeAppointmentParam param, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.putAll(param.toMap());
        mJavaNetUtil.get("v1/management/ordertoshop/insertOrderNew", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    /**
     * Posts financeType under the type key together with the page number.
     */
    public void getFinanceCarList(String financeType, int currentPage, final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("type",financeType);
        map.put("currentPage",String.valueOf(currentPage));
        mJavaNetUtil.post("v1/scalper/carlist/queryFinanceCarType", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    /**
     * GET to financeDealer/queryExist with only the defaults, so the user id comes from
     * getJavaDefaultMap and is absent when no user is stored.
     */
    public void isFinanceDealer(final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/financeDealer/queryExist", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    /**
     * The id argument travels under carId; no parser, so the whole object is returned.
     */
    public void getFinanceCarDetail(String id, final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("carId",id);
        mJavaNetUtil.get("v1/scalper/financeCar/queryByCarId", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    public void getFinanceNewCarDetail(String carId, final NetRequestHandler handler){
        String latlngs = ",";
        if(SCApplication.getInstance().mCurrentLocation!=null) {
            Double latitude = SCApplication.getInstance().mCurrentLocation.getLatitude();
            Double longitude = SCApplication.getInstance().mCurrentLocation.getLongitude();
            // Both coordinates must be strictly positive: a location at 31.2, 121.5 gives origins
            // "31.2,121.5", while a zero or negative value on either axis, or no stored location,
            // leaves the lone comma.
            if (latitude > 0 && longitude > 0) {
                latlngs = latitude + "," + longitude;
            }
        }
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("carId", carId);
        map.put("origins",latlngs);
        // DateUtils supplies the timestamp as a string, and it is in the map before the sign is
        // computed, so the sign depends on it.
        map.put("t", DateUtils.getTimeStampSecond());
        // The sign covers only the request's own parameters; the defaults are added afterwards.
        map.put("sign", Tools.getRequestSign(map));
        // Runs after signing, so the default entries are sent but are not part of what
        // getRequestSign saw.
        addJavaDefaultMap(map);
        mJavaNetUtil.get("v1/scalper/newcardetail/queryByCarId", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    /**
     * Same path and parameters as getFinanceOrder; both return the whole object on success.
     */
    public void getAlreadyBuyInfo(final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/financeUserCar/queryCarByUserId", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    /**
     * The CarFlag's getFlag value is sent under type, paged by currentPage, with no parser.
     */
    public void getCarManagerInfo(CarFlag carFlag, int currentPage, final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("type",carFlag.getFlag());
        map.put("currentPage",String.valueOf(currentPage));
        mJavaNetUtil.get("v1/scalper/carsell/queryUserId", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    /**
     * Null-checked merge of the filter map, as in searchCar, but sent as a GET to the financeCar
     * path.
     */
    public void searchFinanceCar(SearchFinanCarParam param, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        HashMap<String, String> params = param.toMap();
        if (params != null) {
            map.putAll(params);
        }
        mJavaNetUtil.get("v1/scalper/financeCar/queryFilter", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    /**
     * Same filter param type as searchFinanceCar, sent to the newcardetail path instead.
     */
    public void searchFinanceNewCar(SearchFinanCarParam param, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        HashMap<String, String> params = param.toMap();
        if (params != null) {
            map.putAll(params);
        }
        mJavaNetUtil.get("v1/scalper/newcardetail/queryFilter", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    /**
     * Posts the dealerPic string as given over the defaults; the whole object is returned on
     * success.
     */
    public void updateDealerPic(String dealerPic, final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("dealerPic",dealerPic);
        mJavaNetUtil.post("v1/scalper/dealership/updateDealerPic", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    /**
     * Sends the retionId argument under rangId and phone under phoneNum to the management ToTags
     * path.
     */
    public void getJPushTag(String retionId,String phone,final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("rangId",retionId);
        map.put("phoneNum",phone);
        mJavaNetUtil.get("v1/management/jpush/ToTags", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    /**
     * Sends the contact string as phoneStr through postBody rather than post.
     */
    public void postConstact(String contact, final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("phoneStr",contact);
        mJavaNetUtil.postBody("v1/management/jpush/getPhonesToUserPhone", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    /**
     * GET under the version path with defaults only; no parser.
     */
    public void checkStopIns(final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/version/stopIns", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }

    /**
     * Only fields with a usable value are sent: userName when Tools.isNotBlank accepts it, gender
     * and age when greater than zero. Example: ("A", 0, 30) sends userName and age but no gender
     * key.
     */
    public void updateUserInfo2(String userName, int sex, int age, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        if (Tools.isNotBlank(userName)) {
            map.put("userName", userName);
        }
        if (sex > 0) {
            map.put("gender", String.valueOf(sex));
        }
        if (age > 0) {
            map.put("age", String.valueOf(age));
        }
        mJavaNetUtil.post("v1/scalper/tbuser/UpdateUserInfo", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    /**
     * Posts to the same UpdateUserInfo path as updateUserInfo2 with only headicon added to the
     * defaults.
     */
    public void updateHeadIcon(String  headIcon, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("headicon", headIcon);
        mJavaNetUtil.post("v1/scalper/tbuser/UpdateUserInfo", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }

    /**
     * Posts the vin to the insurance checkInsuranceVin path; the whole object is returned on
     * success.
     */
    public void checkInsuranceVin(String vin, final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("vin", vin);
        mJavaNetUtil.post("v1/insurance/foolInsurance/checkInsuranceVin", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    /**
     * Sends vin and isText by GET; unlike most parsers here, this one converts the entire response
     * rather than one field.
     */
    public void checkNeedEngine(String vin,String isText, final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("vin", vin);
        map.put("isText", isText);
        mJavaNetUtil.get("v1/scalper/vehicle/isNeedEngine", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject json) {
                        // Gson maps the whole response, not its data field, onto VinInfo; a
                        // JsonSyntaxException from a mismatched type or date is a
                        // RuntimeException, so handleResponse reports NET_ERROR_JSON with a null
                        // result.
                        return getGson().fromJson(json, VinInfo.class);
                    }
                }, handler);
            }
        });
    }
    /**
     * Adds the device id read from DeviceIdUtil under deviceNumber next to vin and isText.
     */
    public void check4SVin(String vin,String isText, final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("vin", vin);
        map.put("isText", isText);
        map.put("deviceNumber", DeviceIdUtil.getDeviceId(SCApplication.getInstance()));
        mJavaNetUtil.get("v1/scalper/vehicle/checkVin", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    /**
     * GET with isText and vin added to the defaults; no parser.
     */
    public void get4SPrice(String isText, String vin, final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("isText", isText);
        map.put("vin", vin);
        mJavaNetUtil.get("v1/scalper/vehicle/getPrice", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    /**
     * The id argument is sent under the type key to querycouponById.
     */
    public void getPayCoupon(String id, final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("type", id);
        mJavaNetUtil.get("v1/sbk/coupon/querycouponById", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }
    /**
     * couponId is normalised so null becomes a zero-length string and the key is always present;
     * cutMoney is sent as decimal text, so 500 becomes "500". The map goes out through postBody.
     */
    public void to4SPay(String vin, String isText, String couponId,String channel,String ip,String engineNum,int cutMoney, final NetRequestHandler handler){
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("isText", isText);
        map.put("couponId", TextUtils.isEmpty(couponId) ? "" : couponId);
        map.put("channel", channel);
        map.put("ip", ip);
        map.put("engineNum", engineNum);
        map.put("vin", vin);
        map.put("cutMoney", String.valueOf(cutMoney));
        mJavaNetUtil.postBody("v1/scalper/qxPay/toVehicle", map, new NetRequestListener() {
            @Override
            public void onRequestEnd(Object o, NetException e) {
                handleResponse(o, e, null, handler);
            }
        });
    }

	public void userReport( String content,String phone,String ip,final NetRequestHandler handler)
    {
        // This request is not signed and carries the default entries plus content, phone and ip.
        Map<String, String> params = getJavaDefaultMap();
        params.put("content", content);
        params.put("phone", phone);
        params.put("ip", ip);
		
		// postBody delivers the map to the report path; with no parser, success gives the handler
		// the whole JsonObject.
		mJavaNetUtil.postBody("v1/scalper/tbreportlog/postReport", params, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
    }
	/**
	 * GET on the paySearch balance path with only the vin added to the defaults.
	 */
	public void payInsuranceBalance(final String vin, final NetRequestHandler handler)
	{
		Map<String, String> params = getJavaDefaultMap();
		params.put("vin", vin);
		
		mJavaNetUtil.get("v1/paySearch/balance/payForBalance", params, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}
	/**
	 * Same coupon normalisation as to4SPay, with cutMoney as decimal text, sent as a GET to
	 * payBalance.
	 */
	public void pay4SBalance(final String vin, final String isText, final String couponId,int cutMoney, final NetRequestHandler handler)
	{
		Map<String, String> params = getJavaDefaultMap();
		params.put("vin", vin);
		params.put("isText", isText);
		params.put("couponId", TextUtils.isEmpty(couponId)?"":couponId);
		params.put("cutMoney", String.valueOf(cutMoney));
		
		mJavaNetUtil.get("v1/paySearch/balance/payBalance", params, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}
	
	/**
	 * Posts the QR code text under QRcodeInformation through mJavaNetUtil, not the credit client.
	 */
	public void isGoToCredit(final String qrCodeInformation, final NetRequestHandler handler)
    {
        Map<String, String> params = getJavaDefaultMap();
        params.put("QRcodeInformation", qrCodeInformation);
		
		mJavaNetUtil.post("v1/management/credit/queryBussiness", params, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
    }

	/**
	 * First call on mJavaCreditUtil: merges CreditGetAuth's fields, then the QR text and the
	 * sessionId argument, which is sent as businessId. Entries put after putAll win over fields of
	 * the same name.
	 */
	public void getAuthorization(CreditGetAuth creditGetAuth, String qrCodeInformation, String sessionId, final NetRequestHandler handler)
	{
		Map<String, String> params = getJavaDefaultMap();
		params.putAll(creditGetAuth.toMap());
		params.put("QRcodeInformation", qrCodeInformation);
		params.put("businessId", sessionId);

		mJavaCreditUtil.postBody("v1/management/credit/getAuthorization", params, new NetRequestListener() {

			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}
	/**
	 * GET variant of getAuthorization with the same keys; success yields data as text, or the
	 * whole object when data is missing or not a primitive.
	 */
	public void getAuthorizationH5(CreditGetAuth creditGetAuth, String qrCodeInformation, String sessionId, final NetRequestHandler handler)
	{
		Map<String, String> params = getJavaDefaultMap();
		params.putAll(creditGetAuth.toMap());
		params.put("QRcodeInformation", qrCodeInformation);
		params.put("businessId", sessionId);

		mJavaCreditUtil.get("v1/management/credit/gotAuthorization", params, new NetRequestListener() {

			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, new NetParser() {
					@Override
					public Object parse(JsonObject response) {
						JsonElement result = response.get("data");
						if(result != null)try {
							return result.getAsString();
						} catch (Exception e) {}
						return null;
					}
				}, handler);
			}
		});
	}
	
	/**
	 * Posts signature under sign and the params string under params to the credit getScore path.
	 */
	public void getAuthIsSuccess(String signature, String params, final NetRequestHandler handler)
    {
        Map<String, String> mParams = getJavaDefaultMap();
        mParams.put("sign", signature);
        mParams.put("params", params);
		
		mJavaCreditUtil.post("v1/management/credit/getScore", mParams, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
    }
	
	/**
	 * Sends a url string to gotScore through postBody on the credit client.
	 */
	public void getAuthIsSuccessH5( String url, final NetRequestHandler handler)
    {
        Map<String, String> params = getJavaDefaultMap();
        params.put("url", url);
		
		mJavaCreditUtil.postBody("v1/management/credit/gotScore", params, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
    }
	
	/**
	 * CreditReceiptParam fields are merged over the defaults and sent through postBody on the
	 * credit client.
	 */
	public void getReceiptReturnModel(CreditReceiptParam param, final NetRequestHandler handler)
	{
		Map<String, String> params = getJavaDefaultMap();
		params.putAll(param.toMap());
		
		mJavaCreditUtil.postBody("v1/management/credit/getReceiptReturnModel", params, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}
	
	/**
	 * telnum and servicePwd go in the request map alongside the defaults, sent on the credit
	 * client.
	 */
	public void reqServicePwd(String telnum, String servicePwd, final NetRequestHandler handler) 
    {
        Map<String, String> mParams = getJavaDefaultMap();
        mParams.put("telnum", telnum);
        mParams.put("servicePwd", servicePwd);

        mJavaCreditUtil.postBody("v1/management/credit/reqServicePwd", mParams, new NetRequestListener() {
            
            @Override
            public void onRequestEnd(Object object, NetException e) {
            	handleResponse(object, e, null, handler);
            }
        });
    }
	
	/**
	 * Adds phoneCode to the same two fields that reqServicePwd sends.
	 */
	public void reqPhoneCode(String telnum, String servicePwd, String phoneCode, final NetRequestHandler handler) 
	{
		Map<String, String> mParams = getJavaDefaultMap();
		mParams.put("telnum", telnum);
		mParams.put("servicePwd", servicePwd);
		mParams.put("phoneCode", phoneCode);
		
		mJavaCreditUtil.postBody("v1/management/credit/reqPhoneCode", mParams, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}
	
	/**
	 * Same two fields as reqServicePwd, posted to the resetPhoneCode path.
	 */
	public void resetPhoneCode(String telnum, String servicePwd, final NetRequestHandler handler) 
	{
		Map<String, String> mParams = getJavaDefaultMap();
		mParams.put("telnum", telnum);
		mParams.put("servicePwd", servicePwd);
		
		mJavaCreditUtil.postBody("v1/management/credit/resetPhoneCode", mParams, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}
	
	/**
	 * GET with defaults only on the credit skip path.
	 */
	public void skipCreditJD(final NetRequestHandler handler) 
	{
		Map<String, String> mParams = getJavaDefaultMap();
		
		mJavaCreditUtil.get("v1/management/credit/skip", mParams, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}
	
	/**
	 * jdAccount and jdPwd travel in the body through postBody on the credit client.
	 */
	public void sendCreditJDCode(String jdAccount, String jdPwd, final NetRequestHandler handler) 
	{
		Map<String, String> mParams = getJavaDefaultMap();
		mParams.put("jdAccount", jdAccount);
		mParams.put("jdPwd", jdPwd);
		
		mJavaCreditUtil.postBody("v1/management/credit/reqJd", mParams, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}
	
	/**
	 * Adds phoneCode to the fields sendCreditJDCode sends.
	 */
	public void verifyCreditJDCode(String jdAccount, String jdPwd, String phoneCode, final NetRequestHandler handler) 
	{
		Map<String, String> mParams = getJavaDefaultMap();
		mParams.put("jdAccount", jdAccount);
		mParams.put("jdPwd", jdPwd);
		mParams.put("phoneCode", phoneCode);
		
		mJavaCreditUtil.postBody("v1/management/credit/reqJdPhoneCode", mParams, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}
	
	/**
	 * Same fields as sendCreditJDCode, posted to resetJdPhoneCode.
	 */
	public void reSendCreditJDCode(String jdAccount, String jdPwd, final NetRequestHandler handler) 
	{
		Map<String, String> mParams = getJavaDefaultMap();
		mParams.put("jdAccount", jdAccount);
		mParams.put("jdPwd", jdPwd);
		
		mJavaCreditUtil.postBody("v1/management/credit/resetJdPhoneCode", mParams, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}

    /**
     * Wallet account GET with defaults only; the whole object is returned on success.
     */
    public void getMyAccount(final NetRequestHandler handler)
    {
        Map<String, String> params = getJavaDefaultMap();
		
		mJavaNetUtil.get("v1/scalper/myWallet/myAccount", params, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
    }
    /**
     * Paged wallet records; currentPage goes as decimal text.
     */
    public void getPayWalletRecord(int currentPage, final NetRequestHandler handler)
    {
        Map<String, String> params = getJavaDefaultMap();
        params.put("currentPage", String.valueOf(currentPage));
		
		mJavaNetUtil.get("v1/scalper/myWallet/payWater", params, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
    }
    public void getAppUrl(final String urlTagKey, final NetRequestHandler handler)
    {
        Map<String, String> params = getJavaDefaultMap();
        params.put("urlTagKey", urlTagKey);
		
		mJavaNetUtil.get("v1/scalper/appurl/getAppUrl", params, new NetRequestListener() {

			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject response) {
                        // response is never null here because handleResponse has already read code
                        // from it. A missing data makes get return null and getAsString throw
                        // NullPointerException, which handleResponse reports as NET_ERROR_JSON
                        // rather than falling back to the whole object.
                        if(response != null)return response.get("data").getAsString();

                        return null;
                    }
                }, handler);
			}
		});
    }
	/**
	 * bannerType is sent as decimal text; the whole object is returned on success.
	 */
	public void getHomeBannerOrPop(int bannerType,final NetRequestHandler handler) 
	{
		Map<String, String> params = getJavaDefaultMap();
        params.put("bannerType", String.valueOf(bannerType));

		mJavaNetUtil.get("v1/scalper/banner/queryHomeBanner", params, new NetRequestListener() {
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}
    /**
	 * 获取新车品牌列表
	 * @param handler
	 */
	public void getBrandBySpell(final NetRequestHandler handler) 
    {
        // New car brand list on the speedData path with defaults only.
        Map<String, String> params = getJavaDefaultMap();

		mJavaNetUtil.get("v1/speedData/Models/queryBrandbySpell", params, new NetRequestListener() {
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
    }
    /**
   	 * 获取指定品牌下的车系列表
   	 * 
   	 * @param brandId 品牌id
   	 * @param handler
   	 */
   	public void getNewCarSeriesList(final int brandId, final NetRequestHandler handler) 
       {
           // Series for one brand; brandId goes as decimal text.
           Map<String, String> params = getJavaDefaultMap();
           params.put("brandId", String.valueOf(brandId));

   		mJavaNetUtil.get("v1/speedData/Models/querySeryByBrandId", params, new NetRequestListener() {
   			@Override
   			public void onRequestEnd(Object object, NetException e) {
   				handleResponse(object, e, null, handler);
   			}
   		});
       }
   	/**
   	 * 获取指定车系下的车型列表
   	 * 
   	 * @param seriesId 车系id
   	 * @param handler
   	 */
   	public void getNewCarModelList(final int seriesId, final NetRequestHandler handler) 
       {
           // Models for one series; seriesId goes as decimal text.
           Map<String, String> params = getJavaDefaultMap();
           params.put("seriesId", String.valueOf(seriesId));

   		mJavaNetUtil.get("v1/speedData/Models/queryModelByseriesId", params, new NetRequestListener() {
   			@Override
   			public void onRequestEnd(Object object, NetException e) {
   				handleResponse(object, e, null, handler);
   			}
   		});
       }
   	
   	public void getPreferedCarList(final NetRequestHandler handler) 
    {
        // Preferred car list with defaults only and no parser.
        Map<String, String> params = getJavaDefaultMap();

		mJavaNetUtil.get("v1/prefered/carlist/querylist", params, new NetRequestListener() {
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
    }
   	
    public void countAppDownload(String deviceId, final NetRequestHandler handler)
    {
        // Sends the caller-supplied deviceId as deviceNumber; unlike check4SVin, DeviceIdUtil is
        // not consulted here.
        Map<String, String> params = getJavaDefaultMap();
        params.put("deviceNumber", deviceId);
        
        mJavaNetUtil.get("v1/scalper/appdownload/insertCount", params, new NetRequestListener() {

            @Override
            public void onRequestEnd(Object object, NetException e) {
                handleResponse(object, e, null, handler);
            }
        });
    }
    /**
    * 注册第一步
    * 
    * @param phoneNum
    * @param codeStr
    * @param handler
    */
    public void registerFirst(final String phoneNum, final String codeStr, final NetRequestHandler handler) 
    {
        
        // Sends the phone number as userName and the image code as imgCode over the defaults.
        Map<String, String> params = getJavaDefaultMap();
        params.put("userName", phoneNum);
        params.put("imgCode", codeStr);
        
    	mJavaNetUtil.post("v1/scalper/register/registedFirstStep", params, new NetRequestListener() {
    		
    		@Override
    		public void onRequestEnd(Object object, NetException e) {
    		    handleResponse(object, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject response) {
                        // Because parsers run only when code is 0, this returns Integer 0 on
                        // success, so the handler gets 0 and a null error rather than the response
                        // object.
                        JsonElement result = response.get("code");
                        if(result != null)try {
                            return result.getAsInt();
                        } catch (Exception e) {}
                        return null;
                    }
                }, handler);
    		}
    	});
    }
    
    /**
     * 注册第二步
     * 
     * @param phoneNum
     * @param codeStr
     * @param handler
     */
     public void registerSecond(String phoneNum, String password, String confirmPassword, String vcodeStr, String codeStr, final NetRequestHandler handler) 
     {
         
         // Builds a bare map with no default entries; every entry, including devType and t, is
         // present when the sign is computed, and nothing is added after it.
         HashMap<String, String> params = new HashMap<String, String>();
         params.put("userName", phoneNum);
         params.put("password", password);
         params.put("againPasswd", confirmPassword);
         params.put("code", vcodeStr);
         params.put("imgCode", codeStr);
         params.put("devType", "ANDROID");
         params.put("t", DateUtils.getTimeStampSecond());
         params.put("sign", Tools.getRequestSign(params));
         
     	mJavaNetUtil.post("v1/scalper/register/registedSecondStep", params, new NetRequestListener() {
     		
     		@Override
     		public void onRequestEnd(Object object, NetException e) {
     			handleResponse(object, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject response) {
                        JsonElement result = response.get("data");
                        if(result != null)try {
                            return result.getAsString();
                        } catch (Exception e) {}
                        return null;
                    }
                }, handler);
     		}
     	});
     }
    
    /**
	 * 注册发送验证码
	 * 
	 * @param phoneNum
	 * @param codeStr
	 * @param handler
	 */
	public void getMsgCode(String phoneNum, final String codeStr, final NetRequestHandler handler) 
    {
        
        // All seven keys, including password, againPasswd and code, are in the map when
        // Tools.getRequestSign runs, and no defaults are added, so the request carries exactly
        // these entries plus sign.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userName", phoneNum);
        params.put("imgCode", codeStr);
        params.put("devType", "ANDROID");
        params.put("t", DateUtils.getTimeStampSecond());
		params.put("password", "");
        params.put("againPasswd", "");
        params.put("code", "");
        params.put("sign", Tools.getRequestSign(params));
    	
    	mJavaNetUtil.get("v1/scalper/register/getMsgCode", params, new NetRequestListener() {
    		
    		@Override
    		public void onRequestEnd(Object object, NetException e) {
    			handleResponse(object, e, null, handler);
    		}
    	});
    }
	
	/**
	 * Second overload: signs only phoneNum and t, then sends them by GET to the management sendMsg
	 * path without defaults.
	 */
	public void getMsgCode(String phoneNum, final NetRequestHandler handler) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phoneNum", phoneNum);
		params.put("t", DateUtils.getTimeStampSecond());
		params.put("sign", Tools.getRequestSign(params));

		mJavaNetUtil.get("v1/management/ordertoshop/sendMsg", params, new NetRequestListener() {

			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}
	
	/**
	 * Posts the credentials, code, loginType under type and the device number; success yields data
	 * as text, else the whole object. The defaults can already hold a userId if a user is still
	 * stored.
	 */
	public void appLogin(String userName, String password, String messageCode, String loginType, String deviceNum, final NetRequestHandler handler)
    {
        Map<String, String> params = getJavaDefaultMap();
        params.put("userName", userName);
        params.put("password", password);
        params.put("code", messageCode);
        params.put("type", loginType);
        params.put("deviceNum", deviceNum);

		mJavaNetUtil.post("v1/scalper/login/appLogin", params, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject response) {
                        JsonElement result = response.get("data");
                        if(result != null)try {
                            return result.getAsString();
                        } catch (Exception e) {}
                        return null;
                    }
                }, handler);
			}
		});
    }
	
	/**
	 * Posts the defaults only, so the stored user's id is what identifies the session being ended.
	 */
	public void appLoginOut(final NetRequestHandler handler)
    {
        Map<String, String> params = getJavaDefaultMap();

		mJavaNetUtil.post("v1/scalper/login/appLoginOut", params, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
    }
	
	/**
	 * Sends the phone number as userName and the image code as imgCode to forgetPwdFirstStep.
	 */
	public void forgetPwdFirstStep(String phoneNum, String codeStr, final NetRequestHandler handler)
    {
        Map<String, String> params = getJavaDefaultMap();
        params.put("userName", phoneNum);
        params.put("imgCode", codeStr);

		mJavaNetUtil.post("v1/scalper/login/forgetPwdFirstStep", params, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject response) {
                        // As in registerFirst, the handler gets Integer 0 on success, since only
                        // code-0 replies reach the parser.
                        JsonElement result = response.get("code");
                        if(result != null)try {
                            return result.getAsInt();
                        } catch (Exception e) {}
                        return null;
                    }
                }, handler);
			}
		});
    }
	
	public void forgetPwdSecondStep(String phoneNum, String password, String confirmPassword, String messageCode, String codeStr, final NetRequestHandler handler)
    {
        // Same signed key set as registerSecond, posted to the login path; data comes back as text
        // or the whole object.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userName", phoneNum);
        params.put("password", password);
        params.put("againPasswd", confirmPassword);
        params.put("code", messageCode);
        params.put("imgCode", codeStr);
        params.put("devType", "ANDROID");
        params.put("t", DateUtils.getTimeStampSecond());
        params.put("sign", Tools.getRequestSign(params));

		mJavaNetUtil.post("v1/scalper/login/forgetPwdSecondStep", params, new NetRequestListener() {
			
			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, new NetParser() {
                    @Override
                    public Object parse(JsonObject response) {
                        JsonElement result = response.get("data");
                        if(result != null)try {
                            return result.getAsString();
                        } catch (Exception e) {}
                        return null;
                    }
                }, handler);
			}
		});
    }

	public void getStoreList(String modelId, String origins, String cityName, int currentPage, final NetRequestHandler handler) {
		// The sign covers carId, origins, cityName and t only: currentPage and pageSize are put
		// after it, and the defaults are added last by addJavaDefaultMap. pageSize is fixed at 20.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("carId", modelId);
		params.put("origins", origins);
		params.put("cityName", cityName);
		params.put("t", DateUtils.getTimeStampSecond());
		params.put("sign", Tools.getRequestSign(params));
		params.put("currentPage", String.valueOf(currentPage));
		params.put("pageSize", "20");
		addJavaDefaultMap(params);

		mJavaNetUtil.post("v1/scalper/carShipLink/queryByPage", params, new NetRequestListener() {

			@Override
			public void onRequestEnd(Object object, NetException e) {
				handleResponse(object, e, null, handler);
			}
		});
	}

    /**
     * 获取二手车 详情提供的车辆配置方案列表
     */
    public void getSecondStoreList(String carId, final int page, final NetRequestHandler handler) {
        // GET of Carship for one carId over the defaults; the whole object is returned on success.
        HashMap<String, String> params = getJavaDefaultMap();
        params.put("carId", carId);
        mJavaNetUtil.get("v1/scalper/financeCar/Carship", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    /**
     * 埋点
     *
     * @param trackType
     * @param passiveTel
     * @param params
     * @param handler
     */
    public void seekRecord(String trackType, String passiveTel, String params, final NetRequestHandler handler) {
        // Sends trackType, passiveTel and the params string as plain entries to the track path.
        HashMap<String, String> nmap = getJavaDefaultMap();
        nmap.put("trackType", trackType);
        nmap.put("passiveTel", passiveTel);
        nmap.put("params", params);
        mJavaNetUtil.get("v1/track/action/seeCarAction", nmap, new NetUtil.NetRequestListener() {

            @Override
            public void onRequestEnd(Object response, NetException exception) {
                handleResponse(response, exception, null, handler);
            }
        });
    }



    /**
     * 获取金融订单
     *
     * @param handler
     */
    public void getFinanceOrder(final NetRequestHandler handler) {
        // Same path and parameters as getAlreadyBuyInfo; the whole object is returned.
        final HashMap<String, String> params = getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/financeUserCar/queryCarByUserId", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    /**
     * Posts carId, phoneNum and code over the defaults.
     */
    public void submitCar(String carId, String phoneNum, String code, final NetRequestHandler handler) {
        final HashMap<String, String> params = getJavaDefaultMap();
        params.put("carId", carId);
        params.put("phoneNum", phoneNum);
        params.put("code", code);
        mJavaNetUtil.post("v1/scalper/financeUserCar/submitCar", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    /**
     * Adds planStatus as decimal text to the submitCar fields and posts to updatePlan.
     */
    public void updateFinancePlan(String carId, String phoneNum, String code, int planStatus, final NetRequestHandler handler) {
        final HashMap<String, String> params = getJavaDefaultMap();
        params.put("carId", carId);
        params.put("phoneNum", phoneNum);
        params.put("code", code);
        params.put("planStatus", String.valueOf(planStatus));
        mJavaNetUtil.post("v1/scalper/financeUserCar/updatePlan", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    /**
     * GET with phoneNum and code; data is returned as text, or the whole object when it cannot be
     * read as a string.
     */
    public void getProtocoUrl(String phoneNum, String code, final NetRequestHandler handler) {
        final HashMap<String, String> params = getJavaDefaultMap();
        params.put("phoneNum", phoneNum);
        params.put("code", code);
        mJavaNetUtil.get("v1/financial/agreement/queryProtocolUrl", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, new NetParser() {
                    @Override
                    public Object parse(JsonObject resultObject) {
                        JsonElement elementUrl = resultObject.get("data");
                        if (elementUrl != null) {
                            try {
                                return elementUrl.getAsString();
                            } catch (Exception e) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }

    /**
     * GET of the second-hand plan info for a carId; no parser.
     */
    public void getSecondCarPlanInfo(String carId, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("carId", carId);
        mJavaNetUtil.get("v1/scalper/financeCar/getProgrammeInfo", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    /**
     * 获取回购价
     *
     * @param carId
     * @param carRetailprice
     * @param handler
     */
    public void getRepurchase(String carId, String carRetailprice, final NetRequestHandler handler) {
        // carId and carRetailprice are passed through unchanged as strings.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("carId", carId);
        map.put("carRetailprice", carRetailprice);
        mJavaNetUtil.get("v1/scalper/financeCar/getRepurchase", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    /**
     * carRetailprice and repurchasePrice are passed through as strings, unchanged, next to carId.
     */
    public void getFinancePlan(String carId, String carRetailprice, String repurchasePrice, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("carId", carId);
        map.put("carRetailprice", carRetailprice);
        map.put("repurchasePrice", repurchasePrice);
        mJavaNetUtil.get("v1/scalper/financeCar/getscheme", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    /**
     * FinancePlanParam's map is merged over the defaults and sent by GET to confirmScheme.
     */
    public void confirmUploadFinancePlan(FinancePlanParam params, final NetRequestHandler handler) {
        final HashMap<String, String> nmap = getJavaDefaultMap();
        nmap.putAll(params.toMap());
        mJavaNetUtil.get("v1/scalper/financeCar/confirmScheme", nmap, new NetUtil.NetRequestListener() {

            @Override
            public void onRequestEnd(Object response, NetException exception) {
                handleResponse(response, exception, null, handler);
            }
        });
    }

    /**
     * 信用判断，手机号取当前登录用户的手机号
     *
     * @param businessId
     * @param carId
     * @param flag
     * @param remark
     * @param phoneNum
     * @param handler
     */
    public void judgeCredit(String businessId, String carId, String flag, String remark, String phoneNum, final NetRequestHandler handler) {
        // phoneNum is taken from the stored user, which must exist with data because the chain is
        // dereferenced without checks; it is sent with carId, businessId and flag through
        // postBody.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("carId", carId);
        map.put("phoneNum", MainLogic.instance().getDataManager().getUserInfoResult().data.phoneNum);
        map.put("businessId", businessId);
        map.put("flag", flag);
        mJavaNetUtil.postBody("v1/scalper/buycaronline/creditJudge", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    public void judgeOrder(String carId, String flag, String planTypeId,
                           String scaleTypeId, final NetRequestHandler handler) {
        // Same stored-user phone lookup as judgeCredit, so a stored user with data is required;
        // plan and scale type ids are passed through as given.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("phoneNum", MainLogic.instance().getDataManager().getUserInfoResult().data.phoneNum);
        map.put("carId", carId);
        map.put("flag", flag);
        map.put("planTypeId", planTypeId);
        map.put("scaleTypeId", scaleTypeId);
        mJavaNetUtil.postBody("v1/scalper/buycaronline/orderJudge", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }

        });
    }

    /**
     * 确认车金方案
     *
     * @param carId
     * @param flag
     * @param businessId
     * @param handler
     */
    public void confirmCarFinancePlan(String carId, String flag, String businessId, final NetRequestHandler handler) {
        // Posts carId, flag and businessId through postBody to queryCarPlan.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("carId", carId);
        map.put("flag", flag);
        map.put("businessId", businessId);
        mJavaNetUtil.postBody("v1/scalper/buycaronline/queryCarPlan", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }

        });
    }

    public void insertDeduct(final NetRequestHandler handler) {
        // postBody with defaults only.
        HashMap<String, String> map = getJavaDefaultMap();
        mJavaNetUtil.postBody("v1/scalper/buycaronline/insertDeduct", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }

        });
    }

    /**
     * 下单成功后订单的取消
     *
     * @param orderNo
     * @param protocolNum
     * @param handler
     */
    public void cancelFinanceOrder(String orderNo, String protocolNum, final NetRequestHandler handler) {
        // Posts orderNo and protocolNum through postBody to cancelOrder.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("orderNo", orderNo);
        map.put("protocolNum", protocolNum);
        mJavaNetUtil.postBody("v1/scalper/buycarorder/cancelOrder", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }

        });
    }

    public void toDownPay(String orderNo, String channel, String amount, String ip, final NetRequestHandler handler) {
        // Down-payment order with orderNo, channel, amount and ip, sent through postBody.
        HashMap<String, String> nmap = getJavaDefaultMap();
        nmap.put("orderNo", orderNo);
        nmap.put("channel", channel);
        nmap.put("amount", amount);
        nmap.put("ip", ip);
        mJavaNetUtil.postBody(
                "v1/scalper/ping/toDownPayment",
                nmap,
                new NetUtil.NetRequestListener() {

                    @Override
                    public void onRequestEnd(Object response, NetException exception) {
                        handleResponse(response, exception, null, handler);
                    }
                });
    }

    public void toSelectUnderLinePay(String orderNo, final NetRequestHandler handler) {
        // channel is fixed to offline; only orderNo comes from the caller.
        HashMap<String, String> nmap = getJavaDefaultMap();
        nmap.put("orderNo", orderNo);
        nmap.put("channel", "offline");
        mJavaNetUtil.postBody("v1/scalper/buycarorder/payOffline", nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }

        });
    }

    public void insertNewFinanceCar(InsertNewCarParam params, final NetRequestHandler handler) {
        // InsertNewCarParam's map goes through postBody; success yields data as text or the whole
        // object.
        HashMap<String, String> nmap = getJavaDefaultMap();
        nmap.putAll(params.toMap());
        mJavaNetUtil.postBody("v1/scalper/newcardetail/insertNewcar", nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, new NetParser() {
                    @Override
                    public Object parse(JsonObject resultObject) {
                        JsonElement elementBycarId = resultObject.get("data");
                        if (elementBycarId != null) {
                            try {
                                return elementBycarId.getAsString();
                            } catch (Exception e) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }

    public void getNewCarPlanInfo(String carId, final NetRequestHandler handler) {
        // GET of the new car plan info for a carId.
        HashMap<String, String> nmap = getJavaDefaultMap();
        nmap.put("carId", carId);
        mJavaNetUtil.get("v1/scalper/newcardetail/getProgrammeInfo", nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    public void getNewCarRepurchase(final String carId, final String carRetailprice, final NetRequestHandler handler) {
        // New car counterpart of getRepurchase, on the newcardetail path.
        HashMap<String, String> nmap = getJavaDefaultMap();
        nmap.put("carId", carId);
        nmap.put("carRetailprice", carRetailprice);
        mJavaNetUtil.get("v1/scalper/newcardetail/getRepurchase", nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    public void getNewCarFinancePlan(String carId, String carRetailprice, String repurchasePrice, final NetRequestHandler handler) {
        // New car counterpart of getFinancePlan, with the same three strings passed through.
        HashMap<String, String> nmap = getJavaDefaultMap();
        nmap.put("carId", carId);
        nmap.put("carRetailprice", carRetailprice);
        nmap.put("repurchasePrice", repurchasePrice);
        mJavaNetUtil.get("v1/scalper/newcardetail/getscheme", nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    public void confirmUploadNewCarFinancePlan(FinancePlanParam params, final NetRequestHandler handler) {
        // New car counterpart of confirmUploadFinancePlan, merged and sent by GET.
        final HashMap<String, String> nmap = getJavaDefaultMap();
        nmap.putAll(params.toMap());
        mJavaNetUtil.get("v1/scalper/newcardetail/confirmScheme", nmap, new NetUtil.NetRequestListener() {

            @Override
            public void onRequestEnd(Object response, NetException exception) {
                handleResponse(response, exception, null, handler);
            }
        });
    }

    /**
     * 获取是否可以进行信用核算的 判断接口
     *
     * @param handler
     */
    public void creditTimeJudge(final NetRequestHandler handler) {
        // postBody with defaults only to timeJudge.
        final HashMap<String, String> nmap = getJavaDefaultMap();
        mJavaNetUtil.postBody("v1/scalper/buycaronline/timeJudge", nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }

        });
    }

    public void getFinancePlanCarInfo(String carId, final NetRequestHandler handler) {
        // GET of queryFinance for one carId.
        HashMap<String, String> nmap = getJavaDefaultMap();
        nmap.put("carId", carId);
        mJavaNetUtil.get("v1/scalper/financeCar/queryFinance", nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }

        });
    }

    /**
     * 获取到新车车金方案的详情数据
     *
     * @param carId
     * @param handler
     */
    public void getNewCarFinancePlanCarInfo(String carId, final NetRequestHandler handler) {
        // GET of queryNewcarScheme for one carId.
        final HashMap<String, String> nmap = getJavaDefaultMap();
        nmap.put("carId", carId);
        mJavaNetUtil.get("v1/scalper/newcardetail/queryNewcarScheme", nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }

        });
    }

    /*
        v1/scalper/newcardetail/updateBycarId 车列表提交
        */
    public void updateNewFinanceCar(InsertNewCarParam params, final NetRequestHandler handler) {
        // Same param type as insertNewFinanceCar but sent to updateBycarId and with no parser, so
        // the whole object comes back.
        HashMap<String, String> nmap = getJavaDefaultMap();
        nmap.putAll(params.toMap());
        mJavaNetUtil.postBody("v1/scalper/newcardetail/updateBycarId", nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    public void getInvitationData(final NetRequestHandler handler) {
        // postBody with defaults only to invitedGift.
        final HashMap<String, String> nmap = getJavaDefaultMap();
        mJavaNetUtil.postBody("v1/scalper/tbuser/invitedGift", nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    /**
     * 首页列表的请求
     *
     * @param type
     * @param handler
     */
    public void getHomePageCarList(String type, final NetRequestHandler handler) {
        // type is sent as given; homeAllList uses the same path without a type key.
        final HashMap<String, String> nmap = getJavaDefaultMap();
        nmap.put("type", type);
        mJavaNetUtil.get("v1/prefered/carlist/queryListbyflag", nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    public void newRegister(String phoneNum, String password, String code, String channelCode, final NetRequestHandler handler) {
        // Bare map without defaults, in the same style as registerSecond but with channelCode sent
        // under type.
        final HashMap<String, String> nmap = new HashMap<>();
        nmap.put("userName", phoneNum);
        nmap.put("password", password);
        nmap.put("code", code);
        nmap.put("devType", "ANDROID");
        nmap.put("t", DateUtils.getTimeStampSecond());
        // the sign covers only the entries put before it; "type" is added afterwards
        nmap.put("sign", Tools.getRequestSign(nmap));
        // Being put after the sign, channelCode travels in the request but plays no part in the
        // signed value.
        nmap.put("type", channelCode);
        mJavaNetUtil.post("v1/scalper/register/registedUser", nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, new NetParser() {
                    @Override
                    public Object parse(JsonObject resultObject) {
                        // data comes back as text, for example a numeric user id as its decimal
                        // string, with the whole-object fallback otherwise.
                        JsonElement userIdElement = resultObject.get("data");
                        if (userIdElement != null) {
                            try {
                                return userIdElement.getAsString();
                            } catch (Exception e) {
                                return null;
                            }
                        }
                        return null;
                    }
                }, handler);
            }
        });
    }

    public void historyRecordList(int type, int page, final NetRequestHandler handler) {
        // type and page are sent as decimal text to the history orderList path.
        final HashMap<String, String> nmap = getJavaDefaultMap();
        nmap.put("type", String.valueOf(type));
        nmap.put("currentPage", String.valueOf(page));
        mJavaNetUtil.get("v1/vehicle/infoHistoryRecord/orderList", nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }

        });
    }

    public void homeAllList(final NetRequestHandler handler) {
        // Same path as getHomePageCarList but without a type key.
        final HashMap<String, String> nmap = getJavaDefaultMap();
        mJavaNetUtil.get("v1/prefered/carlist/queryListbyflag", nmap, new NetUtil.NetRequestListener() {

            @Override
            public void onRequestEnd(Object response, NetException exception) {
                handleResponse(response, exception, null, handler);
            }
        });
    }

    /**
     * 获取在输入框中搜索时的筛选
     *
     * @param handler
     */
    public void getSearchRecord(final NetRequestHandler handler) {
        // postBody with defaults only; the Java-service counterpart of getClearSearchRecord's
        // neighbour endpoints.
        HashMap<String, String> nmap = getJavaDefaultMap();
        mJavaNetUtil.postBody("v1/scalper/searchkwd/record", nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    /**
     * 清除筛选记录
     *
     * @param handler
     */
    public void clearSearchRecord(final NetRequestHandler handler) {
        // Java-service record deletion sent through postBody, separate from getClearSearchRecord
        // on the shop service.
        HashMap<String, String> nmap = getJavaDefaultMap();
        mJavaNetUtil.postBody("v1/scalper/searchkwd/delRecord", nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    /**
     * 获取二手车车价评估
     *
     * @param params
     * @param handler
     */
    public void getEvaluateCar(EvaluateCarParam params, final NetRequestHandler handler) {
        // EvaluateCarParam's map is merged over the defaults and sent by GET.
        final HashMap<String, String> nmap = getJavaDefaultMap();
        nmap.putAll(params.toMap());
        mJavaNetUtil.get("v1/scalper/estimate/listCarPrice", nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }

        });

    }

    public void getEvaluateCarHistroy(int page, final NetRequestHandler handler){
        // Paged evaluation history; page goes under currentPage.
        HashMap<String, String> nmap = getJavaDefaultMap();
        nmap.put("currentPage",String.valueOf(page));
        mJavaNetUtil.get("v1/scalper/estimate/listHistoryEstimate",  nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });

    }


    public void getEvaluateCarHistroyDetail(String orderNo,final NetRequestHandler handler){
        // Detail of one evaluation selected by orderNo.
        HashMap<String, String> nmap = getJavaDefaultMap();
        nmap.put("orderNo",orderNo);
        mJavaNetUtil.get("v1/scalper/estimate/queryDetailByOrderNo",  nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    /**
     * 获取品牌车系
     * @param handler
     */
    public void getEvaluateBrandBySpell( final NetRequestHandler handler){
        // Brand list for evaluation with defaults only.
        HashMap<String, String> nmap = getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/estimate/listCarBrand",  nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    public void getEvaluateCarSeriesList(int brandId, final NetRequestHandler handler) {
        // Series list for evaluation; brandId in decimal.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("brandId", String.valueOf(brandId));
        mJavaNetUtil.get("v1/scalper/estimate/listCarSeries", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void getEvaluateCarModelList(int seriesId, final NetRequestHandler handler) {
        // Model list for evaluation; seriesId in decimal.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("seriesId", String.valueOf(seriesId));
        mJavaNetUtil.get("v1/scalper/estimate/listCarModel", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void getPremiumCarType(final NetRequestHandler handler) {
        // GET of the carhedging model list with defaults only.
        HashMap<String, String> params = this.getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/carhedging/carModel", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void getPremiumCarList(String modelType, String city, int currentPage, final NetRequestHandler handler) {
        // modelType, city and the page number are sent through postBody.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("modelType", modelType);
        params.put("city", city);
        params.put("currentPage", String.valueOf(currentPage));
        mJavaNetUtil.postBody("v1/scalper/carhedging/modelList", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void getCarShiBieHistoryList(int currentPage, final NetRequestHandler handler) {
        // Paged list through postBody; currentPage in decimal.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("currentPage", String.valueOf(currentPage));
        mJavaNetUtil.postBody("v1/scalper/carvinjudge/orderList", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void toEvaluatePay(String vin, String isText, String couponId, String channel, String ip, String engineNum, String orderNo, int cutMoney, final NetRequestHandler handler) {
        // Same coupon normalisation as to4SPay plus orderNo, sent through postBody to toEstimate.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("orderNo", orderNo);
        params.put("isText", isText);
        params.put("couponId", TextUtils.isEmpty(couponId) ? "" : couponId);
        params.put("ip", ip);
        params.put("channel", channel);
        params.put("engineNum", engineNum);
        params.put("vin", vin);
        params.put("cutMoney", String.valueOf(cutMoney));
        mJavaNetUtil.postBody("v1/scalper/qxPay/toEstimate", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void payEvaluateBalance(String vin, String isText, String couponId, String orderNo, int cutMoney, final NetRequestHandler handler) {
        // channel is fixed to balance; couponId is normalised and cutMoney sent as decimal text.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("vin", vin);
        params.put("isText", isText);
        params.put("couponId", TextUtils.isEmpty(couponId) ? "" : couponId);
        params.put("channel", "balance");
        params.put("orderNo", orderNo);
        params.put("cutMoney", String.valueOf(cutMoney));
        mJavaNetUtil.get("v1/estimate/balance/payBalanceForEstimate", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void getPremiumReportDetail(String orderNo, final NetRequestHandler handler) {
        // isText is fixed to "1" here; only orderNo comes from the caller.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("orderNo", orderNo);
        params.put("isText", "1");
        mJavaNetUtil.get("v1/scalper/estimate/getInfo", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void payCarShiBieBalance(String orderNo, String vin, String shareGift, String couponId, int cutMoney, final NetRequestHandler handler) {
        // couponId normalised as in to4SPay; shareGift is passed through as given.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("vin", vin);
        params.put("shareGift", shareGift);
        params.put("orderNo", orderNo);
        params.put("couponId", TextUtils.isEmpty(couponId) ? "" : couponId);
        params.put("cutMoney", String.valueOf(cutMoney));
        mJavaNetUtil.get("v1/scalper/carvinpay/payBalance", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void payCarShiBieDetail(String orderNo, final NetRequestHandler handler) {
        // GET of queryInfo for one orderNo.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("orderNo", orderNo);
        mJavaNetUtil.get("v1/scalper/carvinjudge/queryInfo", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void carVinJudge(String vin, final NetRequestHandler handler) {
        // GET of querySuccess for one vin.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("vin", vin);
        mJavaNetUtil.get("v1/scalper/carvinjudge/querySuccess", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void carShiBiegetPrice(String orderNo, String vin, final NetRequestHandler handler) {
        // GET of orderPlace with orderNo and vin.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("orderNo", orderNo);
        params.put("vin", vin);
        mJavaNetUtil.get("v1/scalper/carvinpay/orderPlace", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }


    public void toCarModelPay(String vin, String channel, String ip, String orderNo, String couponId, int cutMoney, final NetRequestHandler handler) {
        // Same coupon and cutMoney handling as the other pay calls, sent through postBody to
        // toModelJudge.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("orderNo", orderNo);
        params.put("ip", ip);
        params.put("channel", channel);
        params.put("vin", vin);
        params.put("couponId", TextUtils.isEmpty(couponId) ? "" : couponId);
        params.put("cutMoney", String.valueOf(cutMoney));
        mJavaNetUtil.postBody("v1/scalper/qxPay/toModelJudge", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void insertVisit(String deviceNumber, String exitTime, String stayTime, final NetRequestHandler handler) {
        // Bare map without appkey or user ids; macType is Android with a capital letter, and
        // phoneNum is added only when a stored user with data exists.
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceNumber", deviceNumber);
        params.put("macType", "Android");
        params.put("exitTime", exitTime);
        params.put("stayTime", stayTime);
        UserInfoResult result = MainLogic.instance().getDataManager().getUserInfoResult();
        if (result != null && result.data != null) {
            params.put("phoneNum", result.data.phoneNum);
        }
        mJavaNetUtil.get("v1/scalper/appdownload/insertVisit", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void getQuestionUrl(final NetRequestHandler handler) {
        // GET with defaults only; the whole object is returned.
        HashMap<String, String> params = this.getJavaDefaultMap();
        mJavaNetUtil.get("v1/vehicle/infoHistoryRecord/getQuestionUrl", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void getHotMoreInfo(int currentPage, final NetRequestHandler handler) {
        // Paged GET; currentPage in decimal.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("currentPage", String.valueOf(currentPage));
        mJavaNetUtil.get("v1/prefered/carlist/queryMoreInfo", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void getSampleUrl(int type, final NetRequestHandler handler) {
        // type is sent as decimal text on a path with a leading slash.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("type", String.valueOf(type));
        mJavaNetUtil.get("/v1/vehicle/infoHistoryRecord/getSampleUrl", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void violationsInquiry(String carType, String licensePlateNum, String bodyNum, String engineNum, final NetRequestHandler handler) {
        // Sends the four vehicle fields as given to carViolation/insert by GET.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("licensePlateNum", licensePlateNum);
        params.put("engineNum", engineNum);
        params.put("bodyNum", bodyNum);
        params.put("carType", carType);
        mJavaNetUtil.get("/v1/vehicle/carViolation/insert", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void violationsInquiryHistory(int currentPage, int pageSize, final NetRequestHandler handler) {
        // Paged history with an explicit pageSize, both in decimal.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(pageSize));
        mJavaNetUtil.get("/v1/vehicle/carViolation/listCarViolation", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void violationsInquiryDetail(String orderNo, final NetRequestHandler handler) {
        // GET of one violation record by orderNo.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("orderNo", orderNo);
        mJavaNetUtil.get("/v1/vehicle/carViolation/queryByOrderNo", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void authStatus(final NetRequestHandler handler) {
        // GET with defaults only to confirmInfo.
        HashMap<String, String> params = this.getJavaDefaultMap();
        mJavaNetUtil.get("/v1/scalper/newConfirm/confirmInfo", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void authCarDealerInfo(InfoAuthParam infoAuthParam, final NetRequestHandler handler) {
        // Copies each InfoAuthParam getter into its own key over the defaults.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("storeType", infoAuthParam.getStoreType());
        params.put("userName", infoAuthParam.getUserName());
        params.put("storeName", infoAuthParam.getStoreName());
        params.put("storeArea", infoAuthParam.getStoreArea());
        params.put("storeAddress", infoAuthParam.getStoreAddress());
        params.put("otherContact", infoAuthParam.getOtherContact());
        params.put("wxCode", infoAuthParam.getWxCode());
        params.put("cardImg", infoAuthParam.getCardImg());
        params.put("licenseImg", infoAuthParam.getLicenseImg());

        // Drops entries whose getter returned null, so only fields that were set reach the
        // request.
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            if (next.getKey() == null || next.getValue() == null) {
                iterator.remove();
            }
        }

        // RequestParams is built from the map with multipart forced, so the fields go as
        // multipart/form-data parts even though none is a file.
        RequestParams requestParams = new RequestParams(params);
        requestParams.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/scalper/newConfirm/inputInfo", requestParams, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void couponGoods(final NetRequestHandler handler) {
        // GET with defaults only on a path with a leading slash.
        HashMap<String, String> params = this.getJavaDefaultMap();
        mJavaNetUtil.get("/v1/scalper/ustCouponConfig/queryAll", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void couponGoodsPay(String channel, String ip, String configId, int cutMoney, final NetRequestHandler handler) {
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("channel", channel);
        params.put("ip", ip);
        params.put("configId", configId);
        params.put("cutMoney", String.valueOf(cutMoney));

        // Same multipart RequestParams construction as authCarDealerInfo, carrying channel, ip,
        // configId and cutMoney in decimal.
        RequestParams requestParams = new RequestParams(params);
        requestParams.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/scalper/qxPay/toBuyCoupon", requestParams, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void couponGoodsHistories(int currentPage, int pageSize, final NetRequestHandler handler) {
        // Paged order list by GET; currentPage and pageSize in decimal.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(pageSize));
        mJavaNetUtil.get("/v1/scalper/ustCouponConfig/queryOrderByUserId", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void getPayCouponList(String type, final NetRequestHandler handler) {
        // type is passed as given inside a multipart body.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("type", type);
        RequestParams requestParams = new RequestParams(params);
        requestParams.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/scalper/recharge/queryCoupon", requestParams, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void webPay(String ip, String channel, String orderNo, String amount, final NetRequestHandler handler) {
        // ip, channel, orderNo and amount go in a multipart body to toActiveLottery.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("ip", ip);
        params.put("channel", channel);
        params.put("orderNo", orderNo);
        params.put("amount", amount);
        RequestParams requestParams = new RequestParams(params);
        requestParams.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/scalper/qxPay/toActiveLottery", requestParams, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void todayIsSignIn(final NetRequestHandler handler) {
        // Multipart body with defaults only.
        HashMap<String, String> params = this.getJavaDefaultMap();
        RequestParams requestParams = new RequestParams(params);
        requestParams.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/scalper/integral/queryCheckIn", requestParams, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void getSignInInfo(final NetRequestHandler handler) {
        // Multipart body with defaults only to queryCheckInfo.
        HashMap<String, String> params = this.getJavaDefaultMap();
        RequestParams requestParams = new RequestParams(params);
        requestParams.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/scalper/integral/queryCheckInfo", requestParams, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void getIntegralTaskList(final NetRequestHandler handler) {
        // Multipart body with defaults only to queryTask.
        HashMap<String, String> params = this.getJavaDefaultMap();
        RequestParams requestParams = new RequestParams(params);
        requestParams.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/scalper/integral/queryTask", requestParams, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void signIn(String signDate, String type, String checkNum, final NetRequestHandler handler) {
        // signDate, type and checkNum are passed as given in a multipart body.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("signDate", signDate);
        params.put("type", type);
        params.put("checkNum", checkNum);
        RequestParams requestParams = new RequestParams(params);
        requestParams.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/scalper/integral/clickSignIn", requestParams, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void getBuyCouponPointsDeduction(String configId, final NetRequestHandler handler) {
        // configId is passed as given in a multipart body.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("configId", configId);
        RequestParams requestParams = new RequestParams(params);
        requestParams.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/scalper/deduction/couponBuy", requestParams, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void payBalanceForCoupon(String configId, int cutMoney, final NetRequestHandler handler) {
        // configId plus cutMoney in decimal, in a multipart body.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("configId", configId);
        params.put("cutMoney", String.valueOf(cutMoney));
        RequestParams requestParams = new RequestParams(params);
        requestParams.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/scalper/ustCouponConfig/payBalanceForCoupon", requestParams, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void isVerify(final NetRequestHandler handler) {
        // deviceNum is read from DeviceIdUtil at call time and added to the multipart body.
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("deviceNum", DeviceIdUtil.getDeviceId(SCApplication.getInstance()));
        RequestParams requestParams = new RequestParams(params);
        requestParams.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/scalper/login/isVerify", requestParams, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void signInDetail(final int type, final int page, final int size, final NetRequestHandler handler) {
        // type, page and size are each sent as decimal text in a multipart body.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("type", String.valueOf(type));
        map.put("currentPage", String.valueOf(page));
        map.put("pageSize", String.valueOf(size));
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/scalper/integral/queryIntegralDetail", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    public void isWhetherSubsidy(final NetRequestHandler handler) {
        // Multipart body with defaults only to ifDraw.
        HashMap<String, String> map = getJavaDefaultMap();
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/scalper/subsidy/ifDraw", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj, error,null, handler);
            }
        });
    }

    public void getSubsidy(final String orderId, final String goldNum,  final NetRequestHandler handler) {
        // orderId and goldNum are passed as given in a multipart body.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("orderId", orderId);
        map.put("goldNum", goldNum);
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/scalper/subsidy/submit", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    public void subsidyList(final int currentPage,  final NetRequestHandler handler) {
        // Paged list in a multipart body; currentPage in decimal.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("currentPage", String.valueOf(currentPage));
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/scalper/subsidy/goldList", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    public void exchangeSubsidy(final  NetRequestHandler handler) {
        // Multipart body with defaults only to excoupon.
        HashMap<String, String> map = getJavaDefaultMap();
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/scalper/subsidy/excoupon", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * Repeats handleResponse's checks inline with no parser and no default entries: a code 0 reply
     * gives the handler the JsonObject itself, while other codes, unreadable codes and non-object
     * bodies map to NetException as in handleResponse.
     */
    public void qxPay(String paytype, String orderno, String orderamount, String extra, NetRequestHandler handler) {
        HashMap<String, String> map = new HashMap<>();
        map.put("paytype", paytype);
        map.put("orderno", orderno);
        map.put("orderamount", orderamount);
        map.put("extra", extra);
        mQxPayNetUtil.get("orderpay.php?method=payorder", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                if(null!=error){
                    handler.onEnd(obj,error);
                }else {
                    if (obj instanceof JsonObject) {
                        JsonObject jsonObject = (JsonObject) obj;
                        int code;
                        try {
                            // A missing or non-numeric code throws here and is reported as -10001
                            // with whatever msg can be read.
                            code = jsonObject.get("code").getAsInt();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // 无法读取 code 时按 -10001 回调
                            if (handler != null) {
                                String message = null;
                                try {
                                    message = jsonObject.get("msg").getAsString();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                handler.onEnd(obj, new NetException(-10001, message));
                            }
                            return;
                        } catch (Throwable t) {
                            if (handler != null) {
                                String message = null;
                                try {
                                    message = jsonObject.get("msg").getAsString();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                handler.onEnd(obj, new NetException(-10001, message));
                            }
                            throw t;
                        }

                        // Example: {"code":0} reaches the handler as that same object with a null
                        // error; {"code":7,"msg":"x"} becomes NetException(7, "x").
                        if (code == 0) {
                            if (handler != null) {
                                handler.onEnd(jsonObject,null);
                            }
                            return;
                        }

                        if (handler != null) {
                            String message = null;
                            try {
                                message = jsonObject.get("msg").getAsString();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            handler.onEnd(obj, new NetException(code, message));
                        }
                    }
                    else {
                        if (handler != null) {
                            handler.onEnd(obj, new NetException(-10001));
                        }
                    }
                }
            }
        });
    }

    public void logOut(final  NetRequestHandler handler) {
        // Multipart body with defaults only to system/logOut.
        HashMap<String, String> map = getJavaDefaultMap();
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/system/logOut", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 获取年审城市
     */
    public void getAtYearCheckCity(final int type, NetRequestHandler handler) {
        // type is sent as decimal text; no parser.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("type", String.valueOf(type));
        mJavaNetUtil.get("/v1/sbk/inspect/getCityList", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 年审提交
     */
    public void atYearCheckSubmit(AtYearCheckSubmitParam param, NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("cityId", param.getCityId());
        // The param's getType value is sent under serviceType.
        map.put("serviceType", param.getType());
        // The three path getters must return non-null, since getBytes is called on them before the
        // null filter runs; each encodes the path string's bytes, not file contents, and NO_WRAP
        // keeps the Base64 text on one line.
        map.put("carPolicyOne", Base64.encodeToString(param.getBaodan1Path().getBytes(), Base64.NO_WRAP));
        map.put("carPolicyTwo", Base64.encodeToString(param.getBaodan2Path().getBytes(), Base64.NO_WRAP));
        map.put("driveLicense", Base64.encodeToString(param.getXingshizhengPath().getBytes(), Base64.NO_WRAP));
        map.put("userName", param.getName());
        map.put("userTel", param.getPhone());
        map.put("checkDate", param.getDate());
        map.put("checkTime", param.getTimeQuantum());
        map.put("carPlate", param.getCarNo());
        map.put("userAddress", param.getAddress());

        // 去掉键或值为空的项
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry<String, String> entry = it.next();
            if(entry.getKey() == null || entry.getValue() == null){
                it.remove();
            }
        }

        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/sbk/inspect/submitInfo", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 支付年审服务费用
     * @param orderNo   订单号
     * @param cutMoney  金额
     * @param channel   支付渠道
     * @param ip  ip
     */
    public void payYearCheck(String orderNo, String cutMoney, String channel, String ip, NetRequestHandler handler) {
        // orderNo, cutMoney, channel and ip go through postBody; cutMoney is already a string
        // here.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("orderNo", orderNo);
        map.put("cutMoney", cutMoney);
        map.put("channel", channel);
        map.put("ip", ip);

        mJavaNetUtil.postBody("v1/scalper/qxPay/toInspect", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj, error,null, handler);
            }
        });
    }

    /**
     * 获取年审可预约的时间
     * @param serviceType     类别
     * @param cityId          城市Id
     */
    public void getAtYearCheckTime(final int serviceType, String cityId, final NetRequestHandler handler) {
        // serviceType in decimal and cityId as given, in a multipart body.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("serviceType", String.valueOf(serviceType));
        map.put("cityId", cityId);
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/sbk/inspect/getCheckDate", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });

    }

    /**
     * 获取年审历史记录
     */
    public void getAtYearCheckRecord(final int currentPage, final int pageSize, final NetRequestHandler handler) {
        // Paged history in a multipart body; both numbers in decimal.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(pageSize));
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/sbk/inspect/historyList", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    public void getAtYearCheckOrderDetail(String orderNo, final NetRequestHandler handler) {
        // One order's detail by orderNo in a multipart body.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("orderNo", orderNo);
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/sbk/inspect/getInfo", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });

    }

    /**
     * 是否有新消息
     */
    public void hasNewMessage(final  NetRequestHandler handler) {
        // Multipart body with defaults only to ifInfo.
        HashMap<String, String> map = getJavaDefaultMap();
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/comment/ifInfo", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 板块列表
     * @param currentPage  页数
     * @param pageSize  每页条数
     * @param title 非必填  搜索关键字
     */
    public void getGeneralMessageList(final int currentPage, final int pageSize, final String title, final NetRequestHandler handler) {
        // title is added only when non-empty; String.valueOf on a String returns the same text.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(pageSize));
        if(!TextUtils.isEmpty(title)) {
            map.put("title", String.valueOf(title));
        }
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/general/getList", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 通用信息详情
     * @param infoId  版块id
     */
    public void getGeneralMessageDetail(final String infoId, final NetRequestHandler handler) {
        // infoId is passed as given in a multipart body.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("infoId", infoId);
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/general/getInfo", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 评论列表
     * @param currentPage 页数
     * @param pageSize  每页条数
     * @param infoId 版块id
     * @param replyId  评论id 非必填
     */
    public void getCommentList(final int currentPage, final int pageSize, final String infoId, String replyId, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("infoId", infoId);
        // With no replyId the request asks for type 0; with one, replyId is sent and type becomes
        // 1.
        if(TextUtils.isEmpty(replyId)) {
            map.put("type", String.valueOf(0));
        }else {
            map.put("replyId", replyId);
            map.put("type", String.valueOf(1));
        }

        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/comment/queryRemark", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }


    /**
     * 添加评论
     * @param infoId 版块id
     * @param content  评论内容
     */
    public void addComment(final String infoId, final String content, final NetRequestHandler handler) {
        // infoId and content are passed as given in a multipart body.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("infoId", infoId);
        map.put("content", content);

        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/comment/addRemark", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 回复评论
     * @param infoId   版块Id
     * @param content  评论内容
     * @param toUid    被评论人Id
     * @param remarkId 评论Id
     */
    public void addReplyComment(final String infoId, final String content, String toUid,  String remarkId, final NetRequestHandler handler) {
        // Adds toUid and remarkId to the addComment fields and posts to addReply.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("infoId", infoId);
        map.put("content", content);
        map.put("toUid", toUid);
        map.put("remarkId", remarkId);

        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/comment/addReply", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 所有回复
     * @param currentPage 页数
     * @param pageSize  每页条数
     * @param remarkId  评论id
     */
    public void allCommentReply(final int currentPage, final int pageSize, String remarkId, final NetRequestHandler handler) {
        // Paged replies for one remarkId; both numbers in decimal.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("remarkId", remarkId);

        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/comment/allReply", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 获取用户信息
     * @param wyUserId 聊天用户id
     */
    public void getOtherUserInfo(String wyUserId, final NetRequestHandler handler) {
        // Bare map without defaults, so userId here is the wyUserId argument and not the stored
        // user.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", wyUserId);
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/chat/msgUser", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }


    /**
     * 紧急车源信息 接口
     * @param infoId      版块id
     */
    public void carUrgentNeedDetail(final String infoId, final NetRequestHandler handler) {
        // Sent as a GET with the plain map; the RequestParams built just before is not what goes
        // out.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("infoId", infoId);
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);

        mJavaNetUtil.get("v1/scalper/general/queryEagerly", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });

    }

    /**
     * 用户信息界面车源列表
     * @param currentPage 页码
     * @param pageSize  分页
     * @param userId  用户id
     */
    public void getCarSourceList(final int currentPage, final int pageSize, String userId, final NetRequestHandler handler) {
        // Bare map without defaults; userId is the argument, with page and size in decimal.
        HashMap<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("userId", userId);

        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/general/getUserList", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 我的评论列表
     * @param currentPage 页数
     * @param pageSize  每页条数
     */
    public void myCommentList(final int currentPage, final int pageSize, final NetRequestHandler handler) {
        // Paged list in a multipart body; both numbers in decimal.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(pageSize));
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/comment/myInfo", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 确认评论  接口
     * @param id 评论id
     */
    public void readComment(final String id, final NetRequestHandler handler) {
        // id is passed as given in a multipart body to updateIfInfo.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("id", id);
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/comment/updateIfInfo", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }


    /**
     * 聊天模块 我的留言列表
     */
    public void myLeavingMessageList(final NetRequestHandler handler) {
        // Multipart body with defaults only to queryChatList.
        HashMap<String, String> map = getJavaDefaultMap();
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/chat/queryChatList", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 聊天模块 添加留言
     * @param otherUid 对方uid
     * @param content  留言内容
     */
    public void sendLeavingMessage(final String otherUid, final String content, final NetRequestHandler handler) {
        // otherUid and content are passed as given in a multipart body.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("otherUid", otherUid);
        map.put("content", content);

        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/chat/addMsg", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }

    /**
     * 聊天模块 确认留言  接口
     * @param otherUid 对方uid
     */
    public void readLeavingMessage(final String otherUid, final NetRequestHandler handler) {
        // otherUid is passed as given in a multipart body to updateIfInfo on the chat path.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("otherUid", otherUid);
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/chat/updateIfInfo", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }


    /**
     * 聊天模块 留言会话
     * @param currentPage 页数
     * @param pageSize  每页条数
     * @param fromUid  来源uid
     */
    public void leavingMessageConversation(final int currentPage, final int pageSize, final String fromUid, final NetRequestHandler handler) {
        // Paged conversation with fromUid, both numbers in decimal, in a multipart body.
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("fromUid", fromUid);
        RequestParams params =new RequestParams(map);
        params.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("v1/scalper/chat/queryChatInfo", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object obj, NetException error) {
                handleResponse(obj,error, null, handler);
            }
        });
    }
}
