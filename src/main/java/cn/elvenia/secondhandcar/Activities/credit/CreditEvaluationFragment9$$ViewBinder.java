/*
 * Wires CreditEvaluationFragment9's code input, resend label and confirm button to the inflated
 * layout: bind looks each one up by id, stores it in the target's field and sends clicks on both
 * clickable views to onViewClicked, while unbind clears the fields again.
 */
package cn.elvenia.secondhandcar.Activities.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class CreditEvaluationFragment9$$ViewBinder<T extends CreditEvaluationFragment9> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a layout change shows up at bind time instead of as a later null field.
    view = finder.findRequiredView(source, R.id.edt_verigy, "field 'edtVerigy'");
    target.edtVerigy = finder.castView(view, R.id.edt_verigy, "field 'edtVerigy'");
    view = finder.findRequiredView(source, R.id.tv_get_verify, "field 'tvGetVerify' and method 'onViewClicked'");
    target.tvGetVerify = finder.castView(view, R.id.tv_get_verify, "field 'tvGetVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.edtVerigy = null;
    target.tvGetVerify = null;
    target.btnConfirm = null;
  }
}
