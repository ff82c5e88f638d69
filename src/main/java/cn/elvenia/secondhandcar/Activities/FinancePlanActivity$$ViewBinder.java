/*
 * Wires the views of a FinancePlanActivity to its fields and click handler through ButterKnife's
 * Finder. bind looks up each view by resource id in the source, casts it to the field's type and
 * stores it on the target. Three views (nav_back, tv_refresh, btn_confirm) also get a
 * DebouncingOnClickListener that forwards to target.onViewClicked. unbind sets to null each field
 * that bind assigned, so the activity's fields are only usable between the two calls.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

/**
 * Generic over T so the same binder also serves subclasses of FinancePlanActivity; it writes the
 * fields directly, so they must not be private in the activity.
 */
public class FinancePlanActivity$$ViewBinder<T extends FinancePlanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout without one of these ids fails here,
   * and the description string names the field or method in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused only for the three views that need both a field and a click listener, so the view is
    // looked up once and used twice.
    View view;
    // The description names both the field and the method because this single lookup serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    // The debouncing listener collapses rapid repeated taps, so a double tap on back does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; onViewClicked switches on its id, which lets all three listeners
        // share one handler.
        target.onViewClicked(p0);
      }
    });
    // castView converts to the field's declared type, so a layout view of a different class fails
    // at bind time rather than on first use.
    target.tvToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.ivCarPic = finder.castView(finder.findRequiredView(source, R.id.iv_car_pic, "field 'ivCarPic'"), R.id.iv_car_pic, "field 'ivCarPic'");
    target.imgTodayTip = finder.castView(finder.findRequiredView(source, R.id.img_today_tip, "field 'imgTodayTip'"), R.id.img_today_tip, "field 'imgTodayTip'");
    target.tvQuasiNewCar = finder.castView(finder.findRequiredView(source, R.id.tv_quasi_new_car, "field 'tvQuasiNewCar'"), R.id.tv_quasi_new_car, "field 'tvQuasiNewCar'");
    target.tvCarName = finder.castView(finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'"), R.id.tv_car_name, "field 'tvCarName'");
    target.tvTimeAndTrip = finder.castView(finder.findRequiredView(source, R.id.tv_time_and_trip, "field 'tvTimeAndTrip'"), R.id.tv_time_and_trip, "field 'tvTimeAndTrip'");
    target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvDownPayment = finder.castView(finder.findRequiredView(source, R.id.tv_down_payment, "field 'tvDownPayment'"), R.id.tv_down_payment, "field 'tvDownPayment'");
    target.tvMonthPayment = finder.castView(finder.findRequiredView(source, R.id.tv_month_payment, "field 'tvMonthPayment'"), R.id.tv_month_payment, "field 'tvMonthPayment'");
    target.llCarContent = finder.castView(finder.findRequiredView(source, R.id.ll_car_content, "field 'llCarContent'"), R.id.ll_car_content, "field 'llCarContent'");
    target.btnEdit = finder.castView(finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit'"), R.id.btnEdit, "field 'btnEdit'");
    target.btnDelete = finder.castView(finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'"), R.id.btnDelete, "field 'btnDelete'");
    target.swipeMenu = finder.castView(finder.findRequiredView(source, R.id.swipeMenu, "field 'swipeMenu'"), R.id.swipeMenu, "field 'swipeMenu'");
    target.edtSellPrice = finder.castView(finder.findRequiredView(source, R.id.edt_sell_price, "field 'edtSellPrice'"), R.id.edt_sell_price, "field 'edtSellPrice'");
    target.llSellPrice = finder.castView(finder.findRequiredView(source, R.id.ll_sell_price, "field 'llSellPrice'"), R.id.ll_sell_price, "field 'llSellPrice'");
    target.tvBuyBackTitle = finder.castView(finder.findRequiredView(source, R.id.tv_buy_back_title, "field 'tvBuyBackTitle'"), R.id.tv_buy_back_title, "field 'tvBuyBackTitle'");
    target.edtBuyBackPrice = finder.castView(finder.findRequiredView(source, R.id.edt_buy_back_price, "field 'edtBuyBackPrice'"), R.id.edt_buy_back_price, "field 'edtBuyBackPrice'");
    target.llBuyBackInput = finder.castView(finder.findRequiredView(source, R.id.ll_buy_back_input, "field 'llBuyBackInput'"), R.id.ll_buy_back_input, "field 'llBuyBackInput'");
    target.llBuyBackPrice = finder.castView(finder.findRequiredView(source, R.id.ll_buy_back_price, "field 'llBuyBackPrice'"), R.id.ll_buy_back_price, "field 'llBuyBackPrice'");
    target.tvTextTipShow = finder.castView(finder.findRequiredView(source, R.id.tv_text_tip_show, "field 'tvTextTipShow'"), R.id.tv_text_tip_show, "field 'tvTextTipShow'");
    // Same pattern as nav_back: tv_refresh gets both a field and a listener that routes to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = finder.castView(view, R.id.tv_refresh, "field 'tvRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTenPayments = finder.castView(finder.findRequiredView(source, R.id.rl_ten_payments, "field 'rlTenPayments'"), R.id.rl_ten_payments, "field 'rlTenPayments'");
    target.tvFinanceDownPay = finder.castView(finder.findRequiredView(source, R.id.tv_finance_down_pay, "field 'tvFinanceDownPay'"), R.id.tv_finance_down_pay, "field 'tvFinanceDownPay'");
    target.tvFinanceMonthPay = finder.castView(finder.findRequiredView(source, R.id.tv_finance_month_pay, "field 'tvFinanceMonthPay'"), R.id.tv_finance_month_pay, "field 'tvFinanceMonthPay'");
    target.tvFinanceMonthPayNumber = finder.castView(finder.findRequiredView(source, R.id.tv_finance_month_pay_number, "field 'tvFinanceMonthPayNumber'"), R.id.tv_finance_month_pay_number, "field 'tvFinanceMonthPayNumber'");
    target.flLabelContent = finder.castView(finder.findRequiredView(source, R.id.fl_label_content, "field 'flLabelContent'"), R.id.fl_label_content, "field 'flLabelContent'");
    target.tvMonthPayFlag = finder.castView(finder.findRequiredView(source, R.id.tv_month_pay_flag, "field 'tvMonthPayFlag'"), R.id.tv_month_pay_flag, "field 'tvMonthPayFlag'");
    target.tvMonthPayFlag2 = finder.castView(finder.findRequiredView(source, R.id.tv_month_pay_flag_2, "field 'tvMonthPayFlag2'"), R.id.tv_month_pay_flag_2, "field 'tvMonthPayFlag2'");
    target.tvFinanceRemainPrice = finder.castView(finder.findRequiredView(source, R.id.tv_finance_remain_price, "field 'tvFinanceRemainPrice'"), R.id.tv_finance_remain_price, "field 'tvFinanceRemainPrice'");
    target.tvFinanceRemainTip = finder.castView(finder.findRequiredView(source, R.id.tv_finance_remain_tip, "field 'tvFinanceRemainTip'"), R.id.tv_finance_remain_tip, "field 'tvFinanceRemainTip'");
    // btn_confirm is the third and last view wired to onViewClicked; its id leads to confirmPlan
    // there.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name is written as it stands in the activity and differs in spelling from the id
    // view_financeDetail, so both must be kept in step when renamed.
    target.viewFinancecDetail = finder.castView(finder.findRequiredView(source, R.id.view_financeDetail, "field 'viewFinancecDetail'"), R.id.view_financeDetail, "field 'viewFinancecDetail'");
    target.tvReferencePrice = finder.castView(finder.findRequiredView(source, R.id.tv_reference_price, "field 'tvReferencePrice'"), R.id.tv_reference_price, "field 'tvReferencePrice'");
  }

  /**
   * Clears the same 34 fields that bind set; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.navBack = null;
    target.tvToolbarTitle = null;
    target.ivCarPic = null;
    target.imgTodayTip = null;
    target.tvQuasiNewCar = null;
    target.tvCarName = null;
    target.tvTimeAndTrip = null;
    target.tvPrice = null;
    target.tvDownPayment = null;
    target.tvMonthPayment = null;
    target.llCarContent = null;
    target.btnEdit = null;
    target.btnDelete = null;
    target.swipeMenu = null;
    target.edtSellPrice = null;
    target.llSellPrice = null;
    target.tvBuyBackTitle = null;
    target.edtBuyBackPrice = null;
    target.llBuyBackInput = null;
    target.llBuyBackPrice = null;
    target.tvTextTipShow = null;
    target.tvRefresh = null;
    target.rlTenPayments = null;
    target.tvFinanceDownPay = null;
    target.tvFinanceMonthPay = null;
    target.tvFinanceMonthPayNumber = null;
    target.flLabelContent = null;
    target.tvMonthPayFlag = null;
    target.tvMonthPayFlag2 = null;
    target.tvFinanceRemainPrice = null;
    target.tvFinanceRemainTip = null;
    target.btnConfirm = null;
    target.viewFinancecDetail = null;
    target.tvReferencePrice = null;
  }
}
