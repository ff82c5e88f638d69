/*
 * Connects the views of the finance order screen to the fields of a FinanceCarOrderActivity and
 * routes their clicks back to it. bind looks up each id in the given source, casts the view to the
 * field's declared type and stores it on the target. For ten ids it also attaches a listener that
 * calls target.onViewClicked with the clicked view. unbind clears the same fields so the target no
 * longer holds the views. bind has to run before the activity reads any of these fields, and
 * unbind only after it stops using them.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.secondhandcar.commonui.SwipeMenuLayout;
import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wefika.flowlayout.FlowLayout;

/**
 * ButterKnife finds this binder by the target's class name plus the $$ViewBinder suffix. Being
 * generic over T lets it serve FinanceCarOrderActivity or any subclass of it.
 */
public class FinanceCarOrderActivity$$ViewBinder<T extends FinanceCarOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches. Every lookup here is required, so a missing id or a view
   * of the wrong type makes bind throw, with the quoted field description in the message. Fields
   * assigned before that point stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each id that needs both a field and a click listener, so the view found once
    // serves both steps.
    View view;
    // The description names both the field and the method because this one view feeds both. It
    // only shows up in error text.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    target.navBack = (ImageView) finder.castView(view, R.id.nav_back, "field 'navBack'");
    // The listener captures the final target, so it keeps calling this activity instance even
    // after unbind clears the fields. The debouncing base class ignores further clicks until its
    // posted re-enable runs on the main thread, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // p0 is the clicked view. The activity tells all ten forwarded ids apart by p0.getId(),
      // which is why every listener can call the same method.
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use the one-step form: find, cast and assign, with no
    // listener.
    target.tvToolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    // The Fresco image view that loadData later fills with the car picture through FrescoUtil.
    target.ivCarPic = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.iv_car_pic, "field 'ivCarPic'"), R.id.iv_car_pic, "field 'ivCarPic'");
    target.imgTodayTip = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_today_tip, "field 'imgTodayTip'"), R.id.img_today_tip, "field 'imgTodayTip'");
    target.tvQuasiNewCar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_quasi_new_car, "field 'tvQuasiNewCar'"), R.id.tv_quasi_new_car, "field 'tvQuasiNewCar'");
    target.tvCarName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'"), R.id.tv_car_name, "field 'tvCarName'");
    target.tvTimeAndTrip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_and_trip, "field 'tvTimeAndTrip'"), R.id.tv_time_and_trip, "field 'tvTimeAndTrip'");
    target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvDownPayment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_down_payment, "field 'tvDownPayment'"), R.id.tv_down_payment, "field 'tvDownPayment'");
    target.tvMonthPayment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_month_payment, "field 'tvMonthPayment'"), R.id.tv_month_payment, "field 'tvMonthPayment'");
    target.llCarContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_car_content, "field 'llCarContent'"), R.id.ll_car_content, "field 'llCarContent'");
    target.btnEdit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit'"), R.id.btnEdit, "field 'btnEdit'");
    target.btnDelete = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'"), R.id.btnDelete, "field 'btnDelete'");
    // Only the type matters here: the cast fails if the layout puts a different class under
    // R.id.swipeMenu.
    target.swipeMenu = (SwipeMenuLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeMenu, "field 'swipeMenu'"), R.id.swipeMenu, "field 'swipeMenu'");
    target.tvTextTipShow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_text_tip_show, "field 'tvTextTipShow'"), R.id.tv_text_tip_show, "field 'tvTextTipShow'");
    target.rlTenPayments = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_ten_payments, "field 'rlTenPayments'"), R.id.rl_ten_payments, "field 'rlTenPayments'");
    target.tvFinanceDownPay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_finance_down_pay, "field 'tvFinanceDownPay'"), R.id.tv_finance_down_pay, "field 'tvFinanceDownPay'");
    target.tvDownPayState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_down_pay_state, "field 'tvDownPayState'"), R.id.tv_down_pay_state, "field 'tvDownPayState'");
    target.tvFinanceMonthPay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_finance_month_pay, "field 'tvFinanceMonthPay'"), R.id.tv_finance_month_pay, "field 'tvFinanceMonthPay'");
    target.tvFinanceMonthPayNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_finance_month_pay_number, "field 'tvFinanceMonthPayNumber'"), R.id.tv_finance_month_pay_number, "field 'tvFinanceMonthPayNumber'");
    target.tvFinanceRemainPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_finance_remain_price, "field 'tvFinanceRemainPrice'"), R.id.tv_finance_remain_price, "field 'tvFinanceRemainPrice'");
    target.tvFinanceRemainTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_finance_remain_tip, "field 'tvFinanceRemainTip'"), R.id.tv_finance_remain_tip, "field 'tvFinanceRemainTip'");
    target.tvFirstYearMonthPay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_first_year_month_pay, "field 'tvFirstYearMonthPay'"), R.id.tv_first_year_month_pay, "field 'tvFirstYearMonthPay'");
    target.tvRepaymentDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_repayment_date, "field 'tvRepaymentDate'"), R.id.tv_repayment_date, "field 'tvRepaymentDate'");
    target.tvRepaymentNumbers = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_repayment_numbers, "field 'tvRepaymentNumbers'"), R.id.tv_repayment_numbers, "field 'tvRepaymentNumbers'");
    target.tvMonthBill = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_month_bill, "field 'tvMonthBill'"), R.id.tv_month_bill, "field 'tvMonthBill'");
    target.cbAllPay = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_all_pay, "field 'cbAllPay'"), R.id.cb_all_pay, "field 'cbAllPay'");
    target.tvAllPay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_all_pay, "field 'tvAllPay'"), R.id.tv_all_pay, "field 'tvAllPay'");
    target.cbPayHirePurchase = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_pay_hire_purchase, "field 'cbPayHirePurchase'"), R.id.cb_pay_hire_purchase, "field 'cbPayHirePurchase'");
    target.tvPayHirePurchase = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_hire_purchase, "field 'tvPayHirePurchase'"), R.id.tv_pay_hire_purchase, "field 'tvPayHirePurchase'");
    // The field is named cbCarExit but is looked up under R.id.cb_car_back, and tvCarExit on the
    // next line pairs with tv_car_back in the same way. Renaming either side must keep the id in
    // step with the activity's @Bind annotation.
    target.cbCarExit = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_car_back, "field 'cbCarExit'"), R.id.cb_car_back, "field 'cbCarExit'");
    target.tvCarExit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_car_back, "field 'tvCarExit'"), R.id.tv_car_back, "field 'tvCarExit'");
    // Same pattern as nav_back: one lookup serves both the tvSelectPayPlan field and its listener.
    view = finder.findRequiredView(source, R.id.tv_select_pay_plan, "field 'tvSelectPayPlan' and method 'onViewClicked'");
    target.tvSelectPayPlan = (TextView) finder.castView(view, R.id.tv_select_pay_plan, "field 'tvSelectPayPlan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectPlanTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_select_plan_tip, "field 'tvSelectPlanTip'"), R.id.tv_select_plan_tip, "field 'tvSelectPlanTip'");
    view = finder.findRequiredView(source, R.id.tv_carDetail, "field 'tvCarDetail' and method 'onViewClicked'");
    target.tvCarDetail = (TextView) finder.castView(view, R.id.tv_carDetail, "field 'tvCarDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit_car, "field 'tvCommitCar' and method 'onViewClicked'");
    target.tvCommitCar = (TextView) finder.castView(view, R.id.tv_commit_car, "field 'tvCommitCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_car_hetong, "field 'tvCarHetong' and method 'onViewClicked'");
    target.tvCarHetong = (TextView) finder.castView(view, R.id.tv_car_hetong, "field 'tvCarHetong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    // The wrapping layout that loadData fills with one label per tag of the order.
    target.flLabelContent = (FlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_label_content, "field 'flLabelContent'"), R.id.fl_label_content, "field 'flLabelContent'");
    // setOnClickListener also makes each of the three option rows clickable. This works only
    // because bind runs before loadData. If these rows were bound after loadData's
    // setClickable(false), they would become tappable again even when the order does not allow a
    // plan change.
    view = finder.findRequiredView(source, R.id.ll_all_pay, "field 'llAllPay' and method 'onViewClicked'");
    target.llAllPay = (LinearLayout) finder.castView(view, R.id.ll_all_pay, "field 'llAllPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_hire_pay, "field 'llHirePay' and method 'onViewClicked'");
    target.llHirePay = (LinearLayout) finder.castView(view, R.id.ll_hire_pay, "field 'llHirePay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_car_back, "field 'llCarBack' and method 'onViewClicked'");
    target.llCarBack = (LinearLayout) finder.castView(view, R.id.ll_car_back, "field 'llCarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_payOrder, "field 'tvGoPayOrder' and method 'onViewClicked'");
    target.tvGoPayOrder = (TextView) finder.castView(view, R.id.tv_go_payOrder, "field 'tvGoPayOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup in bind. The cancel link forwards to onViewClicked like the other nine ids.
    view = finder.findRequiredView(source, R.id.tv_cancel_payOrder, "field 'tvCancelPayOrder' and method 'onViewClicked'");
    target.tvCancelPayOrder = (TextView) finder.castView(view, R.id.tv_cancel_payOrder, "field 'tvCancelPayOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears each of the 44 fields that bind assigned. The listeners already set on the views stay
   * in place, and target must be non-null.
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
    target.rlTenPayments = null;
    target.tvFinanceDownPay = null;
    target.tvDownPayState = null;
    target.tvFinanceMonthPay = null;
    target.tvFinanceMonthPayNumber = null;
    target.tvFinanceRemainPrice = null;
    target.tvFinanceRemainTip = null;
    target.tvFirstYearMonthPay = null;
    target.tvRepaymentDate = null;
    target.tvRepaymentNumbers = null;
    target.tvMonthBill = null;
    target.cbAllPay = null;
    target.tvAllPay = null;
    target.cbPayHirePurchase = null;
    target.tvPayHirePurchase = null;
    // The return-car checkbox and label, bound from the cb_car_back and tv_car_back ids, are
    // cleared with the rest.
    target.cbCarExit = null;
    target.tvCarExit = null;
    target.tvSelectPayPlan = null;
    target.tvSelectPlanTip = null;
    target.tvCarDetail = null;
    target.tvCommitCar = null;
    target.tvCarHetong = null;
    target.llBottom = null;
    target.flLabelContent = null;
    target.llAllPay = null;
    target.llHirePay = null;
    target.llCarBack = null;
    target.tvGoPayOrder = null;
    target.tvCancelPayOrder = null;
  }
}
