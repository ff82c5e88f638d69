/*
 * Shows a used-car price evaluation: the car's summary, prices for three condition grades, a
 * three-point price trend chart and an optional detailed report. setupView picks one data source
 * from the intent: built-in demo values, a fresh evaluation request, or a stored order number. The
 * network callbacks parse the reply with Gson, keep the three grade results and the order number
 * and VIN in fields, fill the views, select the first grade and draw the chart. Tapping the report
 * row either hides the report or asks the server about it; the reply's status decides between
 * opening payment, showing the report or showing a message.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.Evaluate4sReportAdapter;
import cn.elvenia.secondhandcar.model.CouponInfo;
import cn.elvenia.secondhandcar.model.params.EvaluateCarParam;
import cn.elvenia.secondhandcar.model.result.EvaluateDetailInfo;
import cn.elvenia.secondhandcar.model.result.EvaluatePayOrReportInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.secondhandcar.widge.InterceptScrollView;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Its layout id is set before super.onCreate so BaseActivity can inflate it, and setupView runs
 * once the views are bound. Every field the network callbacks write is read later by the click
 * handlers on the main thread.
 */
public class EvaluateDetailActivity extends BaseActivity {

    // 这里储存Key
    public static String KEY_INFO = "key_info";
    /**
     * When this boolean extra is true, demo data is shown and any KEY_INFO or KEY_ORDER_NO extra
     * is ignored.
     */
    public static String IS_DEMO = "IsDemo";
    /**
     * An order number for a past evaluation; it is used only when there is neither the demo flag
     * nor KEY_INFO.
     */
    public static String KEY_ORDER_NO = "key_order_no";

    /**
     * Request parameters from KEY_INFO; they stay null when the screen is opened by order number
     * or as a demo, which is why the payment path reads engineNum only after a null check.
     */
    private EvaluateCarParam evaluateCarParam;//最初提交参数

    @Bind(R.id.nav_back) ImageView navBack;
    @Bind(R.id.tv_toolbar_title) TextView tvToolbarTitle;
    @Bind(R.id.tv_right) TextView tvRight;
    @Bind(R.id.img_right) ImageView imgRight;

    @Bind(R.id.tv_car_title) TextView tvCarTitle;
    @Bind(R.id.tv_guide_price) TextView tvGuidePrice;
    @Bind(R.id.img_city) ImageView imgCity;
    @Bind(R.id.tv_city_tip) TextView tvCityTip;
    @Bind(R.id.tv_city) TextView tvCity;
    @Bind(R.id.img_date) ImageView imgDate;
    @Bind(R.id.tv_date_tip) TextView tvDateTip;
    @Bind(R.id.tv_date) TextView tvDate;
    @Bind(R.id.img_distance) ImageView imgDistance;
    @Bind(R.id.tv_distance) TextView tvDistance;
    @Bind(R.id.img_color) ImageView imgColor;
    @Bind(R.id.tv_color_tip) TextView tvColorTip;
    @Bind(R.id.tv_color) TextView tvColor;

    @Bind(R.id.tv_youxiu) TextView tvYouxiu;
    @Bind(R.id.tv_lianghao) TextView tvLianghao;
    @Bind(R.id.tv_yiban) TextView tvYiban;
    @Bind(R.id.tv_shougou) TextView tvShougou;
    @Bind(R.id.tv_pifa) TextView tvPifa;
    @Bind(R.id.tv_lingshou) TextView tvLingshou;

    /**
     * Scroll container for the whole content; it is bound here but not read anywhere in this
     * class.
     */
    @Bind(R.id.scroll_content) InterceptScrollView scrollContent;

    @Bind(R.id.chart_line) LineChart chartLine;

    @Bind(R.id.tv_go_4s_report) TextView tvGo4sReport;
    @Bind(R.id.img_4s_ins) ImageView img4sIns;
    @Bind(R.id.ll_go_4s_report)
    LinearLayout llGo4sReport;

