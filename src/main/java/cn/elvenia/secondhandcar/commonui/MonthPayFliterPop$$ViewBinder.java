/*
 * Connects a MonthPayFliterPop's nine view fields to views looked up by id in the source it is
 * bound against, which is the inflated content view that initPopuWindow passes to
 * ButterKnife.bind. All six amount chips share one click path into onViewClicked, and the confirm
 * button goes to onConfirmClick. The range bar and the content layout are only assigned. unbind
 * clears the same nine fields, so bind must have run before the popup touches any of them.
 */
package cn.elvenia.secondhandcar.commonui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class MonthPayFliterPop$$ViewBinder<T extends MonthPayFliterPop> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is absent from the source, binding fails with the quoted
   * description naming the field and handler, instead of leaving the field null. castView converts
   * the view to the field's type and fails with the same description if the view is of another
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_pay_content, "field 'llPayContent'");
    target.llPayContent = finder.castView(view, R.id.ll_pay_content, "field 'llPayContent'");
    view = finder.findRequiredView(source, R.id.tv_monthPay_1, "field 'tvMonthPay1' and method 'onViewClicked'");
    target.tvMonthPay1 = finder.castView(view, R.id.tv_monthPay_1, "field 'tvMonthPay1'");
    // The debounced listener drops a repeat tap that arrives while an earlier one is still being
    // handled, so one tap gives one onViewClicked call with the tapped view, whose id tells the
    // handler which chip it was.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_monthPay_2, "field 'tvMonthPay2' and method 'onViewClicked'");
    target.tvMonthPay2 = finder.castView(view, R.id.tv_monthPay_2, "field 'tvMonthPay2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_monthPay_3, "field 'tvMonthPay3' and method 'onViewClicked'");
    target.tvMonthPay3 = finder.castView(view, R.id.tv_monthPay_3, "field 'tvMonthPay3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_monthPay_4, "field 'tvMonthPay4' and method 'onViewClicked'");
    target.tvMonthPay4 = finder.castView(view, R.id.tv_monthPay_4, "field 'tvMonthPay4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_monthPay_5, "field 'tvMonthPay5' and method 'onViewClicked'");
    target.tvMonthPay5 = finder.castView(view, R.id.tv_monthPay_5, "field 'tvMonthPay5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_monthPay_6, "field 'tvMonthPay6' and method 'onViewClicked'");
    target.tvMonthPay6 = finder.castView(view, R.id.tv_monthPay_6, "field 'tvMonthPay6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The range bar gets no click handler here; its changes reach the popup through the listener
    // that initView sets.
    view = finder.findRequiredView(source, R.id.rangebar_month_pay, "field 'rangebarMonthPay'");
    target.rangebarMonthPay = finder.castView(view, R.id.rangebar_month_pay, "field 'rangebarMonthPay'");
    view = finder.findRequiredView(source, R.id.btn_month_pay, "field 'btnMonthPay' and method 'onConfirmClick'");
    target.btnMonthPay = finder.castView(view, R.id.btn_month_pay, "field 'btnMonthPay'");
    // Confirm goes to onConfirmClick, which reports the current values and closes the popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConfirmClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped; the click listeners stay attached to the views, and
   * they still point at target.
   */
  @Override public void unbind(T target) {
    target.llPayContent = null;
    target.tvMonthPay1 = null;
    target.tvMonthPay2 = null;
    target.tvMonthPay3 = null;
    target.tvMonthPay4 = null;
    target.tvMonthPay5 = null;
    target.tvMonthPay6 = null;
    target.rangebarMonthPay = null;
    target.btnMonthPay = null;
  }
}
