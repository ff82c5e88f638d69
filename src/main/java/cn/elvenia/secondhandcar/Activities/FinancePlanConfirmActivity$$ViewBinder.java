/*
 * Wires FinancePlanConfirmActivity to its layout for ButterKnife. bind finds each required view by
 * id, checks it against the type of the activity field it goes into, and attaches debounced click
 * listeners to the back and confirm buttons. Both listeners call the same onViewClicked(View), so
 * the activity tells the two buttons apart by view id. unbind sets every bound field back to null
 * but leaves the listeners on the views.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class FinancePlanConfirmActivity$$ViewBinder<T extends FinancePlanConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for the two ids that need both a field and a listener; every other view is
    // found and cast in a single expression.
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so renaming
    // an id on either side breaks binding when the screen opens.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    // castView checks that the found view fits the field's declared type, here ImageView, and
    // fails with the description if it does not.
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    // Debouncing ignores a second tap that arrives before the first has been handled, so a double
    // tap does not run the back action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    // The car card views follow. Of these, the activity fills ivCarPic, tvCarName, tvTimeAndTrip
    // and tvPrice from the order data.
    target.ivCarPic = finder.castView(finder.findRequiredView(source, R.id.iv_car_pic, "field 'ivCarPic'"), R.id.iv_car_pic, "field 'ivCarPic'");
    target.imgTodayTip = finder.castView(finder.findRequiredView(source, R.id.img_today_tip, "field 'imgTodayTip'"), R.id.img_today_tip, "field 'imgTodayTip'");
    target.tvQuasiNewCar = finder.castView(finder.findRequiredView(source, R.id.tv_quasi_new_car, "field 'tvQuasiNewCar'"), R.id.tv_quasi_new_car, "field 'tvQuasiNewCar'");
    target.tvCarName = finder.castView(finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'"), R.id.tv_car_name, "field 'tvCarName'");
    target.tvTimeAndTrip = finder.castView(finder.findRequiredView(source, R.id.tv_time_and_trip, "field 'tvTimeAndTrip'"), R.id.tv_time_and_trip, "field 'tvTimeAndTrip'");
    target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvDownPayment = finder.castView(finder.findRequiredView(source, R.id.tv_down_payment, "field 'tvDownPayment'"), R.id.tv_down_payment, "field 'tvDownPayment'");
    target.tvMonthPayment = finder.castView(finder.findRequiredView(source, R.id.tv_month_payment, "field 'tvMonthPayment'"), R.id.tv_month_payment, "field 'tvMonthPayment'");
    target.llCarContent = finder.castView(finder.findRequiredView(source, R.id.ll_car_content, "field 'llCarContent'"), R.id.ll_car_content, "field 'llCarContent'");
    // btnEdit, btnDelete and swipeMenu are never used by the activity, but they must still exist
    // in the layout because each lookup is required.
    target.btnEdit = finder.castView(finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit'"), R.id.btnEdit, "field 'btnEdit'");
    target.btnDelete = finder.castView(finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'"), R.id.btnDelete, "field 'btnDelete'");
    target.swipeMenu = finder.castView(finder.findRequiredView(source, R.id.swipeMenu, "field 'swipeMenu'"), R.id.swipeMenu, "field 'swipeMenu'");
    target.tvTextTipShow = finder.castView(finder.findRequiredView(source, R.id.tv_text_tip_show, "field 'tvTextTipShow'"), R.id.tv_text_tip_show, "field 'tvTextTipShow'");
    // tvRefresh is bound so the activity can hide it in setupView.
    target.tvRefresh = finder.castView(finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh'"), R.id.tv_refresh, "field 'tvRefresh'");
    // These finance views receive the down payment, the monthly payment, the period count, the
    // final payment and the tag labels in the activity's initView.
    target.rlTenPayments = finder.castView(finder.findRequiredView(source, R.id.rl_ten_payments, "field 'rlTenPayments'"), R.id.rl_ten_payments, "field 'rlTenPayments'");
    target.tvFinanceDownPay = finder.castView(finder.findRequiredView(source, R.id.tv_finance_down_pay, "field 'tvFinanceDownPay'"), R.id.tv_finance_down_pay, "field 'tvFinanceDownPay'");
    target.tvFinanceMonthPay = finder.castView(finder.findRequiredView(source, R.id.tv_finance_month_pay, "field 'tvFinanceMonthPay'"), R.id.tv_finance_month_pay, "field 'tvFinanceMonthPay'");
    target.tvFinanceMonthPayNumber = finder.castView(finder.findRequiredView(source, R.id.tv_finance_month_pay_number, "field 'tvFinanceMonthPayNumber'"), R.id.tv_finance_month_pay_number, "field 'tvFinanceMonthPayNumber'");
    target.flLabelContent = finder.castView(finder.findRequiredView(source, R.id.fl_label_content, "field 'flLabelContent'"), R.id.fl_label_content, "field 'flLabelContent'");
    target.tvMonthPayFlag = finder.castView(finder.findRequiredView(source, R.id.tv_month_pay_flag, "field 'tvMonthPayFlag'"), R.id.tv_month_pay_flag, "field 'tvMonthPayFlag'");
    target.tvMonthPayFlag2 = finder.castView(finder.findRequiredView(source, R.id.tv_month_pay_flag_2, "field 'tvMonthPayFlag2'"), R.id.tv_month_pay_flag_2, "field 'tvMonthPayFlag2'");
    target.tvFinanceRemainPrice = finder.castView(finder.findRequiredView(source, R.id.tv_finance_remain_price, "field 'tvFinanceRemainPrice'"), R.id.tv_finance_remain_price, "field 'tvFinanceRemainPrice'");
    target.tvFinanceRemainTip = finder.castView(finder.findRequiredView(source, R.id.tv_finance_remain_tip, "field 'tvFinanceRemainTip'"), R.id.tv_finance_remain_tip, "field 'tvFinanceRemainTip'");
    target.tvFirstPrice = finder.castView(finder.findRequiredView(source, R.id.tv_first_price, "field 'tvFirstPrice'"), R.id.tv_first_price, "field 'tvFirstPrice'");
    // The second view with both a field and a listener; it shares onViewClicked with the back
    // button.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears all 27 bound fields in the order they were bound. Any field added to bind must also be
   * cleared here.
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
    target.tvFirstPrice = null;
    target.btnConfirm = null;
  }
}