    //4s报告控件
    @Bind(R.id.tv_report_vin)
    TextView tvReportVin;
    @Bind(R.id.tv_reprot_brand)
    TextView tvReprotBrand;
    @Bind(R.id.tv_reprot_last_time)
    TextView tvReprotLastTime;
    @Bind(R.id.tv_reprot_last_licheng)
    TextView tvReprotLastLicheng;
    @Bind(R.id.tv_report_shigu_times)
    TextView tvReportShiguTimes;
    @Bind(R.id.img_report_jianshu)
    ImageView imgReportJianshu;
    @Bind(R.id.ll_report_jianshu)
    LinearLayout llReportJianshu;
    @Bind(R.id.tv_report_jianshu_desc)
    TextView tvReportJianshuDesc;
    @Bind(R.id.view_status_1)
    View viewStatus1;
    @Bind(R.id.tv_status_1_title)
    TextView tvStatus1Title;
    @Bind(R.id.tv_status_1_desc)
    TextView tvStatus1Desc;
    @Bind(R.id.view_status_2)
    View viewStatus2;
    @Bind(R.id.tv_status_2_title)
    TextView tvStatus2Title;
    @Bind(R.id.tv_status_2_desc)
    TextView tvStatus2Desc;
    @Bind(R.id.view_status_3)
    View viewStatus3;
    @Bind(R.id.tv_status_3_title)
    TextView tvStatus3Title;
    @Bind(R.id.tv_status_3_desc)
    TextView tvStatus3Desc;
    @Bind(R.id.view_status_4)
    View viewStatus4;
    @Bind(R.id.tv_status_4_title)
    TextView tvStatus4Title;
    @Bind(R.id.tv_status_4_desc)
    TextView tvStatus4Desc;
    @Bind(R.id.tv_report_all_nums)
    TextView tvReportAllNums;
    @Bind(R.id.img_report_all_switch)
    ImageView imgReportAllSwitch;
    @Bind(R.id.rcy_all_record)
    RecyclerView rcyAllRecord;
    @Bind(R.id.include_evaluate_4s_report)
    View includeEvaluate4sReport;

    /**
     * The three grade results filled from the server reply or from showDemo. Each grade's click
     * handler does nothing while its field is null, for example while the request is still
     * running.
     */
    public EvaluateDetailInfo.DataBean.ResultBean excellent;//优秀
    public EvaluateDetailInfo.DataBean.ResultBean good;//良好
    public EvaluateDetailInfo.DataBean.ResultBean normal;//一般

