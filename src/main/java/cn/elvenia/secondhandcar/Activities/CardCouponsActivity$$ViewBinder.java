/*
 * Binds the coupon screen's pager and toolbar title fields, and routes taps on the back button to
 * backClick.
 */
package cn.elvenia.secondhandcar.Activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class CardCouponsActivity$$ViewBinder<T extends CardCouponsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.vp, "field 'mViewPager'"), R.id.vp, "field 'mViewPager'");
    target.tvToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    // The back view has no field, so only its listener is set here and unbind has nothing of it to
    // clear.
    view = finder.findRequiredView(source, R.id.nav_back, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the tapped view to ImageView to match backClick's parameter. A nav_back
        // that is not an ImageView would fail here when tapped.
        target.backClick(finder.<ImageView>castParam(p0, "doClick", 0, "backClick", 0));
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.tvToolbarTitle = null;
  }
}
