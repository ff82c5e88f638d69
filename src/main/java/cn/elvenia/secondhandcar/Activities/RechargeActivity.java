/*
 * Recharge screen. The user types an amount or taps a preset plan in a three-column grid,
 * optionally applies a coupon, and picks Alipay or WeChat; confirm then sends a recharge request
 * and passes the returned order to PayMiddlewareActivity, whose result decides success.
 * refreshData loads plans and then the coupon list in a chained request, and shows the content
 * only after both parse. A selected plan (isYouhui) and an applied coupon (couponInfo) exclude
 * each other, and each entry point refuses the other with a toast. isCodeInput and isUserInput let
 * the amount watcher tell typed text apart from text set by code. Coupon values are in cents and
 * are compared against the typed amount multiplied by 100.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.IpAdressUtils;
import cn.elvenia.secondhandcar.Tools.ToastSet;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.BaseLoadMoreAdapter;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.CouponSelectorInfo;
import cn.elvenia.secondhandcar.model.result.PayQxInfo;
import cn.elvenia.secondhandcar.model.result.RechargePlanInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.secondhandcar.widge.CouponSelectorPopup;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 充值
 */

public class RechargeActivity extends BaseActivity {

    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.edit_amount)
    EditText editAmount;
    @Bind(R.id.rc_youhui)
    RecyclerView rcYouhui;
    @Bind(R.id.img_alipay)
    ImageView imgAlipay;
    @Bind(R.id.tv_alipay)
    TextView tvAlipay;
    @Bind(R.id.cb_alipay)
    CheckBox cbAlipay;
    @Bind(R.id.img_wechat)
    ImageView imgWechat;
    @Bind(R.id.tv_wechat)
    TextView tvWechat;
    @Bind(R.id.cb_wechat)
    CheckBox cbWechat;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @Bind(R.id.rl_wechat)
    RelativeLayout rlWechat;
    /**
     * Sent as the string "0" to getPayCouponList to choose which coupon list to load.
     */
    private final int couponType = 0;
    /**
     * True only while a plan cell is checked. It blocks coupon selection and automatic coupon
     * matching, and makes the request type "offer_amount".
     */
    private boolean isYouhui = false;
    private static final String SEL_COUPON = "SelCoupon";
    /**
     * The coupon currently applied. It starts from the intent extra, can be replaced by automatic
     * matching or the popup, and its id is sent with payRecharge.
     */
    private CouponSelectorInfo.Item couponInfo;

    @Bind(R.id.discount_coupon)
    View discountCoupon;
    @Bind(R.id.discount_coupon_desc)
    TextView discountCouponDesc;
    /**
     * Assigned only after the coupon list loads and parses; until then the watcher and
     * selectCoupon have no list to read.
     */
    private CouponSelectorInfo couponSelectorInfo;
    private QuanAdapter adapter;

    /**
     * Identifies the PayMiddlewareActivity result in onActivityResult.
     */
    private final static int REQUEST_CODE_PAYMENT = 1999;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.reload)
    TextView reload;
    @Bind(R.id.content)
    View content;

    /**
     * 跳转页面
     *
     * @param activity
     */
    public static void startAc(BaseActivity activity) {
        // Passes a null coupon, so setupView reads null from the extra and no coupon is
        // preselected.
        startAc(activity, null);
    }

    public static void startAc(BaseActivity activity, CouponSelectorInfo.Item couponInfo) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        // The coupon goes into the intent as a serializable extra and is read back in setupView
        // under the same key.
        intent.putExtra(SEL_COUPON, couponInfo);
        activity.pushActivity(intent);
    }

    /**
     * Starts the screen for a result and without a coupon. The caller gets RESULT_OK only through
     * the setResult call made after a successful payment.
     */
    public static void startAcBalanceDeficient(BaseActivity activity, int REQUEST_CODE) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_recharge;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // A restored instance closes at once instead of rebuilding, so a recharge always starts
        // from freshly loaded data.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        // Null when the screen was opened without a coupon.
        couponInfo = (CouponSelectorInfo.Item) getIntent().getSerializableExtra(SEL_COUPON);

        tvToolbarTitle.setText("充值");
        // The grid adapter and the payment-row listeners are in place before refreshData starts,
        // because its callbacks fill the adapter.
        initRecyclerView();
        initSelectPay();
        refreshData();
        editAmount.requestFocus();
        // Tapping the coupon row while a plan is selected only shows a toast that the two
        // discounts cannot be combined.
        discountCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isYouhui) {
                    ToastSet.showText(RechargeActivity.this, "优惠充值和卡券优惠只能二选一");
                } else
                    selectCoupon();
            }
        });
        editAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The first change after editAmount() resets both flags, so text set by code never
            // counts as typed. Empty text also counts as not typed.
            @Override
            public void afterTextChanged(Editable s) {
                //选优惠和编辑框需要联动
                if (isCodeInput) {
                    isCodeInput = false;
                    isUserInput = false;
                } else if (TextUtils.isEmpty(s.toString())) {
                    isUserInput = false;
                } else {
                    isUserInput = true;
                }
                // With a plan selected, typing does not pick a coupon.
                if (isYouhui) return;

                if (isUserInput) {
                    //计算金额，进行优惠券的筛选
                    try {
                        // Converts yuan to cents, e.g. "12.5" gives 1250. Non-numeric text throws,
                        // and the empty catch below leaves the coupon unchanged.
                        int money = (int) Math.round(Double.valueOf(s.toString().trim()) * 100);
                        CouponSelectorInfo.Item selectItem = null;
                        // The coupon already applied stays a candidate only if its threshold value
                        // does not exceed the amount.
                        if (couponInfo != null && Integer.valueOf(couponInfo.value) <= money) {
                            selectItem = couponInfo;
                        }
                        // Among coupons whose threshold is met, the one with the largest fee wins,
                        // and ties keep the earlier one. For 5000 cents with thresholds
                        // 3000/5000/10000 and fees 300/500/1000, the coupon with fee 500 is
                        // chosen. If none qualifies, couponInfo becomes null.
                        for (CouponSelectorInfo.Item item : couponSelectorInfo.getList()) {
                            if (Integer.valueOf(item.value) <= money && (selectItem == null ? true : item.fee > selectItem.fee)) {
                                selectItem = item;
                            }
                        }
                        couponInfo = selectItem;
                        if (couponInfo == null) {
                            discountCouponDesc.setText("使用优惠券");
                        } else {
                            discountCouponDesc.setText(couponInfo.remark);
                        }
                    } catch (Exception e) {
                    }

                }
            }
        });
        mResultCode = RESULT_CANCELED;
    }

    private void initRecyclerView() {
        // Plans are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rcYouhui.setLayoutManager(layoutManager);
        adapter = new QuanAdapter(this, rcYouhui);
        // The full plan list arrives at once through reset, so the adapter is told there is
        // nothing further to load.
        adapter.setHaveMoreData(false);
        rcYouhui.setAdapter(adapter);
        rcYouhui.setHasFixedSize(true);
        // The grid scrolls with the surrounding layout instead of on its own.
        rcYouhui.setNestedScrollingEnabled(false);
    }

    private void initSelectPay() {
        // The checkboxes only show state; the rows toggle them, which keeps at most one method
        // checked.
        cbAlipay.setClickable(false);
        cbWechat.setClickable(false);
        rlAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecks the other method and then toggles this one, so a second tap on the same
                // row leaves no method selected.
                cbWechat.setChecked(false);
                cbAlipay.setChecked(!cbAlipay.isChecked());
                // Confirm is enabled and shown in white only when isCanRecharge holds; otherwise
                // it is disabled and greyed out.
                if (isCanRecharge()) {
                    btnConfirm.setEnabled(true);
                    btnConfirm.setTextColor(ContextCompat.getColor(RechargeActivity.this, R.color.white));
                } else {
                    btnConfirm.setEnabled(false);
                    btnConfirm.setTextColor(ContextCompat.getColor(RechargeActivity.this, R.color.font5));
                }
            }
        });
        rlWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbAlipay.setChecked(false);
                cbWechat.setChecked(!cbWechat.isChecked());
                if (isCanRecharge()) {
                    btnConfirm.setEnabled(true);
                    btnConfirm.setTextColor(ContextCompat.getColor(RechargeActivity.this, R.color.white));
                } else {
                    btnConfirm.setEnabled(false);
                    btnConfirm.setTextColor(ContextCompat.getColor(RechargeActivity.this, R.color.font5));
                }
            }
        });
    }

    /**
     * Requires non-blank amount text and a checked method. The text is not checked to be a number.
     */
    private boolean isCanRecharge() {
        return !TextUtils.isEmpty(editAmount.getText().toString().trim()) && (cbAlipay.isChecked() || cbWechat.isChecked());
    }

    private boolean isCodeInput = false;
    private boolean isUserInput = false;

    /**
     * Sets isCodeInput before setText because setText runs the watcher synchronously, and the
     * watcher must see the flag during that call.
     */
    private void editAmount(String amount) {
        isCodeInput = true;
        editAmount.setText(amount);
    }

    /**
     * Id of the checked plan, or empty when none is checked; sent with payRecharge.
     */
    String planId = "";

    /**
     * Hides the retry label and the content and shows the progress bar. Then it requests the plans
     * and, after they parse, the coupon list. Each way the requests can end hides the progress
     * bar.
     */
    private void refreshData() {
        reload.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        RequestManager.instance().getRechargePlan(new RequestManager.NetRequestHandler() {

            @Override
            public void onEnd(Object response, NetException netException) {
                // Responses that arrive after the screen has started finishing are ignored.
                if (RechargeActivity.this.isFinishing()) return;
                if (netException == null) {
                    try {
                        // A parse failure here is caught below and shows the retry label.
                        RechargePlanInfo rechargePlanInfo = new Gson().fromJson(response.toString(), RechargePlanInfo.class);
                        // The coupon request starts only after the plans parse, and the plans
                        // reach the adapter only after the coupons also parse.
                        RequestManager.instance().getPayCouponList(String.valueOf(couponType), new RequestManager.NetRequestHandler() {
                            @Override
                            public void onEnd(Object response, NetException e) {
                                if (RechargeActivity.this.isFinishing()) return;
                                progressBar.setVisibility(View.GONE);
                                if (e == null) {
                                    try {
                                        Type type = new TypeToken<BaseResult<CouponSelectorInfo>>() {
                                        }.getType();
                                        BaseResult<CouponSelectorInfo> result = Tools.gson.fromJson(response.toString(), type);
                                        CouponSelectorInfo couponSelectorInfo0 = result.data;
                                        // A missing list is replaced by an empty one, so later
                                        // isEmpty checks and loops over it do not fail.
                                        if (couponSelectorInfo0.getList() == null) {
                                            couponSelectorInfo0.setList(new ArrayList<CouponSelectorInfo.Item>());
                                        }
                                        // There are three cases. An empty list drops any coupon
                                        // passed in. Otherwise a passed-in coupon shows its remark
                                        // and prefills its threshold as the amount. With no
                                        // coupon, the label prompts the user to pick one.
                                        if (couponSelectorInfo0.getList().isEmpty()) {
                                            couponInfo = null;
                                            discountCouponDesc.setText("无可用优惠券");
                                        } else if (couponInfo != null) {
                                            discountCouponDesc.setText(couponInfo.remark);
                                            try {
                                                // Integer division drops the cents, so a value of
                                                // 5050 prefills 50. Because the prefill goes through
                                                // editAmount, the watcher does not pick a coupon
                                                // again.
                                                editAmount(Tools.subZeroAndDot(Integer.valueOf(couponInfo.value) / 100));
                                            } catch (Exception e0) {
                                            }
                                        } else {
                                            discountCouponDesc.setText("使用优惠券");
                                        }
                                        // Stored only here, after a successful parse, and then the
                                        // content becomes visible.
                                        couponSelectorInfo = couponSelectorInfo0;
                                        content.setVisibility(View.VISIBLE);
                                        adapter.reset(rechargePlanInfo.data);
                                    } catch (Exception e2) {
                                        ToastSet.showText(RechargeActivity.this, "加载失败");
                                        reload.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    Tools.showErrorToast(RechargeActivity.this, e);
                                    reload.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                        ToastSet.showText(RechargeActivity.this, "加载失败");
                        reload.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    Tools.showErrorToast(RechargeActivity.this, netException);
                    reload.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.nav_back)
    void backOnClick(View v) {
        // Back leaves through popActivity.
        popActivity();
    }

    /**
     * Alipay maps to method "alipay" and type "1", WeChat to "wx" and "2". With neither checked,
     * the method is empty and the type null. The request type follows isYouhui, and the coupon id
     * is null when none is applied.
     */
    @OnClick(R.id.btn_confirm)
    void rechargeOnclick(View v) {
        String payType = null;
        final String pt;
        String coupon = null;
        String payMethod = "";
        if (cbAlipay.isChecked()) {
            payMethod = "alipay";
            payType = "1";
        } else if (cbWechat.isChecked()) {
            payMethod = "wx";
            payType = "2";
        }
        // A final copy of the pay type, so the response callback can use it.
        pt = payType;
        String type = isYouhui ? "offer_amount" : "input_amount";
        if (couponInfo != null) {
            coupon = couponInfo.id;
        }
        // The progress overlay stays up until the response arrives.
        final KProgressHUD hud = Tools.showHUD(this);
        RequestManager.instance().payRecharge(editAmount.getText().toString().trim(), payMethod,
                IpAdressUtils.getIpAdress(this),
                type, planId, coupon, new RequestManager.NetRequestHandler() {
                    @Override
                    public void onEnd(Object response, NetException netException) {
                        hud.dismiss();
                        // Code 101 shows the server message in a dialog. "Continue" clears the
                        // coupon and calls this method again, so the request is rebuilt from the
                        // current state without a coupon.
                        if (netException != null && 101 == netException.getCode()) {
                            new AlertDialog.Builder(RechargeActivity.this).setTitle("提示").setMessage(netException.getMessage()).setPositiveButton("继续充值", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    couponInfo = null;
                                    discountCouponDesc.setText("使用优惠券");
                                    rechargeOnclick(btnConfirm);
                                }
                            }).setNegativeButton("取消", null).show();
                        } else {
                            Tools.showErrorToast(RechargeActivity.this, netException);
                            if (netException == null) {
                                if (response != null) {
                                    try {
                                        Type type = new TypeToken<BaseResult<PayQxInfo>>() {
                                        }.getType();
                                        // The response carries an order number, final fee and
                                        // body. Together with the pay type, these become the
                                        // PayParam for PayMiddlewareActivity, which is started for
                                        // a result.
                                        BaseResult<PayQxInfo> result = Tools.gson.fromJson(response.toString(), type);
                                        PayQxInfo payQxInfo = result.data;
                                        PayMiddlewareActivity.PayParam payParam = new PayMiddlewareActivity.PayParam(pt, payQxInfo.getOrderNo(), payQxInfo.getFinalFee(), payQxInfo.getBody());
                                        PayMiddlewareActivity.startAc(RechargeActivity.this, payParam, REQUEST_CODE_PAYMENT);
                                    } catch (Exception e2) {
                                        ToastSet.showText(RechargeActivity.this, "支付失败");
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the payment result is handled. RESULT_OK must come with the "pay_result" extra:
        // "success" sets RESULT_OK and closes, "invalid" reports that the WeChat client is
        // missing, and anything else counts as failure.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                if (result.equals("success")) {
                    Tools.showToast(this, "充值成功");
                    setResult(RESULT_OK);
                    finish();
                } else if (result.equals("invalid")) {
                    Tools.showToast(this, "未安装微信客户端");
                } else {
                    Tools.showToast(this, "支付失败");
                }
            } else {
                Tools.showToast(this, "支付失败");
            }
        }
    }

    /**
     * With an empty list, the label only shows that no coupon is available; otherwise the popup
     * opens.
     */
    private void selectCoupon() {
        if (couponSelectorInfo.getList().isEmpty()) {
            discountCouponDesc.setText("无可用优惠券");
            return;
        }
        CouponSelectorPopup popup = CouponSelectorPopup.newInstance(couponSelectorInfo.getList());
        popup.setSelectedCallBack(new CouponSelectorPopup.SelectedCallBack() {
            @Override
            public void selected(CouponSelectorInfo.Item item) {
                // Checks the plan selection again, since a plan can be picked while the popup is
                // open.
                if (isYouhui) {
                    ToastSet.showText(RechargeActivity.this, "优惠充值和卡券优惠只能二选一");
                } else {
                    couponInfo = item;
                    // If the user typed an amount, it is compared with the coupon threshold in
                    // cents, and unparsable text counts as 0. For example, 30 typed against a
                    // value of 5000 gives 3000 < 5000, so a dialog offers to raise the amount to
                    // 50. Choosing "No" keeps the typed amount with the coupon still applied.
                    if (isUserInput) {
                        //输入金额是否小于优惠券的最低充值金额
                        try {
                            int payMoney = 0;
                            try {
                                payMoney = (int) Math.round(Double.valueOf(editAmount.getText().toString().trim()) * 100);
                            } catch (Exception e) {
                            }
                            if (payMoney < Integer.valueOf(item.value)) {
                                final CouponSelectorInfo.Item finalItem = item;
                                new AlertDialog.Builder(RechargeActivity.this).setMessage("当前输入金额小于该优惠券的最低充值金额（" + Tools.subZeroAndDot(Integer.valueOf(item.value) / 100) + "元），是否使用该优惠券的最低充值金额？")
                                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                try {
                                                    editAmount(Tools.subZeroAndDot(Integer.valueOf(finalItem.value) / 100));
                                                } catch (Exception e) {
                                                }
                                            }
                                        }).setNegativeButton("否", null).show();
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        // If the amount was not typed, it is set to the coupon's threshold.
                        try {
                            editAmount(Tools.subZeroAndDot(Integer.valueOf(item.value) / 100));
                        } catch (Exception e) {
                        }
                    }

                    discountCouponDesc.setText(item.remark);
                }
            }

            // Removes the coupon, and clears the amount only when code had set it, as with a
            // coupon prefill.
            @Override
            public void noUseCoupon() {
                couponInfo = null;
                discountCouponDesc.setText("使用优惠券");
                if (!isUserInput) {
                    editAmount("");
                }
            }
        });
        // Any exception from show is swallowed, and the popup then simply does not appear.
        try {
            popup.show(getSupportFragmentManager(), null);
        } catch (Exception e) {
        }
    }

    /**
     * An inner class, so its click handler reads and writes the activity's couponInfo, isYouhui
     * and planId directly.
     */
    class QuanAdapter extends BaseLoadMoreAdapter<RechargePlanInfo.DataBean> {

        public QuanAdapter(Context context, RecyclerView recyclerView) {
            super(context, recyclerView);
        }

        @Override
        public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            return new DiscountViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recharge_discount, parent, false));
        }

        @Override
        public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The plan for this cell; its localCheck flag records which cell is selected.
            final RechargePlanInfo.DataBean dataBean = get(position);
            if (holder instanceof DiscountViewHolder) {
                DiscountViewHolder discountViewHolder = (DiscountViewHolder) holder;
                // The amount label and the description are filled only when the plan provides
                // them; a missing description clears the label.
                if (!TextUtils.isEmpty(dataBean.rechargeMoney)) {
                    discountViewHolder.tvRechargeAmount.setText("充" + dataBean.rechargeMoney + "元");
                }
                if (!TextUtils.isEmpty(dataBean.rechargeDescription)) {
                    discountViewHolder.tvGiveAmount.setText(dataBean.rechargeDescription);
                } else {
                    discountViewHolder.tvGiveAmount.setText("");
                }
                // The orange background marks the checked plan and grey marks the others.
                if (dataBean.localCheck) {
                    discountViewHolder.llItem.setBackgroundResource(R.drawable.bg_9cor_orange);
                } else {
                    discountViewHolder.llItem.setBackgroundResource(R.drawable.bg_9cor_gray);
                }
                // Refused while a coupon is applied. Otherwise every other cell is unchecked and
                // the tapped one toggles. When it becomes checked and has an amount, isYouhui is
                // set, the amount filled and planId stored; tapping it again clears all three.
                discountViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (couponInfo != null) {
                            ToastSet.showText(RechargeActivity.this, "优惠充值和卡券优惠只能二选一");
                        } else {
                            for (int i = 0; i < getItemCount(); i++) {
                                if (i != position) {
                                    get(i).localCheck = false;
                                } else {
                                    get(i).localCheck = !get(i).localCheck;
                                    if (get(i).localCheck && !TextUtils.isEmpty(dataBean.rechargeMoney)) {
                                        isYouhui = true;
                                        editAmount(dataBean.rechargeMoney);
                                        planId = String.valueOf(dataBean.id);
                                    } else {
                                        isYouhui = false;
                                        editAmount("");
                                        planId = "";
                                    }
                                }
                            }
                            // Every cell is redrawn so the backgrounds follow the new localCheck
                            // values.
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }

        /**
         * Holds the three views of one plan cell; the constructor binds them from the inflated
         * item view.
         */
        class DiscountViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_recharge_amount)
            TextView tvRechargeAmount;
            @Bind(R.id.tv_give_amount)
            TextView tvGiveAmount;
            @Bind(R.id.ll_item)
            LinearLayout llItem;

            DiscountViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
