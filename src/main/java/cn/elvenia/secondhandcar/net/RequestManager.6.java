package cn.elvenia.secondhandcar.net;
import android.text.TextUtils;

import cn.elvenia.secondhandcar.SCApplication;
import cn.elvenia.secondhandcar.Tools.DeviceIdUtil;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.params.InfoAuthParam;
import cn.elvenia.secondhandcar.model.result.UserInfoResult;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.networks.NetUtil;
import com.loopj.android.http.RequestParams;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Builds parameter maps for the app's server endpoints and sends them through one NetUtil. Every
 * response goes back to the caller through handleResponse. Each method returns at once, and the
 * result arrives later through the handler.
 */
public class RequestManager {

    /**
     * Callback for a finished request. It is given both the parsed result and any network
     * exception, as handleResponse passes them on.
     */
    public interface NetRequestHandler {
        void onEnd(Object result, NetException exception);
    }

    /**
     * One NetUtil instance is shared by all requests made through this manager.
     */
    private NetUtil mJavaNetUtil = new NetUtil();

    public void getEvaluateCarSeriesList(int brandId, final NetRequestHandler handler) {
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("brandId", String.valueOf(brandId));
        mJavaNetUtil.get("v1/scalper/estimate/listCarSeries", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                // Every callback in this class forwards to handleResponse with null as the third
                // argument. The handler is final so the anonymous listener can capture it.
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void getEvaluateCarModelList(int seriesId, final NetRequestHandler handler) {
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
        HashMap<String, String> params = this.getJavaDefaultMap();
        mJavaNetUtil.get("v1/scalper/carhedging/carModel", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    /**
     * Sent with postBody from a plain map, not as a multipart RequestParams like the later calls.
     * The server gets the default body encoding that NetUtil uses for maps.
     */
    public void getPremiumCarList(String modelType, String city, int currentPage, final NetRequestHandler handler) {
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("modelType", modelType);
        params.put("city", city);
        // The page number is sent as its decimal string, for example 2 becomes "2".
        params.put("currentPage", String.valueOf(currentPage));
        mJavaNetUtil.postBody("v1/scalper/carhedging/modelList", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void getCarShiBieHistoryList(int currentPage, final NetRequestHandler handler) {
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("currentPage", String.valueOf(currentPage));
        mJavaNetUtil.postBody("v1/scalper/carvinjudge/orderList", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    /**
     * Starts payment for a vehicle estimate through an external channel. All string arguments are
     * put into the map as given; only couponId is normalised.
     */
    public void toEvaluatePay(String vin, String isText, String couponId, String channel, String ip, String engineNum, String orderNo, int cutMoney, final NetRequestHandler handler) {
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("orderNo", orderNo);
        params.put("isText", isText);
        // TextUtils.isEmpty is true for both null and "", so a missing coupon is always sent as an
        // empty string. The key is never absent or null.
        params.put("couponId", TextUtils.isEmpty(couponId) ? "" : couponId);
        params.put("ip", ip);
        params.put("channel", channel);
        params.put("engineNum", engineNum);
        params.put("vin", vin);
        // The deduction is sent as a whole number in decimal text, for example 500 becomes "500".
        // There is no unit conversion here.
        params.put("cutMoney", String.valueOf(cutMoney));
        mJavaNetUtil.postBody("v1/scalper/qxPay/toEstimate", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    /**
     * Pays for an estimate from the account balance with a GET request. The request carries the
     * same coupon and cutMoney rules as toEvaluatePay.
     */
    public void payEvaluateBalance(String vin, String isText, String couponId, String orderNo, int cutMoney, final NetRequestHandler handler) {
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("vin", vin);
        params.put("isText", isText);
        params.put("couponId", TextUtils.isEmpty(couponId) ? "" : couponId);
        // The channel is fixed because this call always pays from the account balance, whatever
        // the caller passes elsewhere.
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
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("orderNo", orderNo);
        // Always asks for the report with isText set to "1". Callers cannot choose another value
        // for this call.
        params.put("isText", "1");
        mJavaNetUtil.get("v1/scalper/estimate/getInfo", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    /**
     * Pays the VIN lookup order from the balance. As in the other payment calls, couponId is
     * normalised so the key is always present.
     */
    public void payCarShiBieBalance(String orderNo, String vin, String shareGift, String couponId, int cutMoney, final NetRequestHandler handler) {
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("vin", vin);
        params.put("shareGift", shareGift);
        params.put("orderNo", orderNo);
        params.put("couponId", TextUtils.isEmpty(couponId) ? "" : couponId);
        // Sent as decimal text with no unit conversion, for example 300 becomes "300".
        params.put("cutMoney", String.valueOf(cutMoney));
        mJavaNetUtil.get("v1/scalper/carvinpay/payBalance", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void payCarShiBieDetail(String orderNo, final NetRequestHandler handler) {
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


    public void toCarModelPay(String vin, String channel, String ip, String orderNo, final NetRequestHandler handler) {
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("orderNo", orderNo);
        params.put("ip", ip);
        params.put("channel", channel);
        params.put("vin", vin);
        mJavaNetUtil.postBody("v1/scalper/qxPay/toModelJudge", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    /**
     * Records one app visit, with exit time and stay time passed through as the caller formatted
     * them.
     */
    public void insertVisit(String deviceNumber, String exitTime, String stayTime, final NetRequestHandler handler) {
        // Unlike every other request here, this one starts from an empty map. None of the default
        // entries that getJavaDefaultMap adds are sent with a visit record.
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceNumber", deviceNumber);
        // The platform value is fixed, so the server can tell visits from this client apart.
        params.put("macType", "Android");
        params.put("exitTime", exitTime);
        params.put("stayTime", stayTime);
        UserInfoResult result = MainLogic.instance().getDataManager().getUserInfoResult();
        // The phone number is sent only when user info and its data are both loaded. Otherwise the
        // key is left out entirely rather than sent empty.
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
        HashMap<String, String> params = this.getJavaDefaultMap();
        mJavaNetUtil.get("v1/vehicle/infoHistoryRecord/getQuestionUrl", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void getHotMoreInfo(int currentPage, final NetRequestHandler handler) {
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

    /**
     * Both paging values are sent as decimal strings. For example, page 1 with size 10 becomes "1"
     * and "10".
     */
    public void violationsInquiryHistory(int currentPage, int pageSize, final NetRequestHandler handler) {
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
        HashMap<String, String> params = this.getJavaDefaultMap();
        mJavaNetUtil.get("/v1/scalper/newConfirm/confirmInfo", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    /**
     * Submits dealer verification data as a multipart form. Fields the caller left null are
     * dropped before sending.
     */
    public void authCarDealerInfo(InfoAuthParam infoAuthParam, final NetRequestHandler handler) {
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

        // Drop every entry whose key or value is null, so unset fields are left out of the form.
        // The removal goes through the iterator because removing from the map itself while looping
        // over entrySet() throws ConcurrentModificationException.
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            // Only the values can be null here, since all keys are literals, but the key is
            // checked too so the rule still holds if entries are added another way.
            if (next.getKey() == null || next.getValue() == null) {
                iterator.remove();
            }
        }

        // The RequestParams is built only after filtering, so it is made from the cleaned map.
        RequestParams requestParams = new RequestParams(params);
        // Forces a multipart/form-data body even though no files are attached. The server endpoint
        // receives form parts instead of a URL-encoded body.
        requestParams.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/scalper/newConfirm/inputInfo", requestParams, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    public void couponGoods(final NetRequestHandler handler) {
        HashMap<String, String> params = this.getJavaDefaultMap();
        mJavaNetUtil.get("/v1/scalper/ustCouponConfig/queryAll", params, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    /**
     * Buys a coupon package through a payment channel, sent as a multipart form like the other
     * RequestParams calls.
     */
    public void couponGoodsPay(String channel, String ip, String configId, int cutMoney, final NetRequestHandler handler) {
        HashMap<String, String> params = this.getJavaDefaultMap();
        params.put("channel", channel);
        params.put("ip", ip);
        params.put("configId", configId);
        params.put("cutMoney", String.valueOf(cutMoney));

        // Built straight from the map with no null filtering, unlike authCarDealerInfo.
        RequestParams requestParams = new RequestParams(params);
        requestParams.setForceMultipartEntityContentType(true);
        mJavaNetUtil.postBody("/v1/scalper/qxPay/toBuyCoupon", requestParams, new NetUtil.NetRequestListener() {
            @Override
            public void onRequestEnd(Object result, NetException e) {
                RequestManager.this.handleResponse(result, e, null, handler);
            }
        });
    }

    /**
     * Lists coupon orders page by page, sending both paging values as decimal strings.
     */
    public void couponGoodsHistories(int currentPage, int pageSize, final NetRequestHandler handler) {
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

    /**
     * The amount is passed through as the caller formatted it and is not converted to a number
     * here.
     */
    public void webPay(String ip, String channel, String orderNo, String amount, final NetRequestHandler handler) {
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

    /**
     * Sends only the default entries, as a multipart form.
     */
    public void todayIsSignIn(final NetRequestHandler handler) {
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

    /**
     * Sign-in date, type and count are all passed through as strings exactly as the caller gives
     * them.
     */
    public void signIn(String signDate, String type, String checkNum, final NetRequestHandler handler) {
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

    /**
     * Pays for a coupon package from the balance. The deduction is sent as decimal text.
     */
    public void payBalanceForCoupon(String configId, int cutMoney, final NetRequestHandler handler) {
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

    /**
     * Sends this device's id along with the default entries, as a multipart form.
     */
    public void isVerify(final NetRequestHandler handler) {
        HashMap<String, String> params = this.getJavaDefaultMap();
        // Identifies the device through the application-wide context, so this call works without
        // an Activity.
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
}
