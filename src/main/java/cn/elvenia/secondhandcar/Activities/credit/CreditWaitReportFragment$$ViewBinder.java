/*
 * Binds CreditWaitReportFragment's complete button by id and sends its clicks, through a
 * debouncing listener, to the no-argument onViewClicked; unbind clears the field.
 */
package cn.elvenia.secondhandcar.Activities.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class CreditWaitReportFragment$$ViewBinder<T extends CreditWaitReportFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing btn_complete makes bind fail with the quoted description.
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.btnComplete = null;
  }
}
