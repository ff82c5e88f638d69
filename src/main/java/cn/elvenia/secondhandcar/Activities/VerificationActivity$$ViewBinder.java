/*
 * Binds the back icon, title text and search bar from the given source into VerificationActivity's
 * fields. The back icon also gets a debounced click handler that calls backOnClick. unbind nulls
 * all three fields.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class VerificationActivity$$ViewBinder<T extends VerificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click listener, so a missing back icon fails here
    // for both.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'backOnClick'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.search_bar, "field 'searchBar'");
    target.searchBar = finder.castView(view, R.id.search_bar, "field 'searchBar'");
  }

  /**
   * Only fields are reset; the back icon's listener stays attached.
   */
  @Override public void unbind(T target) {
    target.navBack = null;
    target.tvTitle = null;
    target.searchBar = null;
  }
}
