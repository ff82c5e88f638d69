/*
 * Shows one finance-plan car order and lets the user choose how to pay its down payment.
 * goActivity puts a car id and a serialized order into the Intent, and setupView reads both back
 * before initView fills the car card, the price lines and the label chips from that order. Clicks
 * on back, online pay and offline pay all arrive at onViewClicked. Online pay opens NewPayActivity
 * with the order number and the down payment parsed as a double. Offline pay asks for confirmation
 * and then sends a request for the order, reporting the outcome in a toast. When no order was
 * passed, the screen stays unfilled and both pay buttons do nothing.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Activities.pay.NewPayActivity;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.SwipeMenuLayout;
import cn.elvenia.secondhandcar.commonui.dialog.TipDialog;
import cn.elvenia.secondhandcar.model.result.FinanceCarOrderInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.tools.CarImgUrlUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wefika.flowlayout.FlowLayout;

public class FinancePlanSelectPayActivity extends BaseActivity {

    /**
     * Private, so an order reaches this screen only through goActivity. The car id key is public
     * and can be set by other callers.
     */
    private static final String KEY_FINANCE_ORDER = "key_finance_order";
    public static final String KEY_CAR_ID = "key_car_id";

    /**
     * Stores carId and order under the two keys. setupView reads the order back with
     * getSerializableExtra, so it travels as a Serializable extra.
     */
    public static void goActivity(
            BaseActivity mActivity, String carId, FinanceCarOrderInfo.DataBean order) {
        Intent intent = new Intent(mActivity, FinancePlanSelectPayActivity.class);
        intent.putExtra(KEY_CAR_ID, carId);
        intent.putExtra(KEY_FINANCE_ORDER, order);
        mActivity.pushActivity(intent);
    }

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
    @Bind(R.id.tv_refresh)
    TextView tvRefresh;
    @Bind(R.id.rl_ten_payments)
    RelativeLayout rlTenPayments;
    @Bind(R.id.tv_finance_down_pay)
    TextView tvFinanceDownPay;
    @Bind(R.id.tv_finance_month_pay)
    TextView tvFinanceMonthPay;
    @Bind(R.id.tv_finance_month_pay_number)
    TextView tvFinanceMonthPayNumber;
    @Bind(R.id.fl_label_content)
    FlowLayout flLabelContent;
    @Bind(R.id.tv_month_pay_flag)
    TextView tvMonthPayFlag;
    @Bind(R.id.tv_month_pay_flag_2)
    TextView tvMonthPayFlag2;
    @Bind(R.id.tv_finance_remain_price)
    TextView tvFinanceRemainPrice;
    @Bind(R.id.tv_finance_remain_tip)
    TextView tvFinanceRemainTip;
    @Bind(R.id.tv_first_price)
    TextView tvFirstPrice;


    private FinanceCarOrderInfo.DataBean orderInfo;
    private String mCarId = "";
    @Bind(R.id.btn_under_line)
    LinearLayout btnUnderLine;
    @Bind(R.id.btn_on_line)
    LinearLayout btnOnLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned ahead of super.onCreate so the value is already set when the base class runs
        // its creation steps.
        mLayoutId = R.layout.activity_finance_select_pay;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        tvRefresh.setVisibility(View.GONE);
        tvToolbarTitle.setText("选择支付");
        mCarId = getIntent().getStringExtra(KEY_CAR_ID);
        // If the extra is missing, orderInfo stays null. initView then leaves every field unset,
        // and both pay branches in onViewClicked are skipped.
        if (getIntent().getSerializableExtra(KEY_FINANCE_ORDER) != null) {
            orderInfo = (FinanceCarOrderInfo.DataBean) getIntent().getSerializableExtra(KEY_FINANCE_ORDER);
        }
        // Must come after orderInfo is read, since initView only acts when it is non-null.
        initView();
    }

    private void initView() {
        if (orderInfo != null) {
            Uri uri = Uri.parse(orderInfo.carFirstImg);
            FrescoUtil.displayImg(ivCarPic, uri,
                    Tools.dip2px(ivCarPic.getContext(), 123),
                    Tools.dip2px(ivCarPic.getContext(), 94));
            tvCarName.setText(orderInfo.carTitle);
            tvTimeAndTrip.setText(orderInfo.lookCity);
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(getString(R.string.car_new_car_price_, orderInfo.guidePrice));
            tvFinanceDownPay.setText(getString(R.string.format_yuan, orderInfo.sellFirst));
            tvFinanceMonthPay.setText(getString(R.string.format_yuan, orderInfo.sellMonth));
            tvFinanceMonthPayNumber.setText(getString(R.string.format_stage_, orderInfo.totalPeriod));

            tvFinanceRemainPrice.setText(getString(R.string.format_yuan, orderInfo.lastFee));
            // Fills one format string with three order values in order: stageTime, sellLatermonth,
            // endPeriod.
            tvFinanceRemainTip.setText(getString(R.string.format_period_times_price,
                    orderInfo.stageTime, orderInfo.sellLatermonth, orderInfo.endPeriod));

            // TextUtils.isEmpty treats both null and "" as empty, so either one hides the label
            // area entirely.
            if (TextUtils.isEmpty(orderInfo.tagSign)) {
                flLabelContent.setVisibility(View.GONE);
            } else {
                // Clears old chips first, so the flow holds only the labels split from the current
                // tagSign.
                flLabelContent.removeAllViews();
                List<String> labels = CarImgUrlUtils.stringToList(orderInfo.tagSign);
                for (String s : labels) {
                    addLabelView(s);
                }
                flLabelContent.setVisibility(View.VISIBLE);
            }
            // Shows sellFirst as raw text, unlike the yuan-formatted down payment above. It is the
            // same string that online pay parses with Double.parseDouble.
            tvFirstPrice.setText(orderInfo.sellFirst);
        }
    }

    private void addLabelView(String s) {
        // Inflating with the parent but attachToRoot false keeps the item unattached, so addView
        // below adds it exactly once.
        final TextView item =
                (TextView) LayoutInflater.from(this)
                        .inflate(R.layout.item_flag_finance_order, flLabelContent, false);
        FlowLayout.LayoutParams params =
                new FlowLayout.LayoutParams(
                        FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        // The same margin goes on all four sides, so neighbouring chips are twice that apart. For
        // example, if dip2px returns 18 px, each side gets 18 px and two adjacent chips sit 36 px
        // apart.
        int dp6 = Tools.dip2px(getApplicationContext(), 6);
        params.setMargins(dp6, dp6, dp6, dp6);
        item.setLayoutParams(params);
        item.setText(s);
        flLabelContent.addView(item);
    }

    @OnClick({R.id.nav_back, R.id.btn_on_line, R.id.btn_under_line})
    public void onViewClicked(View view) {
        // The id decides the action. An id not listed in a case does nothing.
        switch (view.getId()) {
            case R.id.nav_back:
                popActivity();
                break;
            case R.id.btn_under_line:
                if (orderInfo != null) {
                    selectPayUnderLine();
                }
                break;
            case R.id.btn_on_line:
                if (orderInfo != null) {
                    // Double.parseDouble throws NullPointerException for a null sellFirst and
                    // NumberFormatException for text that is not a number, for example "12,000".
                    NewPayActivity.goActivity(this , orderInfo.orderNo ,  Double.parseDouble(orderInfo.sellFirst));
                }
                break;
        }
    }

    /**
     * The request is sent only from onConfirm, so cancelling or dismissing the dialog sends
     * nothing. The success or failure toast refers back to this activity through the outer class
     * reference.
     */
    private void selectPayUnderLine() {
        new TipDialog.Builder()
                .setMessage("是否选择线下支付")
                .setConfirm("确定")
                .setCancel("取消")
                .setTipDialogListener(new TipDialog.TipDialogListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        RequestManager.instance()
                                .toSelectUnderLinePay(orderInfo.orderNo, new RequestManager.NetRequestHandler() {
                                    @Override
                                    public void onEnd(Object loader, NetException exception) {
                                        // A null exception is treated as success. Otherwise
                                        // showErrorToast is given the exception to display.
                                        if (exception == null){
                                            Tools.showToast(FinancePlanSelectPayActivity.this , "选择线下支付成功");
                                        }else {
                                            Tools.showErrorToast(FinancePlanSelectPayActivity.this , exception);
                                        }
                                    }
                                });

                    }
                })
                .show(getSupportFragmentManager(), "tipdialog");
    }
}
