/*
 * Shows a finance plan for one car and lets the user confirm it. goActivity passes a car id, a car
 * flag and a business id as extras. setupView reads them and calls confirmPlan, whose response is
 * parsed into orderInfo and rendered by initView; addLabelView adds one label view per tag. The
 * confirm button acts only when orderInfo and the user info are both present: it opens
 * ActivityWebActivity on the plan's link with location, user and car query parameters, then closes
 * this screen.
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

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.SCApplication;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.SwipeMenuLayout;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.result.FinanceCarOrderInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.tools.CarImgUrlUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.wefika.flowlayout.FlowLayout;

public class FinancePlanConfirmActivity extends BaseActivity {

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
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Extra keys that goActivity writes and setupView reads back.
     */
    public static final String KEY_CAR_ID = "key_car_id";
    public static final String KEY_CAR_FLAG = "key_car_flag";
    public static final String KEY_BUSID = "key_businessId";
    /**
     * Null until confirmPlan succeeds. While it is null, initView does nothing and the confirm
     * button ignores taps.
     */
    private FinanceCarOrderInfo.DataBean orderInfo;

    /**
     * These empty defaults are overwritten in setupView, where getStringExtra gives null for any
     * extra that was not supplied.
     */
    private String carId = "";
    private String carFlag = "";
    private String busId = "";

    /**
     * Puts the three values under the keys setupView reads, then opens the screen through the
     * caller's pushActivity.
     */
    public static void goActivity(BaseActivity activity, String carId, String carFlag, String businessId) {
        Intent intent = new Intent(activity, FinancePlanConfirmActivity.class);
        intent.putExtra(KEY_CAR_ID, carId);
        intent.putExtra(KEY_CAR_FLAG, carFlag);
        intent.putExtra(KEY_BUSID, businessId);
        activity.pushActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the layout id is already in place when the base class
        // runs.
        mLayoutId = R.layout.activity_finance_plan_confirm;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);

        // tvRefresh is hidden at the start, and nothing in this class shows it again.
        tvRefresh.setVisibility(View.GONE);

        carId = getIntent().getStringExtra(KEY_CAR_ID);
        carFlag = getIntent().getStringExtra(KEY_CAR_FLAG);
        busId = getIntent().getStringExtra(KEY_BUSID);

        tvToolbarTitle.setText("方案确认");

        // The views start unfilled and are populated only when this request returns successfully.
        confirmPlan();

    }


    @OnClick({R.id.nav_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nav_back:
                popActivity();
                break;
            case R.id.btn_confirm:
                // The URL needs both the loaded plan and the user's id and phone number; if either
                // is missing, the tap is ignored.
                if (orderInfo != null && MainLogic.instance().getDataManager().getUserInfoResult() != null) {

                    Intent intent = new Intent(this, ActivityWebActivity.class);
                    intent.putExtra("Web_Title_Name", orderInfo.protocoName);
                    // A bare comma is sent when there is no location or when either coordinate is
                    // not positive. Latitude comes first: lat 31.8 and lng 117.2 give
                    // "31.8,117.2".
                    String lngLat = ",";
                    if (SCApplication.getInstance().mCurrentLocation != null) {
                        Double lat = SCApplication.getInstance().mCurrentLocation.getLatitude();
                        Double lng = SCApplication.getInstance().mCurrentLocation.getLongitude();
                        if (lat > 0 && lng > 0) {
                            lngLat = lat + "," + lng;
                        }
                    }
                    // Builds protocolLink followed by lngLat, userId, carId and phoneNum, joined
                    // as plain strings. For example, with no location the URL contains
                    // "?lngLat=,&userId=".
                    intent.putExtra("Web_Url",
                            orderInfo.protocolLink
                                    + "?lngLat=" + lngLat
                                    + "&userId=" + MainLogic.instance().getDataManager().getUserInfoResult().data.id
                                    + "&carId=" + carId
                                    + "&phoneNum=" + MainLogic.instance().getDataManager().getUserInfoResult().data.phoneNum);
                    // The web page is opened first, and this screen is then closed.
                    pushActivity(intent);
                    popActivity();
                }
                break;
        }
    }

    private void confirmPlan() {
        RequestManager.instance().confirmCarFinancePlan(carId, carFlag, busId, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException err) {
                // orderInfo takes model.data, which may itself be null; in that case initView
                // leaves the views unfilled.
                if (err == null && result != null) {
                    FinanceCarOrderInfo model = new Gson().fromJson(result.toString(), FinanceCarOrderInfo.class);
                    orderInfo = model.data;
                    initView();
                } else {
                    // This branch is reached on a network error and also when err is null but
                    // result is null.
                    Tools.showErrorToast(FinancePlanConfirmActivity.this, err);
                }
            }
        });
    }

    private void initView() {
        if (orderInfo != null) {
            Uri uri = Uri.parse(orderInfo.carFirstImg);

            // The image is requested at 123 by 94 dp, converted to pixels for this view's context.
            FrescoUtil.displayImg(ivCarPic, uri,
                    Tools.dip2px(ivCarPic.getContext(), 123),
                    Tools.dip2px(ivCarPic.getContext(), 94));

            tvCarName.setText(orderInfo.carTitle);
            tvTimeAndTrip.setText(orderInfo.lookCity);
            tvPrice.setVisibility(View.VISIBLE);
            // guidePrice fills the string resource's format argument, and tvPrice is made visible
            // only now that there is data to show.
            tvPrice.setText(getString(R.string.car_new_car_price_, orderInfo.guidePrice));

            // sellFirst feeds both tvFinanceDownPay and tvFirstPrice, so the two views show the
            // same amount.
            tvFinanceDownPay.setText(getString(R.string.format_yuan, orderInfo.sellFirst));
            tvFinanceMonthPay.setText(getString(R.string.format_yuan, orderInfo.sellMonth));
            tvFinanceMonthPayNumber.setText(getString(R.string.format_stage_, orderInfo.totalPeriod));

            tvFinanceRemainPrice.setText(getString(R.string.format_yuan, orderInfo.lastFee));
            // stageTime, sellLatermonth and endPeriod are passed as format arguments in that
            // order.
            tvFinanceRemainTip.setText(getString(R.string.format_period_times_price, orderInfo.stageTime, orderInfo.sellLatermonth, orderInfo.endPeriod));
            tvFirstPrice.setText(getString(R.string.format_yuan, orderInfo.sellFirst));

            // A null or empty tag string hides the label area completely.
            if (TextUtils.isEmpty(orderInfo.tagSign)) {
                flLabelContent.setVisibility(View.GONE);
            } else {
                // Old labels are removed first, so running initView again does not duplicate them.
                flLabelContent.removeAllViews();
                // stringToList splits tagSign into label texts, and each item gets its own view.
                for (String s : CarImgUrlUtils.stringToList(orderInfo.tagSign)) {
                    addLabelView(s);
                }
                flLabelContent.setVisibility(View.VISIBLE);
            }
        }
    }

    private void addLabelView(String str) {
        // Inflated against flLabelContent without attaching it, so the view can get its own layout
        // params and be added once below.
        TextView mLabel = (TextView) LayoutInflater.from(this)
                .inflate(R.layout.item_flag_finance_order, flLabelContent, false);
        // Wrap-content params with 6 dp margins on every side replace the inflated params and
        // space the labels inside the flow layout.
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        int marginValues = Tools.dip2px(getApplicationContext(), 6);
        params.setMargins(marginValues, marginValues, marginValues, marginValues);
        mLabel.setLayoutParams(params);
        mLabel.setText(str);
        flLabelContent.addView(mLabel);
    }
}