    /**
     * orderNo is sent with the report query and mVin is passed to payment. Both start empty, so a
     * report query before any detail has loaded goes out with an empty order number.
     */
    public String orderNo = "";
    public String mVin = "";
    /**
     * Whether the detailed report section is open; only showDetailReport changes it, and the
     * report-row click reads it to choose between closing locally and querying the server.
     */
    private boolean isShowReport = false;
    /**
     * Guards the divider decoration so that calling initDetail again does not add a second divider
     * per row to rcyAllRecord.
     */
    private boolean isRecordDividerAdded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be set before super.onCreate, which the BaseActivity relies on to inflate the
        // screen.
        mLayoutId = R.layout.activity_evaluate_detail;
        super.onCreate(savedInstanceState);
    }


    /**
     * Only delegates. The new intent's extras are not read, so a running instance keeps the data
     * it already shows.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // The title is set before the saved-state check, so even a recreated instance sets it
        // before it closes.
        super.setupView(savedInstanceState);
        tvToolbarTitle.setText("车辆估价");
        // After a recreation, such as a rotation with process restore, the screen closes instead
        // of reloading, because the loaded prices and order number are kept only in fields and are
        // not saved.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        // Sources are checked in a fixed order: demo flag, then KEY_INFO, then a non-empty
        // KEY_ORDER_NO. If none is present, no request is made and the views keep their layout
        // defaults.
        if (getIntent().getBooleanExtra(IS_DEMO, false)){
            showDemo();
        } else if (getIntent().getSerializableExtra(KEY_INFO) != null) {
            evaluateCarParam = (EvaluateCarParam) getIntent().getSerializableExtra(KEY_INFO);
            getDetail();
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra(KEY_ORDER_NO))){
            getHistoryDetail(getIntent().getStringExtra(KEY_ORDER_NO));
        }
    }

    /**
     * Keeps isShowReport, the row's label, its arrow icon and the report section's visibility in
     * step. true shows the section with the up arrow and false hides it with GONE, so it takes no
     * space.
     */
    private void showDetailReport(boolean isShow){
        isShowReport = isShow;
        if (isShowReport){
            tvGo4sReport.setText("隐藏详细车况报告");
            img4sIns.setImageResource(R.drawable.ic_evaluate_up);
            includeEvaluate4sReport.setVisibility(View.VISIBLE);
        } else {
            tvGo4sReport.setText("查看详细车况报告");
            img4sIns.setImageResource(R.drawable.ic_evaluate_down);
            includeEvaluate4sReport.setVisibility(View.GONE);
        }
    }

    /**
     * Plots three points, one per YearChart, with years on the x-axis and estimatePrice on the
     * y-axis. All three arguments must be non-null, because each one's fields are read directly.
     */
    private void initChart(EvaluateDetailInfo.DataBean.YearChart chartOne, EvaluateDetailInfo.DataBean.YearChart chartTwo, EvaluateDetailInfo.DataBean.YearChart chartThree){
        chartLine.setDrawBorders(false);

        List<Entry> valuesOne = new ArrayList<>();
        // Entries are added in argument order; the line joins them in that order, so callers pass
        // the earliest year first, as showDemo does with 2018, 2019, 2020.
        valuesOne.add(new Entry(chartOne.years, chartOne.estimatePrice));
        valuesOne.add(new Entry(chartTwo.years, chartTwo.estimatePrice));
        valuesOne.add(new Entry(chartThree.years, chartThree.estimatePrice));

        LineDataSet oneDataSet = new LineDataSet(valuesOne, "");
        LineData chartLineOne = new LineData(oneDataSet);
        chartLine.setData(chartLineOne);

        // Each point's label is the raw float with the 万 unit and padding, so estimatePrice 23.96f
        // is drawn as " 23.96万 ".
        oneDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return " " + value + "万 ";
            }
        });
        oneDataSet.setColor(ContextCompat.getColor(this, R.color.orange_tip));
        oneDataSet.setCircleColor(ContextCompat.getColor(this, R.color.orange_tip));
        oneDataSet.setLineWidth(2f);
        oneDataSet.setCircleRadius(5f);
        oneDataSet.setCircleHoleRadius(4f);
        oneDataSet.setLineWidth(1f);
        oneDataSet.setValueTextSize(9);
        oneDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        oneDataSet.setDrawCircleHole(true);

        YAxis yAxisRight = chartLine.getAxisRight();
        yAxisRight.setEnabled(false);

        YAxis yAxisLeft = chartLine.getAxisLeft();
        // The left axis stays on with its grid lines off, but every label is replaced by spaces,
        // so it only reserves blank width beside the chart.
        yAxisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "    ";
            }
        });

        XAxis xAxis = chartLine.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The x value is truncated to an int before spaces are appended, so 2019f is labelled
        // "2019      " and not "2019.0".
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return (int)value +"      ";
            }
        });
        Description description = new Description();
        description.setEnabled(false);
        chartLine.setDescription(description);
        chartLine.setDrawGridBackground(false);
        xAxis.setDrawGridLines(false);
        yAxisLeft.setDrawGridLines(false);
        // The second argument forces exactly valuesOne.size() labels, which here is 3, spread
        // evenly across the axis range so each year's label sits under its point.
        xAxis.setLabelCount(valuesOne.size(), true);
        chartLine.setDragEnabled(false);//禁止拖拽事件
        chartLine.setTouchEnabled(false);//禁止触摸事件

        chartLine.getLegend().setEnabled(false);

        // The data set is read back from the chart to turn on the gradient fill. With the data set
        // just above, this check holds, and the set at index 0 is oneDataSet. invalidate then
        // redraws with every setting applied.
        if (chartLine.getData() != null && ((LineData) chartLine.getData()).getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet)((LineData) chartLine.getData()).getDataSetByIndex(0);
            set1.setDrawFilled(true);
            set1.setFillDrawable(getResources().getDrawable(R.drawable.gradient_evaluate_line));
            chartLine.invalidate();
        }
    }

    /**
     * Sends the stored parameters as a new evaluation request and fills the screen from the reply.
     * Nothing happens if evaluateCarParam is null.
     */
    private void getDetail(){
        if (evaluateCarParam != null){
            RequestManager.instance().getEvaluateCar(evaluateCarParam, new RequestManager.NetRequestHandler() {
                @Override
                public void onEnd(Object responseObj, NetException exception) {
                    if (exception == null && responseObj != null) {
                        Gson gson = new Gson();
                        EvaluateDetailInfo evaluateDetailInfo = gson.fromJson(responseObj.toString(), EvaluateDetailInfo.class);
                        // These fields are kept for later taps: the grade fields feed the grade
                        // handlers, and orderNo and mVin feed checkGoPayOrReport.
                        orderNo = evaluateDetailInfo.data.orderNo;
                        mVin = evaluateDetailInfo.data.vin;
                        good = evaluateDetailInfo.data.good;
                        excellent = evaluateDetailInfo.data.excellent;
                        normal = evaluateDetailInfo.data.normal;
                        tvCity.setText(evaluateDetailInfo.data.cityName);
                        tvDate.setText(evaluateDetailInfo.data.firstDate);
                        tvDistance.setText(evaluateDetailInfo.data.carMileage + "万公里");
                        tvColor.setText(evaluateDetailInfo.data.carColor);
                        tvCarTitle.setText(evaluateDetailInfo.data.estimateName);

                        // The label prefix "新车指导价:  " is five characters, a colon and two spaces,
                        // which makes 8. Starting the spans at 8 enlarges and colours only the
                        // price and its unit; for guidePrice 34.9 that is "34.9万".
                        SpannableStringBuilder ssb = new SpannableStringBuilder("新车指导价:  " + evaluateDetailInfo.data.guidePrice + "万");
                        // The size of 17 is given in dp because the second argument is true, so it
                        // scales with screen density.
                        ssb.setSpan(new AbsoluteSizeSpan(17, true), 8, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_tip)), 8, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvGuidePrice.setText(ssb);
                        // The first grade is selected only after the grade fields are set above;
                        // if it ran earlier, clickYouxiu would return at its null check and the
                        // price texts would stay empty.
                        clickYouxiu();
                        // With no VIN there is nothing to report on, so the report row is hidden.
                        // Otherwise it is shown with the report closed.
                        if (TextUtils.isEmpty(evaluateDetailInfo.data.vin)){
                            llGo4sReport.setVisibility(View.GONE);
                        } else {
                            llGo4sReport.setVisibility(View.VISIBLE);
                            showDetailReport(false);
                        }
                        initChart(evaluateDetailInfo.data.yearOne, evaluateDetailInfo.data.yearTwo, evaluateDetailInfo.data.yearThree);
                    } else {
                        // A failed request shows the error and leaves the screen, since there is
                        // nothing to display.
                        Tools.showErrorToast(EvaluateDetailActivity.this, exception);
                        popActivity();
                    }
                }
            });
        }
    }

    /**
     * Same parsing and display as getDetail, but for a stored order number.
     */
    private void getHistoryDetail(String historyOrderNo){
        RequestManager.instance().getEvaluateCarHistroyDetail(historyOrderNo, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object responseObj, NetException exception) {
                if (exception == null && responseObj != null) {
                    Gson gson = new Gson();
                    EvaluateDetailInfo evaluateDetailInfo = gson.fromJson(responseObj.toString(), EvaluateDetailInfo.class);
                    orderNo = evaluateDetailInfo.data.orderNo;
                    mVin = evaluateDetailInfo.data.vin;
                    good = evaluateDetailInfo.data.good;
                    excellent = evaluateDetailInfo.data.excellent;
                    normal = evaluateDetailInfo.data.normal;
                    tvCity.setText(evaluateDetailInfo.data.cityName);
                    tvDate.setText(evaluateDetailInfo.data.firstDate);
                    tvDistance.setText(evaluateDetailInfo.data.carMileage + "万公里");
                    tvColor.setText(evaluateDetailInfo.data.carColor);
                    tvCarTitle.setText(evaluateDetailInfo.data.estimateName);

                    SpannableStringBuilder ssb = new SpannableStringBuilder("新车指导价:  " + evaluateDetailInfo.data.guidePrice + "万");
                    ssb.setSpan(new AbsoluteSizeSpan(17, true), 8, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_tip)), 8, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvGuidePrice.setText(ssb);
                    clickYouxiu();
                    if (TextUtils.isEmpty(evaluateDetailInfo.data.vin)){
                        llGo4sReport.setVisibility(View.GONE);
                    } else {
                        llGo4sReport.setVisibility(View.VISIBLE);
                        showDetailReport(false);
                    }
                    initChart(evaluateDetailInfo.data.yearOne, evaluateDetailInfo.data.yearTwo, evaluateDetailInfo.data.yearThree);
                } else {
                    // Unlike getDetail, a failure here shows the error and the screen stays open,
                    // empty.
                    Tools.showErrorToast(EvaluateDetailActivity.this, exception);
                }
            }
        });
    }

    /**
     * Shows the prices of the excellent grade. The three grade handlers share one pattern: return
     * if the grade is null, mark tvYouxiu and tvYiban through setSelected, mark tvLianghao through
     * a background colour, make the active label orange and the others font3, then write the three
     * prices with the 万 unit.
     */
    private void clickYouxiu(){
        if (excellent == null) return;
        tvYouxiu.setSelected(true);
        tvYiban.setSelected(false);
        // tvLianghao has no selected state here; its gray background is how it looks when not
        // chosen, and clickLianghao turns it white.
        tvLianghao.setBackgroundResource(R.color.text_gray_4);
        tvYouxiu.setTextColor(ContextCompat.getColor(this, R.color.orange_tip));
        tvYiban.setTextColor(ContextCompat.getColor(this, R.color.font3));
        tvLianghao.setTextColor(ContextCompat.getColor(this, R.color.font3));
        tvShougou.setText(excellent.individualPrice + "万");
        tvPifa.setText(excellent.dealerBuyPrice + "万");
        tvLingshou.setText(excellent.dealerPrice + "万");
    }

    /**
     * Shows the prices of the good grade; clearing both other selected flags and turning
     * tvLianghao's background white marks it as the active one.
     */
    private void clickLianghao(){
        if (good == null) return;
        tvYouxiu.setSelected(false);
        tvYiban.setSelected(false);
        tvLianghao.setBackgroundResource(R.color.white);
        tvYouxiu.setTextColor(ContextCompat.getColor(this, R.color.font3));
        tvYiban.setTextColor(ContextCompat.getColor(this, R.color.font3));
        tvLianghao.setTextColor(ContextCompat.getColor(this, R.color.orange_tip));
        tvShougou.setText(good.individualPrice + "万");
        tvPifa.setText(good.dealerBuyPrice + "万");
        tvLingshou.setText(good.dealerPrice + "万");
    }

    /**
     * Shows the prices of the normal grade, with tvYiban selected and tvLianghao back on the gray
     * background.
     */
    private void clickYiBan(){
        if (normal == null) return;
        tvYouxiu.setSelected(false);
        tvYiban.setSelected(true);
        tvLianghao.setBackgroundResource(R.color.text_gray_4);
        tvYouxiu.setTextColor(ContextCompat.getColor(this, R.color.font3));
        tvYiban.setTextColor(ContextCompat.getColor(this, R.color.orange_tip));
        tvLianghao.setTextColor(ContextCompat.getColor(this, R.color.font3));
        tvShougou.setText(normal.individualPrice + "万");
        tvPifa.setText(normal.dealerBuyPrice + "万");
        tvLingshou.setText(normal.dealerPrice + "万");
    }

    /**
     * Asks the server about the detailed report for the current order. status 0 opens payment,
     * status 2 fills and shows the report, and every other status shows the reply's message with
     * the report closed.
     */
    private void checkGoPayOrReport(){
        // The progress indicator appears before the request, and each branch of the callback below
        // dismisses it, including the failure branch.
        final KProgressHUD mKProgressHUD = Tools.showHUD(this);
        RequestManager.instance().getPremiumReportDetail(orderNo, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object responseObj, NetException exception) {
                if (exception == null && responseObj != null) {
                    Gson gson = new Gson();
                    EvaluatePayOrReportInfo info = gson.fromJson(responseObj.toString(), EvaluatePayOrReportInfo.class);
                    int couponNum = info.data.couponNum;
                    double fee = info.data.fee;
                    double account = info.data.account;
                    int status = info.data.status;

                    // Unpaid: the report stays closed and the payment screen is opened with the
                    // amounts, VIN, coupon count, order number and coupon selection.
                    if (status == 0) {//未支付
                        showDetailReport(false);
                        mKProgressHUD.dismiss();
                        String engineNo = null;
                        if (evaluateCarParam != null) {
                            engineNo = evaluateCarParam.engineNum;
                        }
                        // Fee and balance are multiplied by 100 and rounded to the nearest int before
                        // being passed on. For example, fee 12.5 becomes 1250. engineNo stays null
                        // unless the screen was opened with KEY_INFO.
                        PayCommonActivity.startAcCarEvaluate(EvaluateDetailActivity.this, (int) Math.round(fee * 100), (int) Math.round(account * 100)
                                , mVin, couponNum, orderNo, engineNo, info.data.integral, info.data.toMoney, CouponInfo.create(info.data.selected));
                    } else if (status == 1) {
                        // Statuses 1, 3, 4 and any unlisted value all behave the same way: the
                        // report stays closed and info.msg is shown as a toast.
                        showDetailReport(false);
                        mKProgressHUD.dismiss();
                        Tools.showToast(EvaluateDetailActivity.this, info.msg);
                    } else if (status == 2) {//有4s报告
                        // The section is made visible before initDetail fills it, and both run
                        // before the toast.
                        showDetailReport(true);
                        initDetail(info.data.info);
                        mKProgressHUD.dismiss();
                        Tools.showToast(EvaluateDetailActivity.this, info.msg);
                    } else if (status == 3) {
                        showDetailReport(false);
                        mKProgressHUD.dismiss();
                        Tools.showToast(EvaluateDetailActivity.this, info.msg);
                    } else if (status == 4) {
                        showDetailReport(false);
                        mKProgressHUD.dismiss();
                        Tools.showToast(EvaluateDetailActivity.this, info.msg);
                    } else {
                        showDetailReport(false);
                        Tools.showToast(EvaluateDetailActivity.this, info.msg);
                        mKProgressHUD.dismiss();
                    }
                } else {
                    // A transport or parse-level failure keeps isShowReport unchanged, so the row
                    // stays as it was.
                    mKProgressHUD.dismiss();
                    Tools.showErrorToast(EvaluateDetailActivity.this, exception);
                }
            }
        });
    }

    /**
     * Fills the report section from the server's report info and wires its two expand/collapse
     * toggles. It can run more than once, so the listeners are replaced each time and the divider
     * is added only once.
     */
    private void initDetail(EvaluatePayOrReportInfo.DataBean.InfoBean info) {

        tvReportVin.setText("车架号(VIN):" + info.vin);
        tvReprotBrand.setText(info.car_brand);
        tvReprotLastTime.setText("最后入店时间：" + info.last_time_to_shop);
        tvReprotLastLicheng.setText("最后入店里程：" + info.total_mileage );
        tvReportShiguTimes.setText("事故次数：" + info.number_of_accidents );

        // The maintenance text is built only when there are entries; each one becomes a line "date
        // cailiao  detail". With no entries, any text from an earlier call stays in place.
        if (info.result_description != null && info.result_description.size()>0){
            StringBuffer stringBuffer = new StringBuffer();
            for (EvaluatePayOrReportInfo.DataBean.InfoBean.ResultDescriptionBean bean : info.result_description){
                stringBuffer.append(bean.date + "  " + bean.cailiao + "  " + bean.detail+"\n");
            }
            tvReportJianshuDesc.setText(stringBuffer.toString());
        }
        // The maintenance text starts collapsed on every fill, with the right arrow, whatever
        // state it was in before.
        imgReportJianshu.setImageResource(R.drawable.ic_arrow_right);
        tvReportJianshuDesc.setVisibility(View.GONE);

        // Switches the maintenance text between GONE and VISIBLE and swaps the arrow to match.
        // Setting a new listener replaces the one from any earlier fill.
        llReportJianshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvReportJianshuDesc.getVisibility() == View.GONE){
                    imgReportJianshu.setImageResource(R.drawable.ic_arrow_bottom);
                    tvReportJianshuDesc.setVisibility(View.VISIBLE);
                } else {
                    imgReportJianshu.setImageResource(R.drawable.ic_arrow_right);
                    tvReportJianshuDesc.setVisibility(View.GONE);
                }
            }
        });

        // The four status slots are filled only when at least four entries came back; with fewer,
        // none of the four is touched and they keep their layout or earlier content. Entries
        // beyond the fourth are ignored.
        if (info.car_status != null && info.car_status.size() >= 4) {
            // A status string of exactly "1" gives the green circle, and any other value gives the
            // red one.
            if (info.car_status.get(0).status.equals("1")) {
                viewStatus1.setBackgroundResource(R.drawable.shape_circle_evaluate_green);
            } else {
                viewStatus1.setBackgroundResource(R.drawable.shape_circle_evaluate_red);
            }
            tvStatus1Title.setText(info.car_status.get(0).title);
            tvStatus1Desc.setText(info.car_status.get(0).desc);

            if (info.car_status.get(1).status.equals("1")) {
                viewStatus2.setBackgroundResource(R.drawable.shape_circle_evaluate_green);
            } else {
                viewStatus2.setBackgroundResource(R.drawable.shape_circle_evaluate_red);
            }
            tvStatus2Title.setText(info.car_status.get(1).title);
            tvStatus2Desc.setText(info.car_status.get(1).desc);

            if (info.car_status.get(2).status.equals("1")) {
                viewStatus3.setBackgroundResource(R.drawable.shape_circle_evaluate_green);
            } else {
                viewStatus3.setBackgroundResource(R.drawable.shape_circle_evaluate_red);
            }
            tvStatus3Title.setText(info.car_status.get(2).title);
            tvStatus3Desc.setText(info.car_status.get(2).desc);

            if (info.car_status.get(3).status.equals("1")) {
                viewStatus4.setBackgroundResource(R.drawable.shape_circle_evaluate_green);
            } else {
                viewStatus4.setBackgroundResource(R.drawable.shape_circle_evaluate_red);
            }
            tvStatus4Title.setText(info.car_status.get(3).title);
            tvStatus4Desc.setText(info.car_status.get(3).desc);
        }

        // A new adapter is created on each fill and replaces the previous one;
        // setHaveMoreData(false) marks the list as complete.
        Evaluate4sReportAdapter adapter = new Evaluate4sReportAdapter(this, rcyAllRecord);
        adapter.setHaveMoreData(false);
        rcyAllRecord.setLayoutManager(new LinearLayoutManager(this));
        rcyAllRecord.setAdapter(adapter);
        // Item decorations add up on a RecyclerView, so without this flag every report fill would
        // stack another 8dp divider per row.
        if (!isRecordDividerAdded) {
            rcyAllRecord.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                    .size(Tools.dip2px(this, 8f))
                    .colorResId(R.color.backgroundColor)
                    .showLastDivider()
                    .build());
            isRecordDividerAdded = true;
        }
        rcyAllRecord.setHasFixedSize(true);
        // Nested scrolling is turned off so the list scrolls together with the outer scroll view
        // and does not scroll on its own.
        rcyAllRecord.setNestedScrollingEnabled(false);

        // The list is filled and shown expanded, with the matching "show" icon, each time the
        // report is filled.
        adapter.reset(info.query_text);
        rcyAllRecord.setVisibility(View.VISIBLE);
        imgReportAllSwitch.setImageResource(R.drawable.ic_reprot_all_show);
        // Switches the record list between GONE and VISIBLE and swaps the icon to match; it
        // replaces the listener from any earlier fill.
        imgReportAllSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rcyAllRecord.getVisibility() == View.GONE) {
                    rcyAllRecord.setVisibility(View.VISIBLE);
                    imgReportAllSwitch.setImageResource(R.drawable.ic_reprot_all_show);
                } else {
                    rcyAllRecord.setVisibility(View.GONE);
                    imgReportAllSwitch.setImageResource(R.drawable.ic_report_all_gone);
                }
            }
        });
    }

    /**
     * Receives the five clicks attached by the view binder and picks the action by view id.
     */
    @OnClick({R.id.tv_youxiu, R.id.tv_lianghao, R.id.tv_yiban, R.id.ll_go_4s_report, R.id.nav_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_youxiu:
                clickYouxiu();
                break;
            case R.id.tv_yiban:
                clickYiBan();
                break;
            case R.id.tv_lianghao:
                clickLianghao();
                break;
            case R.id.ll_go_4s_report:
                // An open report is closed locally with no request. A closed one goes through the
                // server each time, so reopening it checks payment status again.
                if (isShowReport){
                    showDetailReport(false);
                } else {
                    checkGoPayOrReport();
                }
                break;
            case R.id.nav_back:
                popActivity();
                break;
        }
    }

    /**
     * Fills the screen with fixed sample values and no network call. orderNo and mVin stay empty.
     */
    private void showDemo(){
        tvCarTitle.setText("奥迪 奥迪A6 青春版");
        // The prefix "新车指导价：" uses one full-width colon and no spaces, so it is 6 characters and
        // the spans start at 6, not at the 8 used for the server-formatted label.
        SpannableStringBuilder ssb = new SpannableStringBuilder("新车指导价：34.9万");
        ssb.setSpan(new AbsoluteSizeSpan(17, true), 6, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_tip)), 6, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvGuidePrice.setText(ssb);
        tvCity.setText("上海");
        tvDate.setText("2017-09-07");
        tvDistance.setText("7万公里");
        tvColor.setText("红色");

        EvaluateDetailInfo.DataBean.ResultBean _goodResult = new EvaluateDetailInfo.DataBean.ResultBean();
        _goodResult.dealerBuyPrice = "17.62";
        _goodResult.dealerHighSoldPrice = "19.9";
        _goodResult.dealerLowBuyPrice = "16.98";
        _goodResult.dealerLowSoldPrice = "18.59";
        _goodResult.dealerPrice = "18.95";
        _goodResult.individualLowSoldPrice = "18.14";
        _goodResult.individualPrice = "18.46";
        good = _goodResult;

        EvaluateDetailInfo.DataBean.ResultBean _excellentResult = new EvaluateDetailInfo.DataBean.ResultBean();
        _excellentResult.dealerBuyPrice = "18.45";
        _excellentResult.dealerHighSoldPrice = "20.84";
        _excellentResult.dealerLowBuyPrice = "17.9";
        _excellentResult.dealerLowSoldPrice = "19.42";
        _excellentResult.dealerPrice = "19.85";
        _excellentResult.individualLowSoldPrice = "18.89";
        _excellentResult.individualPrice = "19.27";
        excellent = _excellentResult;

        EvaluateDetailInfo.DataBean.ResultBean _normalResult = new EvaluateDetailInfo.DataBean.ResultBean();
        _normalResult.dealerBuyPrice = "16.74";
        _normalResult.dealerHighSoldPrice = "18.91";
        _normalResult.dealerLowBuyPrice = "16.13";
        _normalResult.dealerLowSoldPrice = "17.67";
        _normalResult.dealerPrice = "18.01";
        _normalResult.individualLowSoldPrice = "17.24";
        _normalResult.individualPrice = "17.54";
        normal = _normalResult;

        // Runs after all three grade fields are set, so the excellent prices (19.27, 18.45 and
        // 19.85 万) appear right away.
        clickYouxiu();

        EvaluateDetailInfo.DataBean.YearChart _yearChartOne = new EvaluateDetailInfo.DataBean.YearChart();
        _yearChartOne.years = 2018f;
        _yearChartOne.estimatePrice = 23.96f;

        EvaluateDetailInfo.DataBean.YearChart _yearChartTwo = new EvaluateDetailInfo.DataBean.YearChart();
        _yearChartTwo.years = 2019f;
        _yearChartTwo.estimatePrice = 22.35f;

        EvaluateDetailInfo.DataBean.YearChart _yearChartThree = new EvaluateDetailInfo.DataBean.YearChart();
        _yearChartThree.years = 2020f;
        _yearChartThree.estimatePrice = 20.74f;

        initChart(_yearChartOne, _yearChartTwo, _yearChartThree);
        // The report row is hidden in the demo, so it cannot start a report query with the empty
        // orderNo.
        llGo4sReport.setVisibility(View.GONE);
    }
}
