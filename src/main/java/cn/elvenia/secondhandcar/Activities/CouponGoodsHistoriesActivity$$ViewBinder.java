/*
 * Binds CouponGoodsHistoriesActivity's back button, title and list views by id and attaches the
 * back button's click handler; unbind clears the three fields.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class CouponGoodsHistoriesActivity$$ViewBinder<T extends CouponGoodsHistoriesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // back calls onViewClicked once rather than popping twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.rc, "field 'rc'");
    target.rc = finder.castView(view, R.id.rc, "field 'rc'");
  }

  /**
   * The click listener set on the back view is not removed here; only the field references are
   * cleared.
   */
  @Override public void unbind(T target) {
    target.navBack = null;
    target.tvToolbarTitle = null;
    target.rc = null;
  }
}
