/*
 * Connects PurchasedFinanceCarActivity's annotated view fields and click handler to the inflated
 * layout. bind looks up each required view in source by resource id, casts it to the field's
 * declared type and stores it on target. It also attaches a debouncing click listener to nav_back
 * and tv_btn_car_detail that forwards to target.onViewClicked. unbind later sets each of those
 * same fields back to null. bind must run before the activity touches any of these fields, and
 * each field bound here has a matching null assignment in unbind.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

/**
 * Typed on T so it can bind the activity or any subclass of it; the fields it writes are
 * package-visible on the activity, which is why it sits in the same package.
 */
public class PurchasedFinanceCarActivity$$ViewBinder<T extends PurchasedFinanceCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description string that the finder uses in its error message, so a
   * missing id or a view of the wrong type fails at once with the field name rather than leaving a
   * null field behind; the single local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // nav_back is both stored as a field and given a click listener, which is why its description
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a quick double tap on back reaches onViewClicked once; the clicked view is
    // passed through so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here until tv_btn_car_detail the views are only looked up and cast, with no listener
    // attached.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'");
    target.rlTitleBar = finder.castView(view, R.id.rl_title_bar, "field 'rlTitleBar'");
    view = finder.findRequiredView(source, R.id.iv_car_pic, "field 'ivCarPic'");
    target.ivCarPic = finder.castView(view, R.id.iv_car_pic, "field 'ivCarPic'");
    view = finder.findRequiredView(source, R.id.img_today_tip, "field 'imgTodayTip'");
    target.imgTodayTip = finder.castView(view, R.id.img_today_tip, "field 'imgTodayTip'");
    view = finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'");
    target.tvCarName = finder.castView(view, R.id.tv_car_name, "field 'tvCarName'");
    view = finder.findRequiredView(source, R.id.tv_time_and_trip, "field 'tvTimeAndTrip'");
    target.tvTimeAndTrip = finder.castView(view, R.id.tv_time_and_trip, "field 'tvTimeAndTrip'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_down_payment, "field 'tvDownPayment'");
    target.tvDownPayment = finder.castView(view, R.id.tv_down_payment, "field 'tvDownPayment'");
    view = finder.findRequiredView(source, R.id.tv_month_payment, "field 'tvMonthPayment'");
    target.tvMonthPayment = finder.castView(view, R.id.tv_month_payment, "field 'tvMonthPayment'");
    view = finder.findRequiredView(source, R.id.ll_car_content, "field 'llCarContent'");
    target.llCarContent = finder.castView(view, R.id.ll_car_content, "field 'llCarContent'");
    view = finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit'");
    target.btnEdit = finder.castView(view, R.id.btnEdit, "field 'btnEdit'");
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
    view = finder.findRequiredView(source, R.id.swipeMenu, "field 'swipeMenu'");
    target.swipeMenu = finder.castView(view, R.id.swipeMenu, "field 'swipeMenu'");
    view = finder.findRequiredView(source, R.id.view_tip_show, "field 'viewTipShow'");
    // viewTipShow is declared as a plain View, so the found view is assigned without a cast.
    target.viewTipShow = view;
    view = finder.findRequiredView(source, R.id.tv_text_tip_show, "field 'tvTextTipShow'");
    target.tvTextTipShow = finder.castView(view, R.id.tv_text_tip_show, "field 'tvTextTipShow'");
    view = finder.findRequiredView(source, R.id.tv_repay_time_tip, "field 'tvRepayTimeTip'");
    target.tvRepayTimeTip = finder.castView(view, R.id.tv_repay_time_tip, "field 'tvRepayTimeTip'");
    view = finder.findRequiredView(source, R.id.rl_ten_payments, "field 'rlTenPayments'");
    target.rlTenPayments = finder.castView(view, R.id.rl_ten_payments, "field 'rlTenPayments'");
    view = finder.findRequiredView(source, R.id.tv_finance_down_pay, "field 'tvFinanceDownPay'");
    target.tvFinanceDownPay = finder.castView(view, R.id.tv_finance_down_pay, "field 'tvFinanceDownPay'");
    view = finder.findRequiredView(source, R.id.tv_finance_month_pay, "field 'tvFinanceMonthPay'");
    target.tvFinanceMonthPay = finder.castView(view, R.id.tv_finance_month_pay, "field 'tvFinanceMonthPay'");
    view = finder.findRequiredView(source, R.id.tv_finance_time_numbers, "field 'tvFinanceTimeNumbers'");
    target.tvFinanceTimeNumbers = finder.castView(view, R.id.tv_finance_time_numbers, "field 'tvFinanceTimeNumbers'");
    view = finder.findRequiredView(source, R.id.tv_finance_repay_numbers, "field 'tvFinanceRepayNumbers'");
    target.tvFinanceRepayNumbers = finder.castView(view, R.id.tv_finance_repay_numbers, "field 'tvFinanceRepayNumbers'");
    view = finder.findRequiredView(source, R.id.tv_finance_remain_numbers, "field 'tvFinanceRemainNumbers'");
    target.tvFinanceRemainNumbers = finder.castView(view, R.id.tv_finance_remain_numbers, "field 'tvFinanceRemainNumbers'");
    view = finder.findRequiredView(source, R.id.tv_finance_need_pay_numbers, "field 'tvFinanceNeedPayNumbers'");
    target.tvFinanceNeedPayNumbers = finder.castView(view, R.id.tv_finance_need_pay_numbers, "field 'tvFinanceNeedPayNumbers'");
    view = finder.findRequiredView(source, R.id.tv_finance_month_pay_money, "field 'tvFinanceMonthPayMoney'");
    target.tvFinanceMonthPayMoney = finder.castView(view, R.id.tv_finance_month_pay_money, "field 'tvFinanceMonthPayMoney'");
    view = finder.findRequiredView(source, R.id.tv_finance_record, "field 'tvFinanceRecord'");
    target.tvFinanceRecord = finder.castView(view, R.id.tv_finance_record, "field 'tvFinanceRecord'");
    // The detail button follows the same pattern as nav_back and shares the one onViewClicked
    // handler, which tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.tv_btn_car_detail, "field 'tvBtnCarDetail' and method 'onViewClicked'");
    target.tvBtnCarDetail = finder.castView(view, R.id.tv_btn_car_detail, "field 'tvBtnCarDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every view reference so the activity no longer points at the view tree after unbinding;
   * the listeners attached in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.navBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlTitleBar = null;
    target.ivCarPic = null;
    target.imgTodayTip = null;
    target.tvCarName = null;
    target.tvTimeAndTrip = null;
    target.tvPrice = null;
    target.tvDownPayment = null;
    target.tvMonthPayment = null;
    target.llCarContent = null;
    target.btnEdit = null;
    target.btnDelete = null;
    target.swipeMenu = null;
    target.viewTipShow = null;
    target.tvTextTipShow = null;
    target.tvRepayTimeTip = null;
    target.rlTenPayments = null;
    target.tvFinanceDownPay = null;
    target.tvFinanceMonthPay = null;
    target.tvFinanceTimeNumbers = null;
    target.tvFinanceRepayNumbers = null;
    target.tvFinanceRemainNumbers = null;
    target.tvFinanceNeedPayNumbers = null;
    target.tvFinanceMonthPayMoney = null;
    target.tvFinanceRecord = null;
    target.tvBtnCarDetail = null;
  }
}
