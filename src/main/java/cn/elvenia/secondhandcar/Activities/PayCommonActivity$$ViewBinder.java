/*
 * Connects a PayCommonActivity to its layout and its click handler. bind looks up each required
 * view in source by id, stores it in the matching field of target, and attaches click listeners
 * that all forward to target.onViewClick. unbind clears the stored fields. Clicks go through
 * DebouncingOnClickListener, so a tap that follows another very closely is ignored before it
 * reaches onViewClick.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class PayCommonActivity$$ViewBinder<T extends PayCommonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the 21 lookups uses findRequiredView, which throws if the id is missing from the
   * layout. The string argument names the field or method that needed the view and appears in that
   * error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_amount, "field 'payAmount'");
    // castView casts the found view to the field's declared type, TextView here. A layout whose
    // view has another type fails during bind, not later at first use.
    target.payAmount = finder.castView(view, R.id.pay_amount, "field 'payAmount'");
    view = finder.findRequiredView(source, R.id.payee, "field 'payee'");
    target.payee = finder.castView(view, R.id.payee, "field 'payee'");
    view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
    target.detail = finder.castView(view, R.id.detail, "field 'detail'");
    view = finder.findRequiredView(source, R.id.coupon, "field 'coupon' and method 'onViewClick'");
    // coupon is declared as a plain View, so it is stored without a cast. The same view also gets
    // a click listener, which is why the message names both a field and a method.
    target.coupon = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coupon_desc, "field 'couponDesc'");
    target.couponDesc = finder.castView(view, R.id.coupon_desc, "field 'couponDesc'");
    view = finder.findRequiredView(source, R.id.total_integral, "field 'totalIntegral'");
    target.totalIntegral = finder.castView(view, R.id.total_integral, "field 'totalIntegral'");
    view = finder.findRequiredView(source, R.id.integral_deduction_money, "field 'integralDeductionMoney'");
    target.integralDeductionMoney = finder.castView(view, R.id.integral_deduction_money, "field 'integralDeductionMoney'");
    view = finder.findRequiredView(source, R.id.integral_deduction_sel, "field 'integralDeductionSel'");
    target.integralDeductionSel = view;
    view = finder.findRequiredView(source, R.id.balance_num, "field 'balanceNum'");
    target.balanceNum = finder.castView(view, R.id.balance_num, "field 'balanceNum'");
    view = finder.findRequiredView(source, R.id.balance_pay_line, "field 'balancePayLine'");
    target.balancePayLine = view;
    view = finder.findRequiredView(source, R.id.balance_pay, "field 'balancePay' and method 'onViewClick'");
    target.balancePay = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.balance_pay_sel, "field 'balancePaySel'");
    target.balancePaySel = view;
    view = finder.findRequiredView(source, R.id.ali_pay_sel, "field 'aliPaySel'");
    target.aliPaySel = view;
    view = finder.findRequiredView(source, R.id.wechat_pay_sel, "field 'wechatPaySel'");
    target.wechatPaySel = view;
    view = finder.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClick'");
    // pay is both a TextView field and a click source, and its listener is attached to the same
    // looked-up view.
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = view;
    // nav_back, integral_deduction, ali_pay and wechat_pay are looked up only to attach listeners.
    // No field keeps them, so unbind has nothing to clear for these four.
    view = finder.findRequiredView(source, R.id.nav_back, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.integral_deduction, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ali_pay, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_pay, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Only the 17 fields are nulled. The click listeners stay on the views and still hold target.
   */
  @Override public void unbind(T target) {
    target.payAmount = null;
    target.payee = null;
    target.detail = null;
    target.coupon = null;
    target.couponDesc = null;
    target.totalIntegral = null;
    target.integralDeductionMoney = null;
    target.integralDeductionSel = null;
    target.balanceNum = null;
    target.balancePayLine = null;
    target.balancePay = null;
    target.balancePaySel = null;
    target.aliPaySel = null;
    target.wechatPaySel = null;
    target.pay = null;
    target.progressBar = null;
    target.content = null;
  }
}
