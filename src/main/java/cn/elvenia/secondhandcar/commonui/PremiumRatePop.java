/*
 * A popup that shows a car image, its title, a bar chart of residual-ratio percentages for the
 * coming years, and a link that opens a car list filtered by a search keyword. The constructor
 * inflates and binds the layout, configures the window, fills it through setData and then dims the
 * activity. dismiss restores full opacity. setData draws the chart through initChart and then
 * chooses between the on-sale and stopped-sale footer. mActivity is shared by all of them for
 * pixel conversion, colours, dimming and launching the list.
 */
package cn.elvenia.secondhandcar.commonui;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.Activities.BuyerNewFragment;
import cn.elvenia.secondhandcar.Activities.CarlistActivity;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.PremiumRateListInfo;
import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class PremiumRatePop extends PopupWindow {
    @Bind(R.id.img_car)
    SimpleDraweeView imgCar;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.tv_car)
    TextView tvCar;
    @Bind(R.id.tv_car_state)
    TextView tvCarState;
    @Bind(R.id.tv_chart_title)
    TextView tvChartTitle;
    @Bind(R.id.barChart)
    BarChart barChart;
    @Bind(R.id.ll_stop_sale)
    LinearLayout llStopSale;
    @Bind(R.id.tv_rele_car)
    TextView tvReleCar;

    /**
     * Set once in the constructor and never changed. It is the context for dp conversion, colours
     * and Intents, and its window is the one dimmed.
     */
    private BaseActivity mActivity;

    @Override
    public void dismiss() {
        // Restores the opacity set to 0.8 in the constructor. This runs for the close button and
        // for outside touches alike, because both end in dismiss.
        if (mActivity != null) {
            Tools.backgroundAlpha(mActivity, 1f);
        }
        super.dismiss();
    }

    public PremiumRatePop(String imgUrl, String title, String searchName, List<PremiumRateListInfo.RateBean> list, BaseActivity activity) {
        super(activity);
        mActivity = activity;
        // When the activity is null or finishing, the constructor returns before inflating
        // anything. The popup then has no content, its fields stay null and nothing is dimmed, so
        // setData must not be called on such an instance.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_premium_rate, null);
        // Binding has to happen before setData, because setData and initChart dereference the
        // bound fields.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
        setAnimationStyle(R.style.AnimationPopupwindowAlpha);
        setClippingEnabled(true);
        imgClose.setOnClickListener(v -> dismiss());

        // The constructor always passes isOnSale as true. To show the stopped-sale footer instead,
        // a caller has to call setData again with false.
        setData(imgUrl, title, searchName, list, true);
        // The activity is dimmed only after the content is filled, so an exception in setData
        // leaves it undimmed.
        Tools.backgroundAlpha(activity, 0.8f);
    }


    /**
     * @param isOnSale 是否在售
     */
    public void setData(String imgUrl, String title, String searchName, List<PremiumRateListInfo.RateBean> list, boolean isOnSale) {

        // The chart is rebuilt from the list on every call, so calling setData again replaces the
        // previous bars.
        initChart(list);

        tvCar.setText(title);
        // The image is requested at 92 by 50 dp, converted to pixels for the current activity.
        FrescoUtil.displayImg(imgCar, Uri.parse(imgUrl), Tools.dip2px(mActivity, 92), Tools.dip2px(mActivity, 50));

        // Both branches open the same car list, keyed by searchName; only the visible view
        // differs. Each call installs a fresh listener on the visible view, while the hidden view
        // keeps whatever listener it had before.
        if (isOnSale) {
            llStopSale.setVisibility(View.GONE);
            tvCarState.setVisibility(View.VISIBLE);
            tvCarState.setOnClickListener(v -> {
                Intent intent = new Intent(mActivity, CarlistActivity.class);
                intent.putExtra(BuyerNewFragment.KEY_KEYWORD, searchName);
                mActivity.pushActivity(intent);
            });
        } else {
            llStopSale.setVisibility(View.VISIBLE);
            tvCarState.setVisibility(View.GONE);
            tvReleCar.setOnClickListener(v -> {
                Intent intent = new Intent(mActivity, CarlistActivity.class);
                intent.putExtra(BuyerNewFragment.KEY_KEYWORD, searchName);
                mActivity.pushActivity(intent);
            });
        }
    }

    /**
     * 初始化柱状图
     */
    private void initChart(List<PremiumRateListInfo.RateBean> list) {

        // Guards against a null activity, since ContextCompat colours below need one.
        if (mActivity == null) {
            return;
        }

        YAxis rightAxis = barChart.getAxisRight();
        YAxis leftAxis = barChart.getAxisLeft();
        final XAxis xAxis = barChart.getXAxis();

        //x、y轴的线条
        barChart.setDrawBorders(false);

        //底部描述标签
        Description desc = new Description();
        desc.setEnabled(false);
        barChart.setDescription(desc);

        //底部图例
        Legend legend = barChart.getLegend();
        legend.setEnabled(false);

        //不可拖动
        barChart.setDragEnabled(false);
        // With touch off, the chart cannot be highlighted, zoomed or dragged; it is display only.
        barChart.setTouchEnabled(false);

        //禁用右侧Y轴
        rightAxis.setEnabled(false);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置表格是否可以画网格
        barChart.setDrawGridBackground(false);
        //设置x轴的网格
        xAxis.setDrawGridLines(false);
        //设置左侧边y轴的网格
        leftAxis.setDrawGridLines(true);
        //设置Y轴坐标数
        leftAxis.setLabelCount(5);
        // Left-axis labels show a percent sign with trailing spaces, which widen each label. For
        // example, 20.0 becomes "20.0%      ".
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return value + "%      ";
            }
        });
        // Both axes start at zero, so every bar rises from the baseline rather than from the
        // smallest value.
        leftAxis.setAxisMinimum(0f);
        rightAxis.setAxisMinimum(0f);

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        // Each bar's x value is its list index. residualRatio is parsed as a float, so a
        // non-numeric string throws NumberFormatException. An empty list yields a data set with no
        // bars.
        for (int i = 0; i < list.size(); i++) {
            yVals1.add(new BarEntry(i, Float.parseFloat(list.get(i).residualRatio)));
        }

        BarDataSet set = new BarDataSet(yVals1, "");

        BarData barData = new BarData(set);
        barChart.setData(barData);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps a bar index to a year label as index + current year + 1. If getCurrentYear
                // returns Y, index 0 is labelled Y+1 and index 2 is labelled Y+3. The (int) cast
                // truncates any fractional axis value.
                return String.valueOf((int) value + Integer.parseInt(Tools.getCurrentYear()) + 1);
            }
        });

        set.setColor(ContextCompat.getColor(mActivity, R.color.orange_tip));
        set.setValueTextColor(ContextCompat.getColor(mActivity, R.color.orange_tip));
        set.setValueTextSize(12f);
        // Value labels above the bars use the raw float plus "%", so a ratio of 45.5 prints
        // "45.5%".
        set.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value + "%";
            }
        });
        set.setDrawValues(true);
        // Requests one x label per bar, without forcing, so the chart may still thin the labels
        // when space is short.
        xAxis.setLabelCount(yVals1.size(), false);
    }
}
