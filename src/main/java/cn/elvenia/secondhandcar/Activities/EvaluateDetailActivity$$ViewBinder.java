/*
 * Binds the evaluation-detail screen's views to the activity's fields and wires its click
 * handlers, then undoes the field binding. bind looks up every view by resource id in the given
 * source, casts it to the field's declared type and stores it on the target. For five views it
 * also attaches a listener that forwards to the target's onViewClicked, which tells them apart by
 * view id. unbind sets each field back to null, so bind must run before the activity touches any
 * of these views.
 */
package cn.elvenia.secondhandcar.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.secondhandcar.widge.InterceptScrollView;
import cn.elvenia.ustcar.R;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Binder for EvaluateDetailActivity or a subclass; the bound type T lets one binder serve any
 * target that extends the activity, since it only writes fields and calls onViewClicked.
 */
public class EvaluateDetailActivity$$ViewBinder<T extends EvaluateDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the looked-up view when the same view is needed twice, once to store in a field and
    // once to attach a click listener.
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description text
    // names the field and method in that failure message. Being required means a layout without
    // nav_back stops binding right here, before any later field is set.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    // Clicks are forwarded to onViewClicked with the clicked view, whose switch on getId picks the
    // action. The debouncing listener drops a click that comes in right after another debounced
    // click, so a fast double tap runs the action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and cast in one expression. castView fails with
    // the given description if the view in the layout is not the field's declared type, for
    // example if tv_toolbar_title were an ImageView.
    target.tvToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.imgRight = finder.castView(finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
    target.tvCarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_car_title, "field 'tvCarTitle'"), R.id.tv_car_title, "field 'tvCarTitle'");
    target.tvGuidePrice = finder.castView(finder.findRequiredView(source, R.id.tv_guide_price, "field 'tvGuidePrice'"), R.id.tv_guide_price, "field 'tvGuidePrice'");
    target.imgCity = finder.castView(finder.findRequiredView(source, R.id.img_city, "field 'imgCity'"), R.id.img_city, "field 'imgCity'");
    target.tvCityTip = finder.castView(finder.findRequiredView(source, R.id.tv_city_tip, "field 'tvCityTip'"), R.id.tv_city_tip, "field 'tvCityTip'");
    target.tvCity = finder.castView(finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'"), R.id.tv_city, "field 'tvCity'");
    target.imgDate = finder.castView(finder.findRequiredView(source, R.id.img_date, "field 'imgDate'"), R.id.img_date, "field 'imgDate'");
    target.tvDateTip = finder.castView(finder.findRequiredView(source, R.id.tv_date_tip, "field 'tvDateTip'"), R.id.tv_date_tip, "field 'tvDateTip'");
    target.tvDate = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    target.imgDistance = finder.castView(finder.findRequiredView(source, R.id.img_distance, "field 'imgDistance'"), R.id.img_distance, "field 'imgDistance'");
    target.tvDistance = finder.castView(finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'"), R.id.tv_distance, "field 'tvDistance'");
    target.imgColor = finder.castView(finder.findRequiredView(source, R.id.img_color, "field 'imgColor'"), R.id.img_color, "field 'imgColor'");
    target.tvColorTip = finder.castView(finder.findRequiredView(source, R.id.tv_color_tip, "field 'tvColorTip'"), R.id.tv_color_tip, "field 'tvColorTip'");
    target.tvColor = finder.castView(finder.findRequiredView(source, R.id.tv_color, "field 'tvColor'"), R.id.tv_color, "field 'tvColor'");
    // tvYouxiu, tvLianghao and tvYiban each get the same forwarding listener. onViewClicked maps
    // them to clickYouxiu, clickLianghao and clickYiBan, and those switch the price texts shown
    // below.
    view = finder.findRequiredView(source, R.id.tv_youxiu, "field 'tvYouxiu' and method 'onViewClicked'");
    target.tvYouxiu = finder.castView(view, R.id.tv_youxiu, "field 'tvYouxiu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lianghao, "field 'tvLianghao' and method 'onViewClicked'");
    target.tvLianghao = finder.castView(view, R.id.tv_lianghao, "field 'tvLianghao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yiban, "field 'tvYiban' and method 'onViewClicked'");
    target.tvYiban = finder.castView(view, R.id.tv_yiban, "field 'tvYiban'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three text views receive the price figures for whichever grade is selected. They are
    // display-only and have no listener.
    target.tvShougou = finder.castView(finder.findRequiredView(source, R.id.tv_shougou, "field 'tvShougou'"), R.id.tv_shougou, "field 'tvShougou'");
    target.tvPifa = finder.castView(finder.findRequiredView(source, R.id.tv_pifa, "field 'tvPifa'"), R.id.tv_pifa, "field 'tvPifa'");
    target.tvLingshou = finder.castView(finder.findRequiredView(source, R.id.tv_lingshou, "field 'tvLingshou'"), R.id.tv_lingshou, "field 'tvLingshou'");
    // Cast to the app's own InterceptScrollView, so the layout must use that class for
    // scroll_content and not a plain ScrollView.
    target.scrollContent = finder.castView(finder.findRequiredView(source, R.id.scroll_content, "field 'scrollContent'"), R.id.scroll_content, "field 'scrollContent'");
    // The layout must hold a LineChart for chart_line; initChart in the activity configures it and
    // fills in its data.
    target.chartLine = finder.castView(finder.findRequiredView(source, R.id.chart_line, "field 'chartLine'"), R.id.chart_line, "field 'chartLine'");
    target.tvGo4sReport = finder.castView(finder.findRequiredView(source, R.id.tv_go_4s_report, "field 'tvGo4sReport'"), R.id.tv_go_4s_report, "field 'tvGo4sReport'");
    target.img4sIns = finder.castView(finder.findRequiredView(source, R.id.img_4s_ins, "field 'img4sIns'"), R.id.img_4s_ins, "field 'img4sIns'");
    // The listener goes on the whole ll_go_4s_report row and not on its child text and icon, so a
    // tap anywhere in the row reaches onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_go_4s_report, "field 'llGo4sReport' and method 'onViewClicked'");
    target.llGo4sReport = finder.castView(view, R.id.ll_go_4s_report, "field 'llGo4sReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReportVin = finder.castView(finder.findRequiredView(source, R.id.tv_report_vin, "field 'tvReportVin'"), R.id.tv_report_vin, "field 'tvReportVin'");
    target.tvReprotBrand = finder.castView(finder.findRequiredView(source, R.id.tv_reprot_brand, "field 'tvReprotBrand'"), R.id.tv_reprot_brand, "field 'tvReprotBrand'");
    target.tvReprotLastTime = finder.castView(finder.findRequiredView(source, R.id.tv_reprot_last_time, "field 'tvReprotLastTime'"), R.id.tv_reprot_last_time, "field 'tvReprotLastTime'");
    target.tvReprotLastLicheng = finder.castView(finder.findRequiredView(source, R.id.tv_reprot_last_licheng, "field 'tvReprotLastLicheng'"), R.id.tv_reprot_last_licheng, "field 'tvReprotLastLicheng'");
    target.tvReportShiguTimes = finder.castView(finder.findRequiredView(source, R.id.tv_report_shigu_times, "field 'tvReportShiguTimes'"), R.id.tv_report_shigu_times, "field 'tvReportShiguTimes'");
    target.imgReportJianshu = finder.castView(finder.findRequiredView(source, R.id.img_report_jianshu, "field 'imgReportJianshu'"), R.id.img_report_jianshu, "field 'imgReportJianshu'");
    target.llReportJianshu = finder.castView(finder.findRequiredView(source, R.id.ll_report_jianshu, "field 'llReportJianshu'"), R.id.ll_report_jianshu, "field 'llReportJianshu'");
    target.tvReportJianshuDesc = finder.castView(finder.findRequiredView(source, R.id.tv_report_jianshu_desc, "field 'tvReportJianshuDesc'"), R.id.tv_report_jianshu_desc, "field 'tvReportJianshuDesc'");
    // viewStatus1 to viewStatus4 and includeEvaluate4sReport are declared as plain View, so the
    // found view is stored as is with no cast.
    target.viewStatus1 = finder.findRequiredView(source, R.id.view_status_1, "field 'viewStatus1'");
    target.tvStatus1Title = finder.castView(finder.findRequiredView(source, R.id.tv_status_1_title, "field 'tvStatus1Title'"), R.id.tv_status_1_title, "field 'tvStatus1Title'");
    target.tvStatus1Desc = finder.castView(finder.findRequiredView(source, R.id.tv_status_1_desc, "field 'tvStatus1Desc'"), R.id.tv_status_1_desc, "field 'tvStatus1Desc'");
    target.viewStatus2 = finder.findRequiredView(source, R.id.view_status_2, "field 'viewStatus2'");
    target.tvStatus2Title = finder.castView(finder.findRequiredView(source, R.id.tv_status_2_title, "field 'tvStatus2Title'"), R.id.tv_status_2_title, "field 'tvStatus2Title'");
    target.tvStatus2Desc = finder.castView(finder.findRequiredView(source, R.id.tv_status_2_desc, "field 'tvStatus2Desc'"), R.id.tv_status_2_desc, "field 'tvStatus2Desc'");
    target.viewStatus3 = finder.findRequiredView(source, R.id.view_status_3, "field 'viewStatus3'");
    target.tvStatus3Title = finder.castView(finder.findRequiredView(source, R.id.tv_status_3_title, "field 'tvStatus3Title'"), R.id.tv_status_3_title, "field 'tvStatus3Title'");
    target.tvStatus3Desc = finder.castView(finder.findRequiredView(source, R.id.tv_status_3_desc, "field 'tvStatus3Desc'"), R.id.tv_status_3_desc, "field 'tvStatus3Desc'");
    target.viewStatus4 = finder.findRequiredView(source, R.id.view_status_4, "field 'viewStatus4'");
    target.tvStatus4Title = finder.castView(finder.findRequiredView(source, R.id.tv_status_4_title, "field 'tvStatus4Title'"), R.id.tv_status_4_title, "field 'tvStatus4Title'");
    target.tvStatus4Desc = finder.castView(finder.findRequiredView(source, R.id.tv_status_4_desc, "field 'tvStatus4Desc'"), R.id.tv_status_4_desc, "field 'tvStatus4Desc'");
    target.tvReportAllNums = finder.castView(finder.findRequiredView(source, R.id.tv_report_all_nums, "field 'tvReportAllNums'"), R.id.tv_report_all_nums, "field 'tvReportAllNums'");
    target.imgReportAllSwitch = finder.castView(finder.findRequiredView(source, R.id.img_report_all_switch, "field 'imgReportAllSwitch'"), R.id.img_report_all_switch, "field 'imgReportAllSwitch'");
    target.rcyAllRecord = finder.castView(finder.findRequiredView(source, R.id.rcy_all_record, "field 'rcyAllRecord'"), R.id.rcy_all_record, "field 'rcyAllRecord'");
    // Root of the included report section; the activity shows or hides this one view to toggle the
    // whole detailed report.
    target.includeEvaluate4sReport = finder.findRequiredView(source, R.id.include_evaluate_4s_report, "field 'includeEvaluate4sReport'");
  }

  /**
   * Clears every bound field on the target. Code that reads these fields after unbind gets null.
   * The click listeners set in bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.navBack = null;
    target.tvToolbarTitle = null;
    target.tvRight = null;
    target.imgRight = null;
    target.tvCarTitle = null;
    target.tvGuidePrice = null;
    target.imgCity = null;
    target.tvCityTip = null;
    target.tvCity = null;
    target.imgDate = null;
    target.tvDateTip = null;
    target.tvDate = null;
    target.imgDistance = null;
    target.tvDistance = null;
    target.imgColor = null;
    target.tvColorTip = null;
    target.tvColor = null;
    target.tvYouxiu = null;
    target.tvLianghao = null;
    target.tvYiban = null;
    target.tvShougou = null;
    target.tvPifa = null;
    target.tvLingshou = null;
    target.scrollContent = null;
    target.chartLine = null;
    target.tvGo4sReport = null;
    target.img4sIns = null;
    target.llGo4sReport = null;
    target.tvReportVin = null;
    target.tvReprotBrand = null;
    target.tvReprotLastTime = null;
    target.tvReprotLastLicheng = null;
    target.tvReportShiguTimes = null;
    target.imgReportJianshu = null;
    target.llReportJianshu = null;
    target.tvReportJianshuDesc = null;
    target.viewStatus1 = null;
    target.tvStatus1Title = null;
    target.tvStatus1Desc = null;
    target.viewStatus2 = null;
    target.tvStatus2Title = null;
    target.tvStatus2Desc = null;
    target.viewStatus3 = null;
    target.tvStatus3Title = null;
    target.tvStatus3Desc = null;
    target.viewStatus4 = null;
    target.tvStatus4Title = null;
    target.tvStatus4Desc = null;
    target.tvReportAllNums = null;
    target.imgReportAllSwitch = null;
    target.rcyAllRecord = null;
    target.includeEvaluate4sReport = null;
  }
}
