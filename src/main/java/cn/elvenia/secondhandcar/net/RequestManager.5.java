package cn.elvenia.secondhandcar.net;
import cn.elvenia.secondhandcar.Tools.DateUtils;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.params.EvaluateCarParam;
import cn.elvenia.secondhandcar.model.params.FinancePlanParam;
import cn.elvenia.secondhandcar.model.params.InsertNewCarParam;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.networks.NetUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;

/**
 * Wraps each backend endpoint in one method. Every method builds a String-to-String parameter map,
 * sends it through NetUtil, and routes the result to the caller's NetRequestHandler via
 * handleResponse. All values are sent as strings, so numeric arguments are converted with
 * String.valueOf first.
 */
public class RequestManager {
    /**
     * One NetUtil instance is shared by every request this manager issues.
     */
    private NetUtil mJavaNetUtil = new NetUtil();


    /**
     * 获取二手车 详情提供的车辆配置方案列表
     */
    public void getSecondStoreList(String carId, final int page, final NetRequestHandler handler) {
        HashMap<String, String> params = getJavaDefaultMap();
        // Only carId is added to the request. The page argument is not put into the map.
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
        // The track type, the passive phone number and the params string are sent as three
        // separate query entries.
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
     * Pulls a single value out of the parsed JSON result for handleResponse. Callers that have no
     * field to extract pass null instead of a parser.
     */
    private interface NetParser {
        public Object parse(final JsonObject resultObject);
    }

    /**
     * Callback for every request in this class. It receives the response object and the
     * NetException from the NetUtil listener, passed through handleResponse.
     */
    public interface NetRequestHandler {
        public void onEnd(final Object requestResponse, final NetException exception);
    }

    /**
     * 获取金融订单
     *
     * @param handler
     */
    public void getFinanceOrder(final NetRequestHandler handler) {
        // Only the default parameters are sent. The server identifies the user from them.
        final HashMap<String, String> params = getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/financeUserCar/queryCarByUserId", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    public void submitCar(String carId, String phoneNum, String code, final NetRequestHandler handler) {
        final HashMap<String, String> params = getJavaDefaultMap();
        params.put("carId", carId);
        params.put("phoneNum", phoneNum);
        params.put("code", code);
        // Sent with post, while the buycaronline and buycarorder endpoints below use postBody.
        // Each endpoint keeps the NetUtil call it was written with.
        mJavaNetUtil.post("v1/scalper/financeUserCar/submitCar", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    public void updateFinancePlan(String carId, String phoneNum, String code, int planStatus, final NetRequestHandler handler) {
        final HashMap<String, String> params = getJavaDefaultMap();
        params.put("carId", carId);
        params.put("phoneNum", phoneNum);
        params.put("code", code);
        // planStatus is sent as its decimal string, e.g. 2 becomes "2".
        params.put("planStatus", String.valueOf(planStatus));
        mJavaNetUtil.post("v1/scalper/financeUserCar/updatePlan", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    public void getProtocoUrl(String phoneNum, String code, final NetRequestHandler handler) {
        final HashMap<String, String> params = getJavaDefaultMap();
        params.put("phoneNum", phoneNum);
        params.put("code", code);
        // Unlike the other requests, this one supplies a parser, so the handler gets the URL
        // extracted from "data" rather than the raw response.
        mJavaNetUtil.get("v1/financial/agreement/queryProtocolUrl", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, new NetParser() {
                    @Override
                    public Object parse(JsonObject resultObject) {
                        // Gson returns null for an absent "data" member, and getAsString throws on
                        // an explicit JSON null or an object. Both cases end as a null result here
                        // instead of an exception.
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
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("carId", carId);
        // The retail price is passed through as the caller's string. The server computes the
        // repurchase price from it together with carId.
        map.put("carRetailprice", carRetailprice);
        mJavaNetUtil.get("v1/scalper/financeCar/getRepurchase", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    public void getFinancePlan(String carId, String carRetailprice, String repurchasePrice, final NetRequestHandler handler) {
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("carId", carId);
        map.put("carRetailprice", carRetailprice);
        // The repurchase price, usually the value returned by getRepurchase, is sent back with the
        // retail price to get the scheme.
        map.put("repurchasePrice", repurchasePrice);
        mJavaNetUtil.get("v1/scalper/financeCar/getscheme", map, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    public void confirmUploadFinancePlan(FinancePlanParam params, final NetRequestHandler handler) {
        final HashMap<String, String> nmap = getJavaDefaultMap();
        // putAll replaces entries with the same key, so a key returned by toMap() overrides the
        // matching entry from getJavaDefaultMap().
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
        HashMap<String, String> map = getJavaDefaultMap();
        map.put("carId", carId);
        // The phone number sent is always the logged-in user's, read through
        // getUserInfoResult().data. If either of those is null, this throws NullPointerException
        // on the calling thread and no request is sent.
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
        HashMap<String, String> map = getJavaDefaultMap();
        // As in judgeCredit, the phone number comes from the logged-in user. If user info or its
        // data is null, this throws before the request is made.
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
        HashMap<String, String> map = getJavaDefaultMap();
        // No caller-supplied fields are added. The request carries only the default parameters.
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
        HashMap<String, String> map = getJavaDefaultMap();
        // Both the order number and the protocol number identify the order to cancel.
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
        HashMap<String, String> nmap = getJavaDefaultMap();
        nmap.put("orderNo", orderNo);
        nmap.put("channel", channel);
        // The amount is sent exactly as the caller formatted it. No conversion or validation
        // happens here.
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
        HashMap<String, String> nmap = getJavaDefaultMap();
        // Fields from InsertNewCarParam are laid over the default map. On a key clash, the param's
        // value wins.
        nmap.putAll(params.toMap());
        mJavaNetUtil.postBody("v1/scalper/newcardetail/insertNewcar", nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, new NetParser() {
                    @Override
                    public Object parse(JsonObject resultObject) {
                        // Same extraction as the protocol URL parser: the "data" member as a
                        // string, or null when it is missing or cannot be read as one.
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
        HashMap<String, String> nmap = getJavaDefaultMap();
        nmap.put("carId", carId);
        // New-car counterpart of getRepurchase. It takes the same carId and retail price keys.
        nmap.put("carRetailprice", carRetailprice);
        mJavaNetUtil.get("v1/scalper/newcardetail/getRepurchase", nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    public void getNewCarFinancePlan(String carId, String carRetailprice, String repurchasePrice, final NetRequestHandler handler) {
        HashMap<String, String> nmap = getJavaDefaultMap();
        nmap.put("carId", carId);
        nmap.put("carRetailprice", carRetailprice);
        // Same inputs as getFinancePlan, but sent to the new-car scheme endpoint.
        nmap.put("repurchasePrice", repurchasePrice);
        mJavaNetUtil.get("v1/scalper/newcardetail/getscheme", nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    public void confirmUploadNewCarFinancePlan(FinancePlanParam params, final NetRequestHandler handler) {
        final HashMap<String, String> nmap = getJavaDefaultMap();
        // Param fields override any default entry with the same key, as in
        // confirmUploadFinancePlan.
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
        final HashMap<String, String> nmap = getJavaDefaultMap();
        // Sends only the default map. Whether a credit check is allowed right now is decided
        // entirely by the server.
        mJavaNetUtil.postBody("v1/scalper/buycaronline/timeJudge", nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }

        });
    }

    public void getFinancePlanCarInfo(String carId, final NetRequestHandler handler) {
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
        HashMap<String, String> nmap = getJavaDefaultMap();
        // Same merge order as insertNewFinanceCar: default entries first, then the param's fields
        // replace any shared keys.
        nmap.putAll(params.toMap());
        mJavaNetUtil.postBody("v1/scalper/newcardetail/updateBycarId", nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    public void getInvitationData(final NetRequestHandler handler) {
        final HashMap<String, String> nmap = getJavaDefaultMap();
        // Only the default parameters are posted. The gift data comes back in the response.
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
        final HashMap<String, String> nmap = getJavaDefaultMap();
        // "type" selects which home-page list the shared queryListbyflag endpoint returns.
        // homeAllList calls the same endpoint without it.
        nmap.put("type", type);
        mJavaNetUtil.get("v1/prefered/carlist/queryListbyflag", nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }

    public void newRegister(String phoneNum, String password, String code, String channelCode, final NetRequestHandler handler) {
        // Registration starts from a fresh HashMap rather than getJavaDefaultMap(), so only the
        // fields put here are sent and signed.
        final HashMap<String, String> nmap = new HashMap<>();
        nmap.put("userName", phoneNum);
        nmap.put("password", password);
        nmap.put("code", code);
        nmap.put("devType", "ANDROID");
        // The timestamp is put before the sign so that it is part of the signed content.
        nmap.put("t", DateUtils.getTimeStampSecond());
        // the sign covers only the entries put before it; "type" is added afterwards
        nmap.put("sign", Tools.getRequestSign(nmap));
        // The channel code is sent under the key "type", which the server reads separately from
        // the signed fields.
        nmap.put("type", channelCode);
        mJavaNetUtil.post("v1/scalper/register/registedUser", nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, new NetParser() {
                    @Override
                    public Object parse(JsonObject resultObject) {
                        // The user id is taken from "data" as a string. If it is missing, JSON
                        // null, or not a primitive, the result is null instead of a thrown
                        // exception.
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
        final HashMap<String, String> nmap = getJavaDefaultMap();
        // type and page are sent as decimal strings. The page number goes under the key
        // "currentPage".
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
        final HashMap<String, String> nmap = getJavaDefaultMap();
        // This is the same endpoint as getHomePageCarList, but it sends no "type" entry, so only
        // the default parameters reach the server.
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
        HashMap<String, String> nmap = getJavaDefaultMap();
        // The search record is read with postBody even though nothing beyond the defaults is sent.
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
        HashMap<String, String> nmap = getJavaDefaultMap();
        // Clearing uses the same default-only map as getSearchRecord, just against the delete
        // endpoint.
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
        final HashMap<String, String> nmap = getJavaDefaultMap();
        // Evaluation fields are merged after the defaults, so they take precedence on duplicate
        // keys.
        nmap.putAll(params.toMap());
        mJavaNetUtil.get("v1/scalper/estimate/listCarPrice", nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }

        });

    }

    public void getEvaluateCarHistroy(int page, final NetRequestHandler handler){
        HashMap<String, String> nmap = getJavaDefaultMap();
        // The page number is sent as "currentPage", the same key that historyRecordList uses.
        nmap.put("currentPage",String.valueOf(page));
        mJavaNetUtil.get("v1/scalper/estimate/listHistoryEstimate",  nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });

    }


    public void getEvaluateCarHistroyDetail(String orderNo,final NetRequestHandler handler){
        HashMap<String, String> nmap = getJavaDefaultMap();
        // The order number is the only key added. It selects one entry from the history that
        // getEvaluateCarHistroy lists.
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
        HashMap<String, String> nmap = getJavaDefaultMap();
        // Sends only the default parameters and returns the brand list in the raw response.
        mJavaNetUtil.get("v1/scalper/estimate/listCarBrand",  nmap, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(final Object o, final NetException exception) {
                handleResponse(o, exception, null, handler);
            }
        });
    }
}
