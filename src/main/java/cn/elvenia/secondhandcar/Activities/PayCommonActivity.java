/*
 * Checkout screen shared by four paid services, chosen by the PayType extra: a 4S condition query,
 * vehicle type recognition, car valuation and a yearly check. A static startAc* launcher packs the
 * service's parameters into the intent. init dispatches to that service's start* method, which
 * fetches prices from the server (4S, vehicle type) or reads them from the intent, then feeds
 * setInitData. From there changeCoupon, changeDeduction and calculateRealityMoney keep the shown
 * total in step with the chosen coupon and points; every amount is integer cents. pay sends the
 * order through balance or a third-party channel, and onActivityResult routes the outcome to the
 * service's success method.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.IpAdressUtils;
import cn.elvenia.secondhandcar.Tools.ToastSet;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.CouponInfo;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.CarModelPayInfo;
import cn.elvenia.secondhandcar.model.result.CouponSelectorInfo;
import cn.elvenia.secondhandcar.model.result.PayQxInfo;
import cn.elvenia.secondhandcar.model.result.Price4SInfo;
import cn.elvenia.secondhandcar.model.result.SelectCouponInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.secondhandcar.widge.BalanceDeficientPopup;
import cn.elvenia.secondhandcar.widge.Coupon4sSelectorPopup;
import cn.elvenia.secondhandcar.widge.CouponSelectorPopup;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PayCommonActivity extends BaseActivity {

    /**
     * Opens the recharge screen when the balance is short. A RESULT_OK reply to this code reloads
     * the whole screen through init, so the code must stay distinct from REQUEST_CODE_PAYMENT.
     */
    private static final int REQUEST_CODE_BALANCE_DEFICIENT = 1001;
    /**
     * PAY_TYPE carries one of the four PAY_TYPE_* values that init and every later payType
     * comparison switch on. Each service's PARAMS_* keys are written by its startAc* method and
     * read back by its start* method, so a renamed key must change in both.
     */
    private static final String PAY_TYPE = "PayType";
    private static final String PAY_TYPE_4S = "4S";
    private static final String PARAMS_4S_IS_TEXT = "Params4SIsText";
    private static final String PARAMS_4S_VIN = "Params4SVin";
    private static final String PARAMS_4S_ENGINE = "Params4SEngine";

    private static final String PAY_TYPE_VEHICLE_TYPE = "VehicleType";
    private static final String PARAMS_VT_ORDER_NUMBER = "ParamsVTOrderNumber";
    private static final String PARAMS_VT_VIN = "ParamsVTVin";

    private static final String PAY_TYPE_CAR_EVALUATE = "CarEvaluate";
    private static final String PARAMS_CE_VIN = "ParamsCEVin";
    private static final String PARAMS_CE_ORDER_NO = "ParamsCEOrderNo";
    private static final String PARAMS_CE_ENGINE_NUM = "ParamsCEEngineNum";
    private static final String PARAMS_CE_AMOUNT = "ParamsCEAmount";
    private static final String PARAMS_CE_BALANCE = "ParamsCEBalance";
    private static final String PARAMS_CE_COUPON_NUM = "ParamsCECouponNum";
    private static final String PARAMS_CE_INTEGRAL = "ParamsCEIntegral";
    private static final String PARAMS_CE_TO_MONEY = "ParamsCEToMoney";
    private static final String PARAMS_CE_COUPON = "ParamsCECoupon";

    private static final String PAY_TYPE_YEAR_CHECK = "YearCheck";
    private static final String PARAMS_YC_TITLE = "ParamsYCTitle";
    private static final String PARAMS_YC_ORDER_NO = "ParamsYCOrderNo";
    private static final String PARAMS_YC_AMOUNT = "ParamsYCAmount";
    private static final String PARAMS_YC_INTEGRAL = "ParamsYCIntegral";
    private static final String PARAMS_YC_TO_MONEY = "ParamsYCToMoney";


    /**
     * Request code for PayMiddlewareActivity. onActivityResult reads its "pay_result" extra only
     * under this code.
     */
    private static final int REQUEST_CODE_PAYMENT = 1999;

    /**
     * Channel codes stored in selPayType; 0, the initial value, means none chosen yet. The channel
     * methods test only for PAY_BALANCE and PAY_WECHAT, so any other value is sent to the server
     * as Alipay.
     */
    private static final int PAY_BALANCE = 1;
    private static final int PAY_ALI = 2;
    private static final int PAY_WECHAT = 3;

    /**
     * 共同参数
     */
    @Bind(R.id.pay_amount)
    TextView payAmount;
    @Bind(R.id.payee)
    TextView payee;
    /**
     * Amount due before coupon and points, and the wallet balance, both in cents. For example,
     * 2950 is shown as 29.50 after division by 100.0.
     */
    private int needPayMoney;
    private int balance;

    /**
     * 输入的参数
     */
    private String payType;

    /**
     * 组件
     */
    @Bind(R.id.detail)
    TextView detail;

    /**
     * 优惠卷
     */
    @Bind(R.id.coupon)
    View coupon;
    @Bind(R.id.coupon_desc)
    TextView couponDesc;
    private CouponInfo couponInfo;
    /**
     * -1 means the coupon count is unknown. changeCoupon keeps the coupon row enabled at -1 and
     * disables it at 0 or below, and onViewClick ignores coupon taps only at exactly 0.
     */
    private int couponNum = -1;

    /**
     * 积分抵扣
     */
    @Bind(R.id.total_integral)
    TextView totalIntegral;
    @Bind(R.id.integral_deduction_money)
    TextView integralDeductionMoney;
    @Bind(R.id.integral_deduction_sel)
    View integralDeductionSel;
    /**
     * integral is the user's point total and is only displayed. deductionMoney is the most the
     * points may take off, in cents. realityDeductionMoney is that figure capped by what remains
     * after the coupon. selDeduction records whether the user has switched the deduction on, and
     * only then does the cap count toward the total.
     */
    private int integral;
    private int deductionMoney;
    private int realityDeductionMoney;
    private boolean selDeduction;


    /**
     * 4S独有
     * */
    private Coupon4sSelectorPopup select4SCouponPop;
    private String params4SIsText;
    private String params4SVin;
    private String params4SEngine;

    /**
     * 支付
     */
    @Bind(R.id.balance_num)
    TextView balanceNum;
    @Bind(R.id.balance_pay_line)
    View balancePayLine;
    @Bind(R.id.balance_pay)
    View balancePay;
    @Bind(R.id.balance_pay_sel)
    View balancePaySel;
    @Bind(R.id.ali_pay_sel)
    View aliPaySel;
    @Bind(R.id.wechat_pay_sel)
    View wechatPaySel;
    /**
     * Set only through selPayType(int), which also updates the three indicators. pay reads it but
     * may override its own copy.
     */
    private int selPayType = 0;
    @Bind(R.id.pay)
    TextView pay;

    @Bind(R.id.progress_bar)
    View progressBar;
    @Bind(R.id.content)
    View content;

    /**
     * Created with the activity on the main thread. Its only use is re-enabling the pay button
     * after a delay.
     */
    private Handler handler = new Handler();

    /**
     * Each launcher writes PAY_TYPE plus that service's extras and opens the screen through
     * pushActivity. Here 4S prices are not passed; get4Sprice fetches them using isText and vin.
     */
    public static void startAc4S(BaseActivity activity, String isText, String vin, String engineNum) {
        Intent intent = new Intent(activity, PayCommonActivity.class);
        intent.putExtra(PAY_TYPE, PAY_TYPE_4S);
        intent.putExtra(PARAMS_4S_IS_TEXT, isText);
        intent.putExtra(PARAMS_4S_VIN, vin);
        intent.putExtra(PARAMS_4S_ENGINE, engineNum);
        activity.pushActivity(intent);

    }

    /**
     * Only the order number and vin travel in the intent. Price, balance and coupons are fetched
     * in getVehicleTypePrice.
     */
    public static void startAcVehicleType(BaseActivity activity, String orderNumber, String vin) {
        Intent intent = new Intent(activity, PayCommonActivity.class);
        intent.putExtra(PAY_TYPE, PAY_TYPE_VEHICLE_TYPE);
        intent.putExtra(PARAMS_VT_ORDER_NUMBER, orderNumber);
        intent.putExtra(PARAMS_VT_VIN, vin);

        activity.pushActivity(intent);
    }

    /**
     * Car valuation passes every amount already in cents; startCarEvaluate hands them to
     * setInitData without scaling. couponInfo is read back with getSerializableExtra. rebatesCount
     * becomes couponNum, so passing 0 disables the coupon row.
     */
    public static void startAcCarEvaluate(BaseActivity activity, int price, int balance, String vin, int rebatesCount, String orderNo, String enginenum, int integral, int integralTotalmoney, CouponInfo couponInfo) {
        Intent intent = new Intent(activity, PayCommonActivity.class);
        intent.putExtra(PAY_TYPE, PAY_TYPE_CAR_EVALUATE);
        intent.putExtra(PARAMS_CE_AMOUNT, price);
        intent.putExtra(PARAMS_CE_BALANCE, balance);
        intent.putExtra(PARAMS_CE_VIN, vin);
        intent.putExtra(PARAMS_CE_COUPON_NUM, rebatesCount);
        intent.putExtra(PARAMS_CE_ORDER_NO, orderNo);
        intent.putExtra(PARAMS_CE_ENGINE_NUM, enginenum);
        intent.putExtra(PARAMS_CE_INTEGRAL, integral);
        intent.putExtra(PARAMS_CE_TO_MONEY, integralTotalmoney);
        intent.putExtra(PARAMS_CE_COUPON, couponInfo);
        activity.pushActivity(intent);
    }

    /**
     * total is the user's point count and toMoney the points' cash cap in cents; startYearCheck
     * reads them under PARAMS_YC_INTEGRAL and PARAMS_YC_TO_MONEY.
     */
    public static void startAcYearCheck(BaseActivity ac, String title, String no, int amount, int total, int toMoney) {
        Intent intent = new Intent(ac, PayCommonActivity.class);
        intent.putExtra(PAY_TYPE, PAY_TYPE_YEAR_CHECK);
        intent.putExtra(PARAMS_YC_TITLE, title);
        intent.putExtra(PARAMS_YC_ORDER_NO, no);
        intent.putExtra(PARAMS_YC_AMOUNT, amount);
        intent.putExtra(PARAMS_YC_INTEGRAL, total);
        intent.putExtra(PARAMS_YC_TO_MONEY, toMoney);
        ac.pushActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_pay_common;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // A recreated instance, one that has saved state, is closed instead of restored. The
        // screen therefore only ever runs from its launching intent and never with fields left
        // unset by a lost request.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        init();
    }

    /**
     * Also re-run after a successful recharge, which refetches the service's prices and balance. A
     * missing or unknown PayType closes the screen immediately.
     */
    private void init() {
        payee.setText("示例收款单位");
        payType = getIntent().getStringExtra(PAY_TYPE);
        if (TextUtils.equals(PAY_TYPE_4S, payType)) {
            start4S();
        } else if (TextUtils.equals(PAY_TYPE_VEHICLE_TYPE, payType)) {
            startVehicleType();
        } else if (TextUtils.equals(PAY_TYPE_CAR_EVALUATE, payType)) {
            startCarEvaluate();
        } else if (TextUtils.equals(PAY_TYPE_YEAR_CHECK, payType)) {
            startYearCheck();
        } else {
            finish();
        }
    }

    /**
     * One handler for every clickable view. The coupon branch opens the shared selector for 4S and
     * car valuation and the vehicle-type list for vehicle type. A year-check tap matches no branch
     * and does nothing.
     */
    @OnClick({R.id.integral_deduction, R.id.coupon, R.id.balance_pay, R.id.ali_pay, R.id.wechat_pay, R.id.pay, R.id.nav_back})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.nav_back: {
                finish();
            }
            break;
            case R.id.integral_deduction: {
                changeDeduction(!selDeduction);
            }
            break;
            case R.id.coupon: {
                // 0 means no coupons were reported. The unknown count -1 still lets the selector
                // open.
                if (couponNum == 0) {
                    return;
                }
                if (TextUtils.equals(PAY_TYPE_4S, payType)) {
                    popup4SorCECouponSelect();
                }else if (TextUtils.equals(PAY_TYPE_VEHICLE_TYPE, payType)) {
                    selectVehicleTypeCoupon();
                } else if (TextUtils.equals(PAY_TYPE_CAR_EVALUATE, payType)) {
                    popup4SorCECouponSelect();
                }
            }
            break;
            case R.id.balance_pay: {
                selPayType(PAY_BALANCE);
            }
            break;
            case R.id.ali_pay: {
                selPayType(PAY_ALI);
            }
            break;
            case R.id.wechat_pay: {
                selPayType(PAY_WECHAT);
            }
            break;
            case R.id.pay: {
                pay(v);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                // The pay screen reports through the "pay_result" extra. Only "success" reaches a
                // service's success method; "invalid" and anything else show a toast and keep the
                // screen open for another attempt. A result code other than RESULT_OK also counts
                // as failure.
                String result = data.getExtras().getString("pay_result");
                /**
                 * success: 支付成功
                 * invalid: 未安装微信客户端
                 * fail   : 支付失败
                 */
                if (result.equals("success")) {
                    if (TextUtils.equals(PAY_TYPE_4S, payType)) {
                        pay4SSucceed();
                    } else if (TextUtils.equals(payType, PAY_TYPE_VEHICLE_TYPE)){
                        payVehicleTypeSucceed();
                    } else if (TextUtils.equals(payType, PAY_TYPE_CAR_EVALUATE)) {
                        payCarEvaluateSucceed();
                    } else if (TextUtils.equals(payType, PAY_TYPE_YEAR_CHECK)){
                        payYearCheckSucceed();
                    }
                } else if (result.equals("invalid")) {
                    Tools.showToast(this, "未安装微信客户端");
                } else {
                    Tools.showToast(this, "支付失败");
                }
            } else {
                Tools.showToast(this, "支付失败");
            }
        } else if (REQUEST_CODE_BALANCE_DEFICIENT == requestCode && RESULT_OK == resultCode) {
            // A recharge that returns RESULT_OK reloads prices and balance from scratch. Any other
            // result leaves the current figures unchanged.
            init();
        }
    }

    /**
     * Stores amounts in cents and the points, fills the labels, then applies the initial coupon
     * through changeCoupon, which also recomputes the points cap and the button total. couponNum
     * must be stored first because changeCoupon reads it. The channel is chosen last.
     */
    private void setInitData(int realityMoney, int balance, int integral, int integralTotalMoney, int couponNum, CouponInfo couponInfo) {
        this.needPayMoney = realityMoney;
        this.balance = balance;
        this.integral = integral;
        this.deductionMoney = integralTotalMoney;
        this.couponNum = couponNum;

        payAmount.setText(Tools.reservedDecimal(needPayMoney / 100.0, 2));
        totalIntegral.setText("(共" + integral + "积分，满100积分可用)");
        balanceNum.setText("(可用余额" + Tools.reservedDecimal(balance / 100.0, 2) + "元)");

        changeCoupon(couponInfo);

        // Year check has no balance option, so its row is hidden and Alipay preselected. Elsewhere
        // balance is preselected only if it covers the full amount before coupon and points. For
        // example, with 2950 due, a balance of 3000 picks balance and 2900 picks Alipay.
        if (TextUtils.equals(PAY_TYPE_YEAR_CHECK, payType)) {
            balancePayLine.setVisibility(View.GONE);
            balancePay.setVisibility(View.GONE);
            selPayType(PAY_ALI);
        } else {
            if (balance >= realityMoney) {
                selPayType(PAY_BALANCE);
            } else {
                selPayType(PAY_ALI);
            }
        }

    }

    /**
     * Toggled by the points row. Only the selection changes; the cap in realityDeductionMoney was
     * already set by changeCoupon.
     */
    private void changeDeduction(boolean select) {
        selDeduction = select;
        integralDeductionSel.setSelected(select);
        calculateRealityMoney();
    }

    /**
     * Called at setup and after each coupon choice, with null meaning no coupon. It sets the
     * coupon label, recomputes the points cap against the remaining amount, and refreshes the
     * total, so the cap always follows the current coupon.
     */
    private void changeCoupon(CouponInfo couponInfo) {
        /**
         * 优惠卷
         */
        if (couponNum <= 0 && -1 != couponNum) {
            // Reached when couponNum is 0 or a negative other than -1. Any coupon passed in is
            // dropped, so a selection cannot apply while no coupons are reported.
            this.couponInfo = null;
            coupon.setEnabled(false);
            couponDesc.setText("无可用优惠券");
        } else {
            this.couponInfo = couponInfo;
            coupon.setEnabled(true);
            if (couponInfo == null) {
                couponDesc.setText("使用优惠券");
            } else {
                couponDesc.setText(Tools.subZeroAndDot(couponInfo.fee / 100d) + "元优惠券");
            }
        }

        /**
         * 积分抵扣
         */
        int couponFee = null != couponInfo ? couponInfo.fee : 0;

        // Points may cover only what the coupon leaves, never below zero. For example, with 5000
        // due and a 1000 coupon, 4000 remains; points worth 6000 are capped to 4000. With a 6000
        // coupon the remainder is -1000, so the cap is 0.
        int reduceCouponFee = needPayMoney - couponFee;
        if (reduceCouponFee >= deductionMoney) {
            realityDeductionMoney = deductionMoney;
        } else {
            realityDeductionMoney = reduceCouponFee > 0 ? reduceCouponFee : 0;
        }

        // Shows the cap whether or not the deduction is selected, so the user sees what switching
        // it on would save.
        String desc = realityDeductionMoney > 0 ? Tools.reservedDecimal(realityDeductionMoney / 100.0, 2) : "0";
        integralDeductionMoney.setText("-" + desc + "元");

        calculateRealityMoney();
    }

    /**
     * Updates only the button label; pay recomputes the same figures itself. For example, 5000 due
     * minus a 1000 coupon minus 4000 selected points gives 0, and a result of 0 or less is shown
     * as "0".
     */
    private void calculateRealityMoney() {
        int deductionFee = selDeduction ? realityDeductionMoney : 0;
        int couponFee = null != couponInfo ? couponInfo.fee : 0;

        int money = needPayMoney - deductionFee - couponFee;
        String desc = money > 0 ? Tools.reservedDecimal(money / 100.0, 2) : "0";
        pay.setText("确认付款(¥" + desc + ")");
    }

    /**
     * For types 1 to 3 exactly one indicator is marked. Any other value clears all three.
     */
    private void selPayType(int type) {
        selPayType = type;

        balancePaySel.setSelected(PAY_BALANCE == type);
        aliPaySel.setSelected(PAY_ALI == type);
        wechatPaySel.setSelected(PAY_WECHAT == type);
    }

    /**
     * Works on local copies: payMode may be switched to balance for this request only, and coupon
     * fee and id are taken from the current couponInfo.
     */
    private void pay(final View v) {
        int payMode = selPayType;
        int deductionFee = selDeduction ? realityDeductionMoney : 0;
        int couponFee = 0;
        String couponID = null;
        if (null != couponInfo) {
            couponFee = couponInfo.fee;
            couponID = couponInfo.id;
        }

        // Balance cannot cover what is left after coupon and points. For example, 5000 due, a 1000
        // coupon, no points and a 3000 balance give 4000, which is below 5000, so the request is
        // blocked. Car valuation only shows a toast; the others offer a recharge popup that
        // reports back under REQUEST_CODE_BALANCE_DEFICIENT.
        if (PAY_BALANCE == payMode && (deductionFee + balance + couponFee) < needPayMoney) {
            if (TextUtils.equals(PAY_TYPE_CAR_EVALUATE, payType)) {
                Tools.showToast(this, "余额不足，请选择其他支付方式");
            } else {
                try {
                    BalanceDeficientPopup.newInstance(new BalanceDeficientPopup.CallBack() {
                        @Override
                        public void goRecharge() {
                            RechargeActivity.startAcBalanceDeficient(PayCommonActivity.this, REQUEST_CODE_BALANCE_DEFICIENT);
                        }
                    }).show(getSupportFragmentManager(), null);
                } catch (Exception e) {
                }
            }
            return;
        } else if (PAY_BALANCE != payMode && (deductionFee + couponFee) >= needPayMoney) {
            // Coupon and points already cover the whole amount, so nothing is left for a third
            // party and the balance request is sent. For example, 3000 due with a 2000 coupon and
            // 1000 points gives 3000 ≥ 3000. payYearCheck has no balance request and sends this
            // case as Alipay.
            payMode = PAY_BALANCE;
        }

        // Disabling the button for one second blocks a second submission from a quick double tap.
        // The re-enable is skipped if the screen is already closing.
        v.setEnabled(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                v.setEnabled(true);
            }
        }, 1000);

        // Dispatches on payType. Year check takes no coupon id because its coupon row is always
        // disabled.
        if (TextUtils.equals(PAY_TYPE_4S, payType)) {
            pay4S(payMode, couponID, deductionFee);
        } else if (TextUtils.equals(PAY_TYPE_VEHICLE_TYPE, payType)){
            payVehicleType(payMode, couponID, deductionFee);
        } else if (TextUtils.equals(PAY_TYPE_CAR_EVALUATE, payType)) {
            payCarEvaluate(payMode, couponID, deductionFee);
        } else if (TextUtils.equals(PAY_TYPE_YEAR_CHECK, payType)) {
            payYearCheck(payMode, deductionFee);
        }
    }

    /** 4S */
    private void start4S() {
        // Only the 4S text and extras are set here. Amounts, balance and coupons arrive with the
        // price reply.
        detail.setText("4S车况查询");

        /**
         * 初始化
         */
        params4SIsText = getIntent().getStringExtra(PARAMS_4S_IS_TEXT);
        params4SVin = getIntent().getStringExtra(PARAMS_4S_VIN);
        params4SEngine = getIntent().getStringExtra(PARAMS_4S_ENGINE);

        /**
         * 获取支付价格及优惠
         */
        get4Sprice(params4SIsText, params4SVin);
    }

    /**
     * The content stays hidden behind the spinner until the reply arrives. Any failure, whether a
     * network error, a null result or a parse error, reaches a dialog that cannot be cancelled and
     * whose dismissal closes the screen, so the user never pays against missing figures.
     */
    private void get4Sprice(String istext, String vin) {
        content.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        RequestManager.instance().get4SPrice(istext, vin, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException exception) {
                // The reply can arrive after the screen closed, so every callback here returns
                // early when isFinishing is true.
                if (isFinishing()) {
                    return;
                }

                progressBar.setVisibility(View.GONE);

                // Only a parsed reply returns before the dialog. An exception, a null result or a
                // caught parse error all fall through to it.
                if (exception == null && null != result) {
                    try {
                        Type type = new TypeToken<BaseResult<Price4SInfo>>() {
                        }.getType();
                        BaseResult<Price4SInfo> baseResult = Tools.gson.fromJson(result.toString(), type);
                        Price4SInfo info = baseResult.data;
                        // price and balance come in yuan and are scaled to cents, rounded to the
                        // nearest cent, so 29.5 becomes 2950. toMoney is used as cents without scaling.
                        PayCommonActivity.this.setInitData((int) Math.round(info.price * 100), (int) Math.round(info.balance * 100), info.integral, info.toMoney, info.CouponNum, CouponInfo.create(info.selected));
                        content.setVisibility(View.VISIBLE);
                        // Skips the error dialog below.
                        return;
                    } catch (Exception e) {
                    }
                }

                /** 获取数据失败 */
                new android.support.v7.app.AlertDialog.Builder(getActivity()).setCancelable(false).setTitle("获取支付信息出错").setPositiveButton("确定", null)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                PayCommonActivity.this.finish();
                            }
                        }).show();
            }
        });
    }

    private void popup4SorCECouponSelect() {
        // Created on first use and kept, so 4S and car valuation share one popup and one callback.
        if (null == select4SCouponPop) {
            select4SCouponPop = Coupon4sSelectorPopup.newInstance();
            select4SCouponPop.setSelectedCallBack(new Coupon4sSelectorPopup.SelectedCallBack() {
                @Override
                public void noUseCoupon() {
                    changeCoupon(null);
                }

                @Override
                public void selected(SelectCouponInfo.DataBean.ListBean info) {
                    // A null selection leaves the current coupon in place.
                    if (null == info) {
                        return;
                    }

                    changeCoupon(CouponInfo.create(info));
                }
            });
        }

        try {
            // Stops a second show while the popup is already open. A failing show is ignored,
            // leaving the screen unchanged.
            if (select4SCouponPop.isVisible()) {
                return;
            }
            select4SCouponPop.show(getSupportFragmentManager(), null);
        } catch (Exception e) {
        }
    }

    /**
     * A non-cancellable progress overlay blocks input until the callback dismisses it. The balance
     * request counts as paid whenever no exception comes back; its body is not read.
     */
    private void pay4S(int selPayType, String couponId, int deductionFee) {
        final KProgressHUD hud = Tools.createHUD(this);
        hud.setCancellable(false);
        hud.show();

        if (PAY_BALANCE == selPayType) {
            RequestManager.instance().pay4SBalance(params4SVin, params4SIsText, couponId, deductionFee, new RequestManager.NetRequestHandler() {
                @Override
                public void onEnd(Object result, NetException exception) {
                    if (isFinishing()) {
                        return;
                    }
                    hud.dismiss();

                    if (exception == null) {
                        pay4SSucceed();
                    } else {
                        Tools.showErrorToast(getActivity(), exception);
                    }
                }
            });
            return;
        }

        // The server receives "alipay" or "wx", while the pay screen receives "1" or "2". Any mode
        // other than wechat, including balance, is sent as Alipay.
        String type = "alipay";
        String ptype = "1";

        if (PAY_WECHAT == selPayType) {
            type = "wx";
            ptype = "2";
        }

        // A final copy, because the anonymous callback below can only capture final locals.
        final String ptype1 = ptype;

        RequestManager.instance().to4SPay(params4SVin, params4SIsText, couponId, type, IpAdressUtils.getIpAdress(getActivity()), params4SEngine, deductionFee, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException exception) {
                if (isFinishing()) {
                    return;
                }
                hud.dismiss();

                if (exception == null && null != result) {
                    try {
                        Type type = new TypeToken<BaseResult<PayQxInfo>>() {
                        }.getType();
                        BaseResult<PayQxInfo> baseResult = Tools.gson.fromJson(result.toString(), type);
                        PayQxInfo info = baseResult.data;
                        // Hands the order number, final fee and body to PayMiddlewareActivity. The
                        // outcome comes back through onActivityResult under REQUEST_CODE_PAYMENT.
                        PayMiddlewareActivity.startAc(PayCommonActivity.this, new PayMiddlewareActivity.PayParam(ptype1, info.getOrderNo(), info.getFinalFee(), info.getBody()), REQUEST_CODE_PAYMENT);
                        return;
                    } catch (Exception e) {
                    }
                    // Reached only when the reply cannot be parsed into PayQxInfo.
                    ToastSet.showText(getActivity(), "支付失败");
                    return;
                }
                // Covers a network exception and a null result, which show the error toast
                // instead.
                Tools.showErrorToast(getActivity(), exception);
            }
        });
    }

    /** 支付4S成功 */
    private void pay4SSucceed() {
        // Opens the report record list with record_type "record_4s", then closes this screen so
        // Back does not return to a paid order.
        Tools.showToast(this, "支付成功,查看报告");
        Intent intent = new Intent(this, ReportRecordActivity.class);
        intent.putExtra("record_type", "record_4s");
        pushActivity(intent);
        finish();
    }


    /**
     * 车型识别
     * */
    private List<CouponSelectorInfo.Item> vTCouponArray = new ArrayList<>();

    private String paramsVTOrderNumber;
    private String paramsVTVin;

    /**
     * Stores the order number and vin for the later pay request, then loads prices.
     */
    private void startVehicleType() {
        detail.setText("车型识别");

        paramsVTOrderNumber = getIntent().getStringExtra(PARAMS_VT_ORDER_NUMBER);
        paramsVTVin = getIntent().getStringExtra(PARAMS_VT_VIN);

        getVehicleTypePrice(paramsVTOrderNumber, paramsVTVin);
    }

    /**
     * Two chained requests: price and balance first, then the coupon list requested with "1". The
     * spinner stays until the second request ends. Each of the three failure points shows the same
     * closing dialog.
     */
    private void getVehicleTypePrice(String orderNumber, String vin) {
        content.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        RequestManager.instance().carShiBiegetPrice(orderNumber, vin, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException exception) {
                if (isFinishing()) {
                    return;
                }

                if (exception == null && null != result) {
                    int balance = 0;
                    int payMoney = 0;
                    try {
                        CarModelPayInfo info = Tools.gson.fromJson(result.toString(),CarModelPayInfo.class);
                        CarModelPayInfo.DataBean data = info.data;
                        // payFee and userAccount are scaled to cents with rounding, as in the 4S
                        // reply.
                        payMoney = (int) Math.round(data.payFee * 100);
                        balance = (int) Math.round(data.userAccount * 100);
                    }catch (Exception e) {
                        /** 获取数据失败 */
                        new android.support.v7.app.AlertDialog.Builder(getActivity()).setCancelable(false).setTitle("获取支付信息出错").setPositiveButton("确定", null)
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        PayCommonActivity.this.finish();
                                    }
                                }).show();
                        return;
                    }

                    // Final copies so the nested callback can capture the parsed amounts.
                    final int finalPayMoney = payMoney;
                    final int finalBalance = balance;

                    RequestManager.instance().getPayCouponList("1", new RequestManager.NetRequestHandler() {
                        @Override
                        public void onEnd(Object result, NetException exception) {
                            if (isFinishing()) {
                                return;
                            }
                            progressBar.setVisibility(View.GONE);

                            if (exception == null && null != result) {
                                try {
                                    Type type = new TypeToken<BaseResult<CouponSelectorInfo>>() {
                                    }.getType();
                                    BaseResult<CouponSelectorInfo> baseResult = Tools.gson.fromJson(result.toString(), type);
                                    CouponSelectorInfo info = baseResult.data;

                                    // The list is reloaded after a recharge, so start from empty
                                    vTCouponArray.clear();
                                    CouponInfo couponInfo = null;
                                    if (null != info.getList()) {
                                        vTCouponArray.addAll(info.getList());
                                        // The preselected coupon is used only when a list came
                                        // back. A null list leaves both the list and the
                                        // preselection empty.
                                        if (null != info.selected) {
                                            couponInfo = CouponInfo.create(info.selected);
                                        }
                                    }

                                    // vTCouponArray is emptied above, so after a recharge reload
                                    // it holds only the latest coupon list. Its size becomes
                                    // couponNum, and an empty list gives 0, which disables the
                                    // coupon row in changeCoupon.
                                    int couponNum = vTCouponArray.size();

                                    setInitData(finalPayMoney, finalBalance, info.integral, info.toMoney, couponNum, couponInfo);

                                    content.setVisibility(View.VISIBLE);
                                    return;
                                } catch (Exception e) {

                                }
                            }

                            /** 获取数据失败 */
                            new android.support.v7.app.AlertDialog.Builder(getActivity()).setCancelable(false).setTitle("获取支付信息出错").setPositiveButton("确定", null)
                                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            PayCommonActivity.this.finish();
                                        }
                                    }).show();
                        }
                    });
                } else {
                    /** 获取数据失败 */
                    new android.support.v7.app.AlertDialog.Builder(getActivity()).setCancelable(false).setTitle("获取支付信息出错").setPositiveButton("确定", null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    PayCommonActivity.this.finish();
                                }
                            }).show();
                }
            }
        });
    }

    private void selectVehicleTypeCoupon() {
        // A new popup is built on each tap from the current vTCouponArray, so it always lists the
        // latest loaded coupons.
        CouponSelectorPopup pop = CouponSelectorPopup.newInstance(vTCouponArray);
        pop.setSelectedCallBack(new CouponSelectorPopup.SelectedCallBack() {
            @Override
            public void noUseCoupon() {
                changeCoupon(null);
            }

            @Override
            public void selected(CouponSelectorInfo.Item item) {
                changeCoupon(CouponInfo.create(item));
            }
        });
        try {
            pop.show(getSupportFragmentManager(), null);
        } catch (Exception e) {
        }
    }

    /**
     * Same flow as pay4S. The balance request sends an empty string as its third argument, and the
     * third-party path sends the IP from IpAdressUtils.
     */
    private void payVehicleType(int payMode, String couponId, int deductionFee) {
        final KProgressHUD hud = Tools.createHUD(this);
        hud.setCancellable(false);
        hud.show();

        if (PAY_BALANCE == payMode) {
            RequestManager.instance().payCarShiBieBalance(paramsVTOrderNumber, paramsVTVin, "", couponId, deductionFee, new RequestManager.NetRequestHandler() {
                @Override
                public void onEnd(Object result, NetException exception) {
                    if (isFinishing()) {
                        return;
                    }
                    hud.dismiss();

                    if (exception == null) {
                        payVehicleTypeSucceed();
                    } else {
                        Tools.showErrorToast(getActivity(), exception);
                    }
                }
            });
            return;
        }

        String type = "alipay";
        String ptype = "1";

        if (PAY_WECHAT == payMode) {
            type = "wx";
            ptype = "2";
        }

        final String ptype1 = ptype;

        // The third-party request carries the vin, channel, IP, order number, coupon and points.
        RequestManager.instance().toCarModelPay(paramsVTVin, type, IpAdressUtils.getIpAdress(this), paramsVTOrderNumber, couponId, deductionFee, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException exception) {
                if (isFinishing()) {
                    return;
                }
                hud.dismiss();

                if (exception == null && null != result) {
                    try {
                        Type type = new TypeToken<BaseResult<PayQxInfo>>() {
                        }.getType();
                        BaseResult<PayQxInfo> baseResult = Tools.gson.fromJson(result.toString(), type);
                        PayQxInfo info = baseResult.data;
                        PayMiddlewareActivity.startAc(PayCommonActivity.this, new PayMiddlewareActivity.PayParam(ptype1, info.getOrderNo(), info.getFinalFee(), info.getBody()), REQUEST_CODE_PAYMENT);
                        return;
                    } catch (Exception e) {
                    }
                    ToastSet.showText(getActivity(), "支付失败");
                    return;
                }
                Tools.showErrorToast(getActivity(), exception);
            }
        });
    }

    /** 支付车型识别成功 */
    private void payVehicleTypeSucceed() {
        // Opens the recognition history and closes this screen.
        Tools.showToast(this, "支付成功,查看报告");
        pushActivity(new Intent(this, CarShiBieHistoryActivity.class));
        finish();
    }

    /**
     * 车辆估价
     * */
    private String paramsCEVin;
    private String paramsCEOrderNo;
    private String paramsCEEngineNum;

    /**
     * No request is made; every value comes from the intent, with 0 as the default. A missing
     * amount therefore shows 0 due, and a missing coupon count disables the coupon row.
     */
    private void startCarEvaluate() {
        detail.setText("车辆估价");

        paramsCEVin = getIntent().getStringExtra(PARAMS_CE_VIN);
        paramsCEOrderNo = getIntent().getStringExtra(PARAMS_CE_ORDER_NO);
        paramsCEEngineNum = getIntent().getStringExtra(PARAMS_CE_ENGINE_NUM);

        int amount = getIntent().getIntExtra(PARAMS_CE_AMOUNT, 0);
        int balance = getIntent().getIntExtra(PARAMS_CE_BALANCE, 0);
        int paramsCouponNum = getIntent().getIntExtra(PARAMS_CE_COUPON_NUM, 0);
        int integral = getIntent().getIntExtra(PARAMS_CE_INTEGRAL, 0);
        int toMoney = getIntent().getIntExtra(PARAMS_CE_TO_MONEY, 0);
        // Read with getSerializableExtra because startAcCarEvaluate stores the coupon as an extra
        // object. null means no preselected coupon.
        CouponInfo couponInfo = (CouponInfo) getIntent().getSerializableExtra(PARAMS_CE_COUPON);

        setInitData(amount, balance, integral, toMoney, paramsCouponNum, couponInfo);

        progressBar.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    /**
     * Same flow as pay4S, with the order number added to both requests and "1" passed as the
     * second argument.
     */
    private void payCarEvaluate(int payMode, String couponId, int deductionFee) {
        final KProgressHUD hud = Tools.createHUD(this);
        hud.setCancellable(false);
        hud.show();

        if (PAY_BALANCE == payMode) {
            RequestManager.instance().payEvaluateBalance(paramsCEVin, "1", couponId, paramsCEOrderNo, deductionFee, new RequestManager.NetRequestHandler() {
                @Override
                public void onEnd(Object result, NetException exception) {
                    if (isFinishing()) {
                        return;
                    }
                    hud.dismiss();

                    if (exception == null) {
                        payCarEvaluateSucceed();
                    } else {
                        Tools.showErrorToast(getActivity(), exception);
                    }
                }
            });
            return;
        }

        String type = "alipay";
        String ptype = "1";

        if (PAY_WECHAT == payMode) {
            type = "wx";
            ptype = "2";
        }

        final String ptype1 = ptype;

        RequestManager.instance().toEvaluatePay(paramsCEVin, "1", couponId, type, IpAdressUtils.getIpAdress(getActivity()), paramsCEEngineNum, paramsCEOrderNo, deductionFee, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException exception) {
                if (isFinishing()) {
                    return;
                }
                hud.dismiss();

                if (exception == null && null != result) {
                    try {
                        Type type = new TypeToken<BaseResult<PayQxInfo>>() {
                        }.getType();
                        BaseResult<PayQxInfo> baseResult = Tools.gson.fromJson(result.toString(), type);
                        PayQxInfo info = baseResult.data;
                        PayMiddlewareActivity.startAc(PayCommonActivity.this, new PayMiddlewareActivity.PayParam(ptype1, info.getOrderNo(), info.getFinalFee(), info.getBody()), REQUEST_CODE_PAYMENT);
                        return;
                    } catch (Exception e) {
                    }
                    ToastSet.showText(getActivity(), "支付失败");
                    return;
                }
                Tools.showErrorToast(getActivity(), exception);
            }
        });
    }

    /**
     * Unlike the other services, only a toast is shown and the screen closes; no report screen is
     * opened.
     */
    private void payCarEvaluateSucceed() {
        Tools.showToast(this, "支付成功,查看报告");
        finish();
    }

    /**
     * 一年一检
     * */
    private String paramsYCTitle;
    private String paramsYCOrderNo;

    /**
     * The title from the intent becomes the detail text. Amount, points and cash cap arrive
     * already in cents.
     */
    private void startYearCheck() {
        paramsYCTitle = getIntent().getStringExtra(PARAMS_YC_TITLE);
        paramsYCOrderNo = getIntent().getStringExtra(PARAMS_YC_ORDER_NO);
        detail.setText(paramsYCTitle);

        int amount = getIntent().getIntExtra(PARAMS_YC_AMOUNT, 0);
        int integral = getIntent().getIntExtra(PARAMS_YC_INTEGRAL, 0);
        int toMoney = getIntent().getIntExtra(PARAMS_YC_TO_MONEY, 0);

        // Balance 0 and couponNum 0 leave the coupon row disabled with no coupon. setInitData
        // hides the balance row for this type and preselects Alipay.
        setInitData(amount, 0, integral, toMoney, 0, null);

        progressBar.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    /**
     * A single third-party request with no balance path. Any mode other than wechat, including a
     * switched-in PAY_BALANCE, is sent as Alipay, and the points deduction goes out as a decimal
     * string.
     */
    private void payYearCheck(int payMode, int deductionFee) {
        final KProgressHUD hud = Tools.createHUD(this);
        hud.setCancellable(false);
        hud.show();

        String type = "alipay";
        String ptype = "1";

        if (PAY_WECHAT == payMode) {
            type = "wx";
            ptype = "2";
        }

        final String ptype1 = ptype;

      RequestManager.instance().payYearCheck(paramsYCOrderNo,String.valueOf(deductionFee) ,type , IpAdressUtils.getIpAdress(PayCommonActivity.this), new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException exception) {
                if (isFinishing()) {
                    return;
                }
                hud.dismiss();

                if (exception == null && null != result) {
                    try {
                        Type type = new TypeToken<BaseResult<PayQxInfo>>() {
                        }.getType();
                        BaseResult<PayQxInfo> baseResult = Tools.gson.fromJson(result.toString(), type);
                        PayQxInfo info = baseResult.data;
                        PayMiddlewareActivity.startAc(PayCommonActivity.this, new PayMiddlewareActivity.PayParam(ptype1, info.getOrderNo(), info.getFinalFee(), info.getBody()), REQUEST_CODE_PAYMENT);
                        return;
                    } catch (Exception e) {

                    }
                    ToastSet.showText(getActivity(), "支付失败");
                    return;
                }
                Tools.showErrorToast(getActivity(), exception);

            }
        });


    }

    /**
     * Opens the yearly check record list through its startAc and closes this screen.
     */
    private void payYearCheckSucceed() {
        Tools.showToast(this, "支付成功");
        AtYearCheckRecordActivity.startAc(this);
        finish();
    }





}
