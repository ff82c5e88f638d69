/*
 * Runs one order payment through either Alipay or WeChat Pay and hands a single result string back
 * to the calling activity. A caller starts it with startAc and a PayParam. onCreate validates the
 * request, then qxPay asks the server for signed payment data. Depending on payType, it either
 * runs the Alipay PayTask on a worker thread or sends a WeChat PayReq. Both routes end in
 * mHandler, which turns an AliPayEvent or WXPayEvent into success or fail. Every exit goes through
 * returnResult, which sets RESULT_OK and stores the outcome under PAY_RESULT.
 */
package cn.elvenia.secondhandcar.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.wxapi.WXPayEntryActivity;
import cn.elvenia.utilities.networks.NetException;

import com.alipay.sdk.app.PayTask;
import com.google.gson.annotations.SerializedName;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.Map;

public class PayMiddlewareActivity extends Activity {

    /**
     * Message codes that mHandler accepts. WX_PAY is public, unlike ALI_PAY, so a WeChat result
     * message can be built outside this class.
     */
    public static final int WX_PAY = 232;
    private static final int ALI_PAY = 233;

    public static final String PAY_PARAM = "pay_param";
    /**
     * Returned when WeChat Pay was chosen but the WeChat app is not installed; no server request
     * is made in that case.
     */
    public static final String PAY_RESULT_NONE_WX = "invalid";
    public static final String PAY_RESULT = "pay_result";
    public static final String PAY_RESULT_SUCCESS = "success";
    public static final String PAY_RESULT_FAIL = "fail";

    /**
     * Compared with PayParam.payType to pick the payment route, both in onCreate and in the qxPay
     * callback.
     */
    public static final String PAY_TYPE_ALI = "1";
    public static final String PAY_TYPE_WX = "2";
    /**
     * Created only for WeChat payments and later used by the WeChat branch of the qxPay callback.
     */
    private IWXAPI api;
    private KProgressHUD hud;
    private PayParam payParam;

