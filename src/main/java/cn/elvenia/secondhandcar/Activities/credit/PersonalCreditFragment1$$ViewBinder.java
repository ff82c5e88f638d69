/*
 * Binds the personal credit authorization fragment's views. bind finds the text view, checkbox and
 * confirm button in the source and stores them on the target. It sends clicks on the confirm
 * button, the check row and the agreement link to the target's one onViewClicked handler. unbind
 * clears only the three view fields.
 */
package cn.elvenia.secondhandcar.Activities.credit;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class PersonalCreditFragment1$$ViewBinder<T extends PersonalCreditFragment1> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from the source, so every id here must exist in
   * the fragment's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.cb_credit, "field 'cbCredit'");
    target.cbCredit = finder.castView(view, R.id.cb_credit, "field 'cbCredit'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // ButterKnife's debouncing listener ignores a further click that arrives before the current
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_check_credit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_credit_xieyi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.textView = null;
    target.cbCredit = null;
    target.btnConfirm = null;
  }
}
