/*
 * Shows the signed-in user's finance car order and lets them pick a settlement plan: full payment,
 * instalments or returning the car. It also sends plan, car submission, contract and cancel
 * requests to the server. goActivity fetches the order and opens the screen only on success.
 * setupView then calls loadData, which fetches it again, parses it with Gson into orderInfo and
 * fills the views. The chosen plan lives in currentPalnStatus, set by playPlanCheck from the
 * server's planStatus or a row tap. The inner ApplyPop popup reads phoneNum, orderInfo and
 * currentPalnStatus, calls loadData after a successful apply or submission, and runs an SMS
 * countdown that onDestroy stops.
 */
package cn.elvenia.secondhandcar.Activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.SwipeMenuLayout;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.enums.CarFlag;
import cn.elvenia.secondhandcar.model.result.FinanceCarOrderInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.concurrent.CommonTask;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.tools.CarImgUrlUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wefika.flowlayout.FlowLayout;

public class FinanceCarOrderActivity extends BaseActivity {

    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @Bind(R.id.iv_car_pic)
    SimpleDraweeView ivCarPic;
    @Bind(R.id.img_today_tip)
    ImageView imgTodayTip;
    @Bind(R.id.tv_quasi_new_car)
    TextView tvQuasiNewCar;
    @Bind(R.id.tv_car_name)
    TextView tvCarName;
    @Bind(R.id.tv_time_and_trip)
    TextView tvTimeAndTrip;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_down_payment)
    TextView tvDownPayment;
    @Bind(R.id.tv_month_payment)
    TextView tvMonthPayment;
    @Bind(R.id.ll_car_content)
    LinearLayout llCarContent;
    @Bind(R.id.btnEdit)
    Button btnEdit;
    @Bind(R.id.btnDelete)
    Button btnDelete;
    @Bind(R.id.swipeMenu)
    SwipeMenuLayout swipeMenu;
    @Bind(R.id.tv_text_tip_show)
    TextView tvTextTipShow;
    @Bind(R.id.rl_ten_payments)
    RelativeLayout rlTenPayments;
    @Bind(R.id.tv_finance_down_pay)
    TextView tvFinanceDownPay;
    @Bind(R.id.tv_down_pay_state)
    TextView tvDownPayState;
    @Bind(R.id.tv_finance_month_pay)
    TextView tvFinanceMonthPay;
    @Bind(R.id.tv_finance_month_pay_number)
    TextView tvFinanceMonthPayNumber;
    @Bind(R.id.tv_finance_remain_price)
    TextView tvFinanceRemainPrice;
    @Bind(R.id.tv_finance_remain_tip)
    TextView tvFinanceRemainTip;
    @Bind(R.id.tv_first_year_month_pay)
    TextView tvFirstYearMonthPay;
    @Bind(R.id.tv_repayment_date)
    TextView tvRepaymentDate;
    @Bind(R.id.tv_repayment_numbers)
    TextView tvRepaymentNumbers;
    @Bind(R.id.tv_month_bill)
    TextView tvMonthBill;
    @Bind(R.id.cb_all_pay)
    CheckBox cbAllPay;
    @Bind(R.id.tv_all_pay)
    TextView tvAllPay;
    @Bind(R.id.cb_pay_hire_purchase)
    CheckBox cbPayHirePurchase;
    @Bind(R.id.tv_pay_hire_purchase)
    TextView tvPayHirePurchase;
    /**
     * Bound from the car-back id despite its name. It marks the return-car plan, PLAN_STATUS_EXIT.
     */
    @Bind(R.id.cb_car_back)
    CheckBox cbCarExit;
    @Bind(R.id.tv_car_back)
    TextView tvCarExit;
    @Bind(R.id.tv_select_pay_plan)
    TextView tvSelectPayPlan;
    @Bind(R.id.tv_select_plan_tip)
    TextView tvSelectPlanTip;

    @Bind(R.id.tv_carDetail)
    TextView tvCarDetail;

    @Bind(R.id.tv_commit_car)
    TextView tvCommitCar;

    @Bind(R.id.tv_car_hetong)
    TextView tvCarHetong;

    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.fl_label_content)
    FlowLayout flLabelContent;

    @Bind(R.id.ll_all_pay)
    LinearLayout llAllPay;

    @Bind(R.id.ll_hire_pay)
    LinearLayout llHirePay;

    @Bind(R.id.ll_car_back)
    LinearLayout llCarBack;
    @Bind(R.id.tv_go_payOrder)
    TextView tvGoPayOrder;
    @Bind(R.id.tv_cancel_payOrder)
    TextView tvCancelPayOrder;


    /**
     * Copied once in setupView from the cached user info. ApplyPop shows it in editCode and sends
     * it with the apply, submit and contract requests.
     */
    private String phoneNum;
    /**
     * Created on the first popup request and then reused, so its countdown state carries over
     * between showings.
     */
    private ApplyPop applyPop;
    /**
     * Null until the first successful loadData. The car detail, progress, cancel, pay and apply
     * handlers return early while it is null.
     */
    private FinanceCarOrderInfo.DataBean orderInfo;

    /**
     * The order reply only decides whether to open the screen. On an error a toast is shown and
     * nothing is pushed. On success the data is dropped, and loadData requests it again once the
     * screen is set up.
     */
    public static void goActivity(final BaseActivity activity) {
        RequestManager.instance().getFinanceOrder(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException error) {
                if (error == null) {
                    Intent intent = new Intent(activity, FinanceCarOrderActivity.class);
                    activity.pushActivity(intent);
                } else {
                    Tools.showErrorToast(activity, error);
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is assigned before the super call. Moving it after super.onCreate would
        // leave the base class's setup with whatever mLayoutId held before.
        mLayoutId = R.layout.activity_order_car;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        tvToolbarTitle.setText("我的订单");
        // Taps on these two checkboxes are ignored, so their checked state follows playPlanCheck,
        // which the ll_all_pay and ll_hire_pay rows call.
        cbAllPay.setClickable(false);
        cbPayHirePurchase.setClickable(false);
        // Chains through the cached user info with no null checks, so this screen expects a
        // logged-in user whose info has already been loaded.
        phoneNum = MainLogic.instance().getDataManager().getUserInfoResult().data.phoneNum;
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup's countdown reposts itself every second through CommonTask. Cancelling it here
        // keeps run from updating textCode after the activity is destroyed.
        if (applyPop != null) {
            applyPop.stopTimer();
        }
    }

    /**
     * Fetches the order and redraws the whole screen from it. It runs on setup and again after a
     * successful apply or car submission, so every branch below sets both visibility and content
     * rather than relying on the layout's defaults.
     */
    private void loadData() {
        RequestManager.instance().getFinanceOrder(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException error) {
                // The reply can arrive after the user has left. Returning here skips touching the
                // views of a finishing activity.
                if (isFinishing()) {
                    return;
                }

                if (error == null && response != null) {

                    // The response's string form is parsed again as JSON, so any response object
                    // whose toString yields the order JSON works.
                    FinanceCarOrderInfo info = new Gson().fromJson(response.toString(), FinanceCarOrderInfo.class);

                    orderInfo = info.data;
                    Uri uri = Uri.parse(orderInfo.carFirstImg);
                    FrescoUtil.displayImg(ivCarPic, uri, Tools.dip2px(ivCarPic.getContext(), 123), Tools.dip2px(ivCarPic.getContext(), 94));

                    tvCarName.setText(orderInfo.carTitle);
                    tvTimeAndTrip.setText(orderInfo.lookCity);

                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setText(getString(R.string.car_new_car_price_, orderInfo.guidePrice));

                    tvFinanceDownPay.setText(getString(R.string.format_yuan, orderInfo.sellFirst));
                    tvFinanceMonthPay.setText(getString(R.string.format_yuan, orderInfo.sellMonth));
                    tvFinanceMonthPayNumber.setText(getString(R.string.format_stage_, orderInfo.totalPeriod));

                    // payStatus "1" means the down payment is paid: the paid label shows and the
                    // pay and cancel actions are hidden. Any other value hides the label and shows
                    // pay and cancel.
                    if (orderInfo.payStatus.equals("1")) {
                        tvDownPayState.setVisibility(View.VISIBLE);
                        tvDownPayState.setText("已支付");
                        tvGoPayOrder.setVisibility(View.GONE);
                        tvCancelPayOrder.setVisibility(View.GONE);
                    } else {
                        tvDownPayState.setVisibility(View.GONE);
                        tvGoPayOrder.setVisibility(View.VISIBLE);
                        tvCancelPayOrder.setVisibility(View.VISIBLE);
                    }

                    tvFinanceRemainPrice.setText(getString(R.string.format_yuan, orderInfo.lastFee));
                    // Arguments fill the format string in the order stageTime, sellLatermonth,
                    // endPeriod, so they must match the placeholder order in
                    // R.string.format_period_times_price.
                    tvFinanceRemainTip.setText(getString(R.string.format_period_times_price, orderInfo.stageTime, orderInfo.sellLatermonth, orderInfo.endPeriod));
                    // The first-year monthly figure reuses sellMonth, the same value shown in
                    // tvFinanceMonthPay.
                    tvFirstYearMonthPay.setText(getString(R.string.format_yuan, orderInfo.sellMonth));

                    // An empty or null payDate hides the repayment date instead of showing a blank
                    // formatted line.
                    if (TextUtils.isEmpty(orderInfo.payDate)) {
                        tvRepaymentDate.setVisibility(View.GONE);
                    } else {
                        tvRepaymentDate.setVisibility(View.VISIBLE);
                        tvRepaymentDate.setText(getString(R.string.format_paydate, orderInfo.payDate));
                    }
                    // Both empty and "0" hide the count. For example, backPeriod "3" shows the
                    // format_stage text with "3", while "0" hides the line.
                    if (TextUtils.isEmpty(orderInfo.backPeriod) || orderInfo.backPeriod.equals("0")) {
                        tvRepaymentNumbers.setVisibility(View.GONE);
                    } else {
                        tvRepaymentNumbers.setVisibility(View.VISIBLE);
                        tvRepaymentNumbers.setText(getString(R.string.format_stage, orderInfo.backPeriod));
                    }

                    if (TextUtils.isEmpty(orderInfo.tagSign)) {
                        flLabelContent.setVisibility(View.GONE);
                    } else {
                        // Old labels are removed first, so a reload after apply or submitCar does
                        // not duplicate tags.
                        flLabelContent.removeAllViews();
                        // stringToList splits tagSign into items, and each item becomes one label
                        // view in the flow layout.
                        for (String item : CarImgUrlUtils.stringToList(orderInfo.tagSign)) {
                            addLabelView(item);
                        }
                        flLabelContent.setVisibility(View.VISIBLE);
                    }

                    tvMonthBill.setText(orderInfo.paymentRecord);

                    // planStatus "0" to "3" map to PLAN_STATUS_NONE, ALL, FENQI and EXIT. Any
                    // other value leaves currentPalnStatus and the checkboxes as they were, so
                    // after a reload the user's last tapped row stays selected.
                    if (orderInfo.planStatus.equals("0")) {
                        playPlanCheck(0);
                    } else if (orderInfo.planStatus.equals("1")) {
                        playPlanCheck(1);
                    } else if (orderInfo.planStatus.equals("2")) {
                        playPlanCheck(2);
                    } else if (orderInfo.planStatus.equals("3")) {
                        playPlanCheck(3);
                    }

                    // isApply "1" unlocks plan selection: the submit link is enabled, the tip
                    // shows, and the three rows accept taps. Otherwise the rows are made
                    // unclickable, which stops their bound listeners from firing.
                    if (orderInfo.isApply.equals("1")) {
                        tvSelectPayPlan.setEnabled(true);
                        tvSelectPlanTip.setVisibility(View.VISIBLE);
                        llAllPay.setClickable(true);
                        llHirePay.setClickable(true);
                        llCarBack.setClickable(true);
                    } else {
                        tvSelectPayPlan.setEnabled(false);
                        tvSelectPlanTip.setVisibility(View.GONE);
                        llAllPay.setClickable(false);
                        llHirePay.setClickable(false);
                        llCarBack.setClickable(false);
                    }

                    // proStatus "0" shows the purchase-progress link, and any other value hides
                    // it.
                    if (orderInfo.proStatus.equals("0")) {
                        tvCommitCar.setVisibility(View.VISIBLE);
                    } else {
                        tvCommitCar.setVisibility(View.GONE);
                    }
                } else {
                    // Covers both a failed request and a successful call that returned no body.
                    Tools.showErrorToast(FinanceCarOrderActivity.this, error);
                }
            }
        });
    }

    /**
     * Inflated with the flow layout as parent but not attached, then given fresh FlowLayout params
     * with 6 dp margins on every side before it is added explicitly.
     */
    private void addLabelView(String label) {
        TextView labelView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_flag_finance_order, flLabelContent, false);

        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);

        int dipPadding = Tools.dip2px(getApplicationContext(), 6);
        params.setMargins(dipPadding, dipPadding, dipPadding, dipPadding);
        labelView.setLayoutParams(params);
        labelView.setText(label);
        flLabelContent.addView(labelView);
    }

    /**
     * Plan codes shared by playPlanCheck, the row handlers, ApplyPop.setPopType and the apply
     * request, which sends the number itself. They line up with the server's planStatus strings
     * "0" to "3".
     */
    public final int PLAN_STATUS_NONE = 0;
    public final int PLAN_STATUS_ALL = 1;
    public final int PLAN_STATUS_FENQI = 2;
    public final int PLAN_STATUS_EXIT = 3;

    /**
     * Starts at NONE, so tapping the submit link before any plan is loaded or tapped only shows a
     * prompt.
     */
    private int currentPalnStatus = PLAN_STATUS_NONE;

    /**
     * Records the plan, then redraws the three checkboxes and labels so exactly one is checked and
     * orange, or none for PLAN_STATUS_NONE. A value outside 0 to 3 is stored but changes no view.
     */
    private void playPlanCheck(int type) {
        currentPalnStatus = type;
        if (currentPalnStatus == PLAN_STATUS_NONE) {
            cbAllPay.setChecked(false);
            cbPayHirePurchase.setChecked(false);
            cbCarExit.setChecked(false);
            tvAllPay.setTextColor(getResources().getColor(R.color.text_tip));
            tvPayHirePurchase.setTextColor(getResources().getColor(R.color.text_tip));
            tvCarExit.setTextColor(getResources().getColor(R.color.text_tip));
        } else if (currentPalnStatus == PLAN_STATUS_ALL) {
            cbAllPay.setChecked(true);
            cbPayHirePurchase.setChecked(false);
            cbCarExit.setChecked(false);
            tvAllPay.setTextColor(getResources().getColor(R.color.orange_tip));
            tvPayHirePurchase.setTextColor(getResources().getColor(R.color.text_tip));
            tvCarExit.setTextColor(getResources().getColor(R.color.text_tip));
        } else if (currentPalnStatus == PLAN_STATUS_FENQI) {
            cbAllPay.setChecked(false);
            cbPayHirePurchase.setChecked(true);
            cbCarExit.setChecked(false);
            tvAllPay.setTextColor(getResources().getColor(R.color.text_tip));
            tvPayHirePurchase.setTextColor(getResources().getColor(R.color.orange_tip));
            tvCarExit.setTextColor(getResources().getColor(R.color.text_tip));
        } else if (currentPalnStatus == PLAN_STATUS_EXIT) {
            cbAllPay.setChecked(false);
            cbPayHirePurchase.setChecked(false);
            cbCarExit.setChecked(true);
            tvAllPay.setTextColor(getResources().getColor(R.color.text_tip));
            tvPayHirePurchase.setTextColor(getResources().getColor(R.color.text_tip));
            tvCarExit.setTextColor(getResources().getColor(R.color.orange_tip));
        }
    }

    /**
     * One handler for the ten ids that the view binder forwards, told apart by view id.
     */
    @OnClick({R.id.nav_back, R.id.tv_select_pay_plan, R.id.tv_carDetail, R.id.tv_car_hetong, R.id.tv_commit_car
            , R.id.ll_hire_pay, R.id.ll_car_back, R.id.ll_all_pay, R.id.tv_go_payOrder, R.id.tv_cancel_payOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nav_back:
                popActivity();
                break;
            case R.id.tv_select_pay_plan:
                // The guard keeps the popup from opening, and so from sending plan 0, until a plan
                // has been loaded or tapped.
                if (currentPalnStatus == PLAN_STATUS_NONE) {
                    Tools.showToast(this, "请选择方案");

                    return;
                }
                applyPayPlan(ApplyPop.TYPE_APPLY);
                break;
            case R.id.tv_carDetail:
                if (orderInfo == null) {
                    break;
                }
                // The order's flag decides the boolean: true for FINANCE_NEW_CAR and false for
                // FINANCE_SECOND_CAR. A flag matching neither opens nothing.
                if (orderInfo.flag.equals(CarFlag.FINANCE_NEW_CAR.getFlag())) {
                    //新车金融
                    CarDetailActivity.goAlreadyBuyFinanceCar(FinanceCarOrderActivity.this, orderInfo.carId, true);
                } else if (orderInfo.flag.equals(CarFlag.FINANCE_SECOND_CAR.getFlag())) {
                    CarDetailActivity.goAlreadyBuyFinanceCar(FinanceCarOrderActivity.this, orderInfo.carId, false);

                }

                break;
            case R.id.tv_commit_car:
                if (orderInfo == null) {
                    break;
                }

                // Opens the order's processUrl in the in-app web screen, titled as purchase
                // progress.
                Intent intent = new Intent(FinanceCarOrderActivity.this, ActivityWebActivity.class);
                intent.putExtra("Web_Title_Name", "购车进度");
                intent.putExtra("Web_Url", orderInfo.processUrl);
                pushActivity(intent);

                break;
            case R.id.tv_car_hetong:
                //购车合同
                applyPayPlan(ApplyPop.TYPE_URL);
                break;

            case R.id.ll_hire_pay:
                // Row taps only change the local selection. Nothing is sent until the user
                // confirms in the popup.
                playPlanCheck(PLAN_STATUS_FENQI);
                break;
            case R.id.ll_car_back:
                playPlanCheck(PLAN_STATUS_EXIT);
                break;
            case R.id.ll_all_pay:
                playPlanCheck(PLAN_STATUS_ALL);
                break;
            case R.id.tv_go_payOrder:
                goPay();
                break;
            case R.id.tv_cancel_payOrder:
                cancelOrder();
                break;
        }
    }

    /**
     * Needs both orderNo and protocolNum. If either is empty, a toast names the missing one and no
     * request is sent. On success the screen closes without reloading.
     */
    private void cancelOrder() {
        if (orderInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(orderInfo.orderNo)) {
            Tools.showToast(this, "订单号缺失");
            return;
        }

        if (TextUtils.isEmpty(orderInfo.protocolNum)) {
            Tools.showToast(this, "协议号缺失");
            return;
        }

        RequestManager.instance().cancelFinanceOrder(orderInfo.orderNo, orderInfo.protocolNum, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException error) {
                if (error == null) {
                    Tools.showToast(FinanceCarOrderActivity.this, "您的订单已成功取消，欢迎继续选购爱车");
                    popActivity();
                } else {
                    Tools.showErrorToast(FinanceCarOrderActivity.this, error);
                }
            }
        });
    }

    /**
     * Passes carId and the whole orderInfo to the payment screen. Does nothing before the first
     * load.
     */
    private void goPay() {
        if (orderInfo != null) {
            FinancePlanSelectPayActivity.goActivity(FinanceCarOrderActivity.this, orderInfo.carId, orderInfo);
        }
    }

    /**
     * Retitles the shared popup for the requested action, anchors it to the bottom of the content
     * root and dims the window to 0.8 alpha. ApplyPop.dismiss restores 1.0.
     */
    private void applyPayPlan(int type) {
        if (applyPop == null) {
            applyPop = new ApplyPop(this);
        }
        applyPop.setPopType(type);
        applyPop.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        Tools.backgroundAlpha(this, 0.8f);
    }

    /**
     * Bottom popup that confirms an action with a phone code and the text typed into editPassword.
     * As an inner class it reads the activity's phoneNum, orderInfo and currentPalnStatus. It
     * implements Runnable so it can serve as its own countdown task.
     */
    public class ApplyPop extends PopupWindow implements Runnable {
        @Bind(R.id.img_close)
        ImageView imgClose;
        @Bind(R.id.edit_code)
        TextView editCode;
        @Bind(R.id.text_code)
        TextView textCode;
        @Bind(R.id.edit_password)
        EditText editPassword;
        @Bind(R.id.btn_apply)
        Button btnApply;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_title_desc)
        TextView tvTitleDesc;

        /**
         * popType decides what btn_apply does: 1 applies the chosen plan, 2 submits the car, and 3
         * fetches the contract URL.
         */
        public static final int TYPE_APPLY = 1;
        public static final int TYPE_SUBMIT = 2;
        public static final int TYPE_URL = 3;
        private int popType = TYPE_APPLY;
        private View contentView;
        private Activity mActivity;


        public ApplyPop(Activity context) {
            super(context);
            // Inflated with no parent because the popup window hosts it. Binding right after makes
            // editCode non-null before it is filled with phoneNum at the end of the constructor.
            contentView = LayoutInflater.from(context).inflate(R.layout.pop_order_pay_fenqi, null);
            ButterKnife.bind(this, contentView);
            mActivity = context;
            setContentView(contentView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable lets editPassword take keyboard input while the popup is shown.
            setFocusable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(null);
            setAnimationStyle(R.style.AnimationPopupwindowAlpha);
            setClippingEnabled(true);
            editCode.setText(phoneNum);
        }


        /**
         * For TYPE_APPLY the subtitle names the plan from currentPalnStatus. With PLAN_STATUS_NONE
         * it would keep its old text, but onViewClicked never opens the popup in that state.
         */
        public void setPopType(int type) {
            popType = type;
            if (type == TYPE_APPLY) {
                tvTitle.setText(R.string.apply);
                tvTitleDesc.setVisibility(View.VISIBLE);
                if (currentPalnStatus == PLAN_STATUS_ALL) {
                    tvTitleDesc.setText("全款");
                } else if (currentPalnStatus == PLAN_STATUS_FENQI) {
                    tvTitleDesc.setText("分期付款");
                } else if (currentPalnStatus == PLAN_STATUS_EXIT) {
                    tvTitleDesc.setText("退车");
                }
            } else if (type == TYPE_SUBMIT) {
                tvTitle.setText("交车");
                tvTitleDesc.setVisibility(View.GONE);
            } else if (type == TYPE_URL) {
                tvTitle.setText("购车合同");
                tvTitleDesc.setVisibility(View.GONE);
            }
        }

        @Override
        public void dismiss() {
            // Undoes the 0.8 dimming that applyPayPlan set, whether the popup is closed through
            // img_close or by the window itself.
            if (mActivity != null) {
                Tools.backgroundAlpha(mActivity, 1.0f);
            }
            super.dismiss();
        }

        @OnClick({R.id.img_close, R.id.text_code, R.id.btn_apply})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.img_close:
                    dismiss();
                    break;
                case R.id.text_code:
                    sendMsg();
                    break;
                case R.id.btn_apply:
                    // The action depends on the popType given by the most recent setPopType call.
                    if (popType == TYPE_APPLY) {
                        apply();
                    } else if (popType == TYPE_SUBMIT) {
                        submitCar();
                    } else if (popType == TYPE_URL) {
                        goProtocoUrl();
                    }
                    break;
            }
        }

        /**
         * Resets the count and schedules the first tick one second later. run then reschedules
         * itself through continueTimer.
         */
        private void startTimer() {
            mInterval = 0;
            CommonTask.postDelay(this, 1000);
        }

        private void continueTimer() {
            CommonTask.postDelay(this, 1000);
        }

        /**
         * Also called from the activity's onDestroy. Cancelling through CommonTask drops a pending
         * tick so run does not fire again.
         */
        private void stopTimer() {
            mInterval = 0;
            CommonTask.cancel(this);
        }

        /**
         * Requests a code for the number in editCode. On success the button is disabled and greyed
         * while the 60-second countdown runs.
         */
        private void sendMsg() {
            RequestManager.instance().getMsgCode(editCode.getText().toString().trim(), new RequestManager.NetRequestHandler() {
                @Override
                public void onEnd(Object response, NetException error) {
                    if (error == null) {
                        Tools.showToast(getApplicationContext(), "验证码已发送");
                        startTimer();
                        textCode.setEnabled(false);
                        textCode.setBackgroundResource(R.drawable.bg_3cor_gray);
                    } else {
                        Tools.showErrorToast(getApplicationContext(), error);
                    }
                }
            });
        }

        /**
         * Elapsed ticks and the countdown length. For example, after the first tick mInterval is 1
         * and the button shows 59.
         */
        private int mInterval = 0;
        private final int mTotalInterval = 60;

        // Countdown tick for the verification code button, once per second
        @Override
        public void run() {
            // Increments first, then compares. Ticks 1 to 59 reschedule and show 59 down to 1.
            // Tick 60 stops the timer and re-enables the button, so a new code can be requested
            // after 60 seconds.
            ++mInterval;
            if (mInterval < mTotalInterval) {
                continueTimer();
                textCode.setText(String.format("重新获取(%d)", mTotalInterval - mInterval));
            } else {
                stopTimer();
                textCode.setEnabled(true);
                textCode.setBackgroundResource(R.drawable.bg_cor_orange);
                textCode.setText(R.string.get_verify_code);
            }
        }

        /**
         * Sends the selected plan number with carId, phoneNum and the trimmed entered text. On
         * success loadData redraws the screen, and the popup stays open.
         */
        private void apply() {
            if (orderInfo == null) {
                return;
            }
            RequestManager.instance().updateFinancePlan(orderInfo.carId, phoneNum, editPassword.getText().toString().trim(), currentPalnStatus, new RequestManager.NetRequestHandler() {
                @Override
                public void onEnd(Object response, NetException error) {
                    if (error == null) {
                        Tools.showToast(FinanceCarOrderActivity.this, "申请成功");
                        loadData();
                    } else {
                        Tools.showErrorToast(FinanceCarOrderActivity.this, error);
                    }

                }
            });
        }

        private void submitCar() {
            // Same flow as apply but for car submission. It reads orderInfo.carId directly and
            // reloads on success.
            RequestManager.instance().submitCar(orderInfo.carId, phoneNum, editPassword.getText().toString().trim(), new RequestManager.NetRequestHandler() {
                @Override
                public void onEnd(Object response, NetException error) {
                    if (error == null) {
                        Tools.showToast(FinanceCarOrderActivity.this, "交车成功");
                        loadData();
                    } else {
                        Tools.showErrorToast(FinanceCarOrderActivity.this, error);
                    }

                }
            });
        }

        private void goProtocoUrl() {
            RequestManager.instance().getProtocoUrl(phoneNum, editPassword.getText().toString().trim(), new RequestManager.NetRequestHandler() {
                @Override
                public void onEnd(Object response, NetException error) {
                    // The contract link is read from the response's data.protocolUrl. Any other
                    // reply falls through to the error toast.
                    if (error == null && response != null && response instanceof JsonObject) {
                        JsonObject jsonObject = (JsonObject) response;
                        JsonObject dataObject = (JsonObject) jsonObject.get("data");
                        final String protocolUrl = dataObject.get("protocolUrl").getAsString();

                        Intent intent = new Intent(FinanceCarOrderActivity.this, ActivityWebActivity.class);
                        intent.putExtra("Web_Title_Name", "购车合同");
                        intent.putExtra("Web_Url", protocolUrl);
                        pushActivity(intent);

                    } else {
                        Tools.showErrorToast(FinanceCarOrderActivity.this, error);
                    }
                }
            });
        }
    }
}