    /**
     * 开启此界面
     * @param mActivity
     * @param payParam
     * @param requestCode 请在此Activity的onResult方法中被  PayMiddlewareActivity .PAY_RESULT_XXX 来判断支付结果
     */
    public static void startAc(Activity mActivity, PayParam payParam, int requestCode) {
        // PayParam travels as a Serializable extra. The caller reads the PAY_RESULT extra from the
        // result intent, not the result code.
        Intent intent = new Intent(mActivity, PayMiddlewareActivity.class);
        intent.putExtra(PAY_PARAM, payParam);
        mActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means the activity was recreated. It then reports failure instead
        // of starting a second server request for the same order.
        if (savedInstanceState != null) {
            returnResult(PAY_RESULT_FAIL);
        } else {
            payParam = (PayParam) getIntent().getSerializableExtra(PAY_PARAM);
            if (payParam != null) {
                if (TextUtils.equals(PAY_TYPE_WX, payParam.getPayType())) {
                    // The API is created and registered before the install check, so a missing
                    // WeChat app ends with PAY_RESULT_NONE_WX before qxPay runs.
                    api = WXAPIFactory.createWXAPI(PayMiddlewareActivity.this, "WX_APP_ID_PLACEHOLDER", true);
                    api.registerApp("WX_APP_ID_PLACEHOLDER");
                    if (!api.isWXAppInstalled()) {
                        returnResult(PAY_RESULT_NONE_WX);
                        return;
                    }
                }
                qxPay(payParam);
            } else {
                // A missing or unreadable PayParam extra ends immediately with a failure.
                returnResult(PAY_RESULT_FAIL);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Dismisses any loading dialog still showing when the activity goes away, including after
        // returnResult calls finish.
        hideLoad();
        super.onDestroy();
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * messages run on the main looper. This is why the Alipay worker thread can post its result
     * here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops results that arrive after the activity is already finishing, for example after
            // returnResult has run once.
            if (isFinishing()) {
                return;
            }
            if (msg.what == WX_PAY || msg.what == ALI_PAY) {
                //微信支付、支付宝支付结果都交由此处给出结论，status 非0为成功，否则为失败
                int status;
                if (msg.what == WX_PAY) {
                    WXPayEvent event = (WXPayEvent) msg.obj;
                    // WeChat code 0 becomes status 1 (success). Any other code, e.g. -1, becomes 0
                    // (failure).
                    status = event.getCode() == 0 ? 1 : 0;
                } else if (msg.what == ALI_PAY) {
                    AliPayEvent event = (AliPayEvent) msg.obj;
                    event.getResult();
                    String resultStatus = event.getResultStatus();
                    // Only the exact string "9000" counts as success. A null resultStatus, as from
                    // an AliPayEvent built on a null map, gives failure.
                    status = TextUtils.equals(resultStatus, "9000") ? 1 : 0;
                } else {
                    status = 0;
                }
                if (status != 0) {
                    returnResult(PAY_RESULT_SUCCESS);
                } else {
                    returnResult(PAY_RESULT_FAIL);
                }
            }
        }
    };

    /**
     * The result code is always RESULT_OK, so success and failure differ only in the PAY_RESULT
     * extra.
     */
    private void returnResult(String result) {
        Intent intent = new Intent();
        intent.putExtra(PAY_RESULT, result);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * hud is cleared only when it was showing; a created but hidden dialog keeps its reference.
     */
    private void hideLoad() {
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
            hud = null;
        }
    }

    /**
     * Replaces any previous dialog. It is not cancellable, so the user cannot dismiss it while the
     * payment is pending.
     */
    private void showLoad() {
        hideLoad();
        hud = Tools.createHUD(this);
        hud.setCancellable(false);
        hud.show();
    }

    //请求支付
    private void qxPay(PayParam payParam) {
        showLoad();
        String extra = "";
        // By default extra is sent as UTF-8 Base64 on one line, e.g. "abc" becomes "YWJj". If
        // encoding throws, including for a null extra, the empty string is sent instead.
        if (payParam.isNeedBase64_Extra()) {
            try {
                extra = Base64.encodeToString(payParam.getExtra().getBytes("UTF-8"), Base64.NO_WRAP);
            } catch (Exception e) {
            }
        }else{
            extra = payParam.getExtra();
        }

        // The amount is sent as its decimal string, e.g. 1999 becomes "1999".
        RequestManager.instance().qxPay(payParam.getPayType(),
                payParam.getOrderNo(),
                String.valueOf(payParam.getOrderAmount()),
                extra,
                new RequestManager.NetRequestHandler() {
                    @Override
                    public void onEnd(Object responseJson, NetException exception) {
                        // Server replies that arrive after the activity is finishing are ignored.
                        if (isFinishing()) {
                            return;
                        }
                        // A network error or an empty body ends the payment as failed.
                        if (exception != null || responseJson == null) {
                            returnResult(PAY_RESULT_FAIL);
                            return;
                        }
                        if (TextUtils.equals(payParam.getPayType(), PAY_TYPE_ALI)) {     //阿里支付
                            PayAliResult aliResult = null;
                            try {
                                // A parse error leaves aliResult null, which leads to the failure
                                // branch below.
                                aliResult = Tools.gson.fromJson(responseJson.toString(), PayAliResult.class);
                            } catch (Exception e) {
                            }
                            if (aliResult != null) {
                                final PayAliResult payAliResult = aliResult;
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // payV2 blocks until Alipay returns, which is why it runs
                                        // on a separate thread rather than in this callback.
                                        PayTask alipay = new PayTask(PayMiddlewareActivity.this);
                                        Map<String, String> result = alipay.payV2(payAliResult.getData(), true);
                                        AliPayEvent event = new AliPayEvent(result);
                                        // The ALI_PAY code routes the result map, wrapped as an
                                        // AliPayEvent, to the Alipay branch of mHandler.
                                        Message msg = mHandler.obtainMessage(ALI_PAY, event);
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                //启动一个线程处理支付宝支付
                                new Thread(payRunnable).start();
                            } else {
                                returnResult(PAY_RESULT_FAIL);
                            }
                        } else if (TextUtils.equals(payParam.getPayType(), PAY_TYPE_WX)) {    //微信支付
                            PayWxResult payWxResult = null;
                            try {
                                payWxResult = Tools.gson.fromJson(responseJson.toString(), PayWxResult.class);
                            } catch (Exception e) {
                            }
                            if (payWxResult != null && payWxResult.getData() != null) {
                                // The static handler is set before the request is sent, so the
                                // WeChat entry activity can reach this activity's handler. Each
                                // new WeChat payment overwrites it.
                                WXPayEntryActivity.handler = mHandler;
                                PayWxResult.Info payResult = payWxResult.getData();
                                // Copies each signed field from the server reply into the WeChat
                                // request unchanged.
                                PayReq request = new PayReq();
                                request.appId = payResult.appid;
                                request.partnerId = payResult.partnerid;
                                request.prepayId = payResult.prepayid;
                                request.packageValue = payResult.xpackage;
                                request.nonceStr = payResult.noncestr;
                                request.timeStamp = payResult.timestamp;
                                request.sign = payResult.sign;
                                // api is non-null here because this branch needs payType WX, the
                                // same condition under which onCreate created it.
                                api.sendReq(request);
                            } else {
                                returnResult(PAY_RESULT_FAIL);
                            }
                        }
                    }
                });
    }


    /**
     * Gson target for the Alipay reply; data is the order string passed to payV2.
     */
    public class PayAliResult {
        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

    }

    /**
     * Gson target for the WeChat reply. The payment proceeds only when data is present.
     */
    public class PayWxResult {

        private PayWxResult.Info data;

        public PayWxResult.Info getData() {
            return data;
        }

        public void setData(PayWxResult.Info data) {
            this.data = data;
        }

        public class Info {
            public String sign;
            public String timestamp;
            /**
             * "package" is a Java keyword, so the field has another name and the annotation maps
             * the JSON key to it.
             */
            @SerializedName("package")
            public String xpackage;
            public String prepayid;
            public String partnerid;
            public String noncestr;
            public String appid;
        }
    }

    /**
     * Holds the Alipay result map in typed fields for mHandler.
     */
    public static class AliPayEvent {
        /**
         * Copies only the three known keys and ignores any others. A null map leaves all fields
         * null, which mHandler treats as failure.
         */
        public AliPayEvent(Map<String, String> map) {
            if (map == null) {
                return;
            }
            for (String key : map.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    this.resultStatus = map.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    this.result = map.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    this.memo = map.get(key);
                }
            }
        }

        @Override
        public String toString() {
            // Produces text such as resultStatus={x};memo={y};result={z}, with null fields printed
            // as "null".
            return "resultStatus={" + this.resultStatus + "};"
                    + "memo={" + this.memo + "};"
                    + "result={" + this.result + "}";
        }

        private String resultStatus;

        private String result;//string类型的
        private String memo;


        private String gatValue(String content, String key) {
            String prifix = key + "={";
            return content.substring(content.indexOf(prifix) + prifix.length(), content.lastIndexOf("}"));
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public String getMemo() {
            return memo;
        }

        public String getResult() {
            return result;
        }
    }

    /**
     * Carries a WeChat payment outcome to mHandler, which reads only code.
     */
    public static class WXPayEvent {
        private String messgae;
        private int code;

        public void setMessgae(String messgae) {
            this.messgae = messgae;
        }

        public String getMessgae() {
            return messgae;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }


    /**
     * Serializable so it can be passed as an Intent extra; all its fields are strings, an int and
     * a boolean.
     */
    public static class PayParam implements Serializable {

        private String payType;  //1支付宝 2微信
        private String orderNo;
        /**
         * Sent to the server as a decimal string by qxPay.
         */
        private int orderAmount;
        private String extra;
        /**
         * Defaults to true. The no-argument and four-argument constructors keep this default; only
         * the five-argument constructor or the setter changes it.
         */
        private boolean isNeedBase64_Extra = true;

        public PayParam() {

        }

        /**
         * @param payType
         * @param orderNo
         * @param orderAmount
         * @param extra
         */
        public PayParam(String payType, String orderNo, int orderAmount, String extra) {
            this.payType = payType;
            this.orderNo = orderNo;
            this.orderAmount = orderAmount;
            this.extra = extra;
        }

        public PayParam(String payType, String orderNo, int orderAmount, String extra, boolean isNeedBase64_Extra) {
            this.payType = payType;
            this.orderNo = orderNo;
            this.orderAmount = orderAmount;
            this.extra = extra;
            this.isNeedBase64_Extra = isNeedBase64_Extra;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(int orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public boolean isNeedBase64_Extra() {
            return isNeedBase64_Extra;
        }

        /**
         * 是否需要将extra 用base64转码 默认需要
         * @param needBase64_Extra
         */
        public void setNeedBase64_Extra(boolean needBase64_Extra) {
            isNeedBase64_Extra = needBase64_Extra;
        }
    }


}
