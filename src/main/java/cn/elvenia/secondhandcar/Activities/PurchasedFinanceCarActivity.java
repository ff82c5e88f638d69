/*
 * Shows the buyer's purchased car on an instalment plan, with its picture, name, age, mileage,
 * city, guide price and the repayment periods and amounts. onCreate supplies the layout id, and
 * setupView adjusts the title bar, turns off swiping and hides two labels before starting
 * loadData. The loadData callback parses the JSON reply into tenPayDetail and writes it into the
 * bound views, or shows an error toast on failure. The back button closes the screen through
 * onViewClicked.
 */
package cn.elvenia.secondhandcar.Activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.SwipeMenuLayout;
import cn.elvenia.secondhandcar.model.result.TenPayDetail;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * 还款中 已购车
 */
public class PurchasedFinanceCarActivity extends BaseActivity {

    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.iv_car_pic)
    SimpleDraweeView ivCarPic;//车图片
    @Bind(R.id.img_today_tip)
    ImageView imgTodayTip;
    @Bind(R.id.tv_car_name)
    TextView tvCarName;//车名称
    @Bind(R.id.tv_time_and_trip)
    TextView tvTimeAndTrip;//车行驶时间和里程
    @Bind(R.id.tv_price)
    TextView tvPrice;//车指导价
    @Bind(R.id.tv_down_payment)
    TextView tvDownPayment;//(隐藏)首付
    @Bind(R.id.tv_month_payment)
    TextView tvMonthPayment;//(隐藏)每月还款
    @Bind(R.id.ll_car_content)
    LinearLayout llCarContent;
    @Bind(R.id.btnEdit)
    Button btnEdit;//编辑
    @Bind(R.id.btnDelete)
    Button btnDelete;//删除
    @Bind(R.id.swipeMenu)
    SwipeMenuLayout swipeMenu;//侧滑
    @Bind(R.id.view_tip_show)
    View viewTipShow;//头部提示
    @Bind(R.id.tv_text_tip_show)
    TextView tvTextTipShow;//头部提示文字
    @Bind(R.id.tv_repay_time_tip)
    TextView tvRepayTimeTip;//还款时间提示
    @Bind(R.id.rl_ten_payments)
    RelativeLayout rlTenPayments;
    @Bind(R.id.tv_finance_down_pay)
    TextView tvFinanceDownPay;//首付
    @Bind(R.id.tv_finance_month_pay)
    TextView tvFinanceMonthPay;//每月还款
    @Bind(R.id.tv_finance_time_numbers)
    TextView tvFinanceTimeNumbers;//还款期数
    @Bind(R.id.tv_finance_repay_numbers)
    TextView tvFinanceRepayNumbers;//已还期数
    @Bind(R.id.tv_finance_remain_numbers)
    TextView tvFinanceRemainNumbers;//剩余期数
    @Bind(R.id.tv_finance_need_pay_numbers)
    TextView tvFinanceNeedPayNumbers;//待还期数
    @Bind(R.id.tv_finance_month_pay_money)
    TextView tvFinanceMonthPayMoney;//待还金额
    @Bind(R.id.tv_finance_record)
    TextView tvFinanceRecord;//还款记录
    @Bind(R.id.tv_btn_car_detail)
    TextView tvBtnCarDetail;

    /**
     * Holds the last parsed server reply; it is null until a request succeeds, and the callback
     * reads every displayed value from it.
     */
    private TenPayDetail tenPayDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is set before super.onCreate so it is already in place during the base
        // class's creation steps.
        mLayoutId = R.layout.activity_purchased_finance_car;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        tvTitle.setText(R.string.already_buy_car);
        // Runs after the views are bound, since it writes to them at once; the two plain payment
        // labels are hidden because the finance block below shows those amounts.
        swipeMenu.setSwipeEnable(false);
        tvDownPayment.setVisibility(View.GONE);
        tvMonthPayment.setVisibility(View.GONE);

        loadData();
    }

    private void loadData() {

        // The HUD is shown before the request and dismissed first in the callback, so it closes
        // whether the call succeeds or fails.
        KProgressHUD hud = Tools.showHUD(PurchasedFinanceCarActivity.this);
        RequestManager.instance().getAlreadyBuyInfo(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object mData, NetException exception) {
                hud.dismiss();
                if (exception == null && mData != null) {

                    // Success needs both no exception and non-null data; the data's string form is
                    // parsed as JSON, and every field below is read from its data object.
                    tenPayDetail = new Gson().fromJson(mData.toString(), TenPayDetail.class);
                    tvCarName.setText(tenPayDetail.data.carTitle);
                    tvFinanceDownPay.setText(getString(R.string.format_wan, tenPayDetail.data.sellFirst));
                    tvRepayTimeTip.setText(tenPayDetail.data.payDate);

                    // The tip finally shows the payment date inside the tip_repay_time_ format,
                    // replacing the bare date set just before.
                    tvRepayTimeTip.setText(getString(R.string.tip_repay_time_, tenPayDetail.data.payDate));

                    // The monthly figure arrives as a string and is parsed to a double only when
                    // non-empty, so an empty value leaves the label as it was; non-numeric text
                    // makes parseDouble throw NumberFormatException.
                    if (!TextUtils.isEmpty(tenPayDetail.data.sellMonth)) {
                        double arg = Double.parseDouble(tenPayDetail.data.sellMonth);
                        tvFinanceMonthPay.setText(getString(R.string.format_yuan_0, arg));
                    }
                    tvFinanceTimeNumbers.setText(getString(R.string.format_stage, tenPayDetail.data.totalPeriod));
                    tvFinanceRepayNumbers.setText(getString(R.string.format_stage, tenPayDetail.data.backPeriod));
                    tvFinanceRemainNumbers.setText(getString(R.string.format_stage, tenPayDetail.data.endPeriod));
                    tvFinanceNeedPayNumbers.setText(getString(R.string.format_stage, tenPayDetail.data.waitPeriod));
                    if (!TextUtils.isEmpty(tenPayDetail.data.sellLatermonth)) {
                        double arg2 = Double.parseDouble(tenPayDetail.data.sellLatermonth);
                        // The amount still due goes through the same empty check and double
                        // parsing as the monthly figure.
                        tvFinanceMonthPayMoney.setText(getString(R.string.format_yuan_0, arg2));
                    }
                    tvFinanceRecord.setText(tenPayDetail.data.paymentRecord);

                    Uri uri = Uri.parse(tenPayDetail.data.carFirstImg);
                    // The image is requested at 123 by 94 dp, converted to pixels for the view's
                    // density by Tools.dip2px.
                    FrescoUtil.displayImg(ivCarPic, uri, Tools.dip2px(ivCarPic.getContext(), 123.0F), Tools.dip2px(ivCarPic.getContext(), 94.0F));


                    tvCarName.setText(tenPayDetail.data.carTitle);
                    // Combines firstDate converted by Tools.DateToYMR, the mileage as text via
                    // String.valueOf, and lookCity.
                    tvTimeAndTrip.setText(getString(R.string.car_time_mileage_city, Tools.DateToYMR(tenPayDetail.data.firstDate), String.valueOf(tenPayDetail.data.carMileage), tenPayDetail.data.lookCity));
                    tvPrice.setText(getString(R.string.car_guide_price_, tenPayDetail.data.guidePrice));

                } else {
                    // Reached both when the request fails and when it ends without data; the views
                    // then keep their layout text.
                    Tools.showErrorToast(PurchasedFinanceCarActivity.this, exception);
                }
            }
        });
    }


    @OnClick({R.id.nav_back, R.id.tv_btn_car_detail})
    public void onViewClicked(View view) {
        // Both bound ids reach this one handler, so the view id picks the action; back closes the
        // screen via popActivity.
        switch (view.getId()) {
            case R.id.nav_back:
                popActivity();
                break;
            case R.id.tv_btn_car_detail:
                break;
        }
    }


}
