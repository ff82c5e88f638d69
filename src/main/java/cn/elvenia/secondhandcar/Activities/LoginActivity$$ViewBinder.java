/*
 * Binds the login screen's view pager into mViewPager and sends debounced taps on nav_back to
 * backClick. unbind clears only mViewPager, because the back button is never stored in a field.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.vp, "field 'mViewPager'"), R.id.vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.nav_back, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // castParam casts the clicked View to ImageView, the parameter type backClick declares.
        target.backClick(finder.<ImageView>castParam(p0, "doClick", 0, "backClick", 0));
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
  }
}
