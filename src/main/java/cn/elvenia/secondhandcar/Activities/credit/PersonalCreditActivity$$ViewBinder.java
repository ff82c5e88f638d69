/*
 * Binds PersonalCreditActivity's back icon, toolbar title and content frame by id, and sends
 * back-icon clicks to the no-argument onViewClicked through a debouncing listener; unbind nulls
 * all three fields.
 */
package cn.elvenia.secondhandcar.Activities.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class PersonalCreditActivity$$ViewBinder<T extends PersonalCreditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    // The content frame is the container the activity adds its first fragment into, so it has to
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.fl_credit_content, "field 'flCreditContent'");
    target.flCreditContent = finder.castView(view, R.id.fl_credit_content, "field 'flCreditContent'");
  }

  @Override public void unbind(T target) {
    target.navBack = null;
    target.tvToolbarTitle = null;
    target.flCreditContent = null;
  }
}
