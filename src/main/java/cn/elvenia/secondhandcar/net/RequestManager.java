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

public class RequestManager {

    private static String APP_KEY = "test";

    // 为 true 时使用测试服务器
    public static boolean IS_TEXT;

    public static final String QX_PAY_BASE_URL = "http://pay.service.example/";


    public static final String JAVA_BASE_TEST_URL = "http://test.service.example/"; // 服务器端接口

    public static final String JAVA_BASE_URL = "http://api.service.example/"; // 服务器端接口

    private static String PARAM_APP_KEY = "appkey";

    public static String BASE_URL = IS_TEXT ? JAVA_BASE_TEST_URL : JAVA_BASE_URL; // 服务器端接口
    private static RequestManager mRequestManager;
    private Context mContext;

    public interface NetRequestHandler {
        public void onEnd(Object result, NetException error);
    }

    private interface NetParser {
        public Object parse(JsonObject result);
    }

    private RequestManager() {

        mNewNetUtil.setBaseUrl("http://shop.service.example/api/");// 售卖系统
        mJavaCreditUtil.cancelTimeOut();

        mQxPayNetUtil.setBaseUrl(QX_PAY_BASE_URL);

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

    public static RequestManager instance() {
        synchronized (RequestManager.class) {
            if (mRequestManager == null) {
                mRequestManager = new RequestManager();
            }
            return mRequestManager;
        }
    }

    public void addSessionIdHeader(String session) {
        mJavaNetUtil.addHeader("Bicar-SessionId", session);
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    private NetUtil mNewNetUtil = new NetUtil();
    private NetUtil mJavaNetUtil = new NetUtil();
    private NetUtil mJavaCreditUtil = new NetUtil();
    private NetUtil mQxPayNetUtil = new NetUtil();


    public void payCjd(String vin, String amount, String channel, String ip, final NetRequestHandler handler) {
        HashMap<String, String> param = getJavaDefaultMap();
        param.put("vin", vin);
        param.put("amount", amount);

        param.put("ip", ip);
        param.put("channel", String.valueOf(channel));
        mJavaNetUtil.post("v1/scalper/ping/toInsurance", param, new NetUtil.NetRequestListener() {

            @Override
            public void onRequestEnd(Object result, NetException error) {
                handleResponse(result, error, null, handler);
            }
        });
    }

    public void payRecharge(String amount, String channel, String ip, String chargeType, String planId, String couponId, final NetRequestHandler handler) {
        HashMap<String, String> param = getJavaDefaultMap();
        param.put("amount", amount);

        param.put("channel", channel);
        param.put("ip", ip);
        param.put("chargeType", chargeType);
        param.put("planId", planId);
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

    private List parseArray(JsonElement obj, Class clazz) {
        if (obj == null || !(obj instanceof JsonArray)) {
            return new ArrayList();
        }

        List result = new ArrayList();
        Gson gson = getGson();
        JsonArray ary = (JsonArray) obj;

        for (JsonElement eleTmp : ary) {
            try {
                result.add(gson.fromJson(eleTmp, clazz));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return result;
    }

    private void addToken(HashMap map) {
        UserInfoResult userInfo = MainLogic.instance().getDataManager().getUserInfoResult();
        if (userInfo != null) {
            map.put("token", "");
            map.put("userId", String.valueOf(userInfo.data.id));
            map.put("userid", String.valueOf(userInfo.data.id));
        }
    }

    private HashMap<String, String> getDefaultMap() {
        HashMap<String, String> result = new HashMap<String, String>();
        result.put(PARAM_APP_KEY, APP_KEY);
        addToken(result);
        return result;
    }

    private HashMap<String, String> getJavaDefaultMap() {
        HashMap<String, String> result = new HashMap<String, String>();
        result.put(PARAM_APP_KEY, APP_KEY);
        result.put("versionCode", VersionUtil.getVersionName(mContext));
        result.put("macType", "android");

        UserInfoResult userInfo = MainLogic.instance().getDataManager().getUserInfoResult();
        if (userInfo != null && userInfo.data != null) {
            result.put("userId", String.valueOf(userInfo.data.id));
            result.put("loginUserId", String.valueOf(userInfo.data.id));
        }
        return result;
    }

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
        if (exception != null) {
            handler.onEnd(response, exception);
        } else {
            if (response instanceof JsonObject) {
                JsonObject json = (JsonObject) response;
                String msg = null;
                int retCode;
                try {
                    retCode = json.get("code").getAsInt();
                } catch (Exception e) {
                    e.printStackTrace();

                    if (handler == null) {
                        return;
                    }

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

                if (retCode == 0) {
                    Object obj = null;
                    if (parser != null) {
                        obj = parser.parse(json);
                    }

                    if (obj == null) {
                        obj = json;
                    }

                    if (handler != null) {
                        handler.onEnd(obj, null);
                    }
                } else {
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

    private Gson getGson() {
        return new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
    }

    /**
     * 获取全国省份列表
     *
     * @param handler
     */
    public void getProvincesList(final NetRequestHandler handler) {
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
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("keyword", keyword);

        mNewNetUtil.get("v2/getcar.php?method=getbrand", param, new NetUtil.NetRequestListener() {

            @Override
            public void onRequestEnd(Object response, NetException exception) {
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

}
