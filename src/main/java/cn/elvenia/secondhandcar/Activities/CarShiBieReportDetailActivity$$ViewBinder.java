/*
 * Binds the report detail screen's views into its fields and clears them on unbind. Each lookup
 * uses findRequiredView, so if an id is missing from the layout, binding fails with the quoted
 * field name in the message instead of leaving the field null.
 */
package cn.elvenia.secondhandcar.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class CarShiBieReportDetailActivity$$ViewBinder<T extends CarShiBieReportDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button is looked up once and serves both as the navBack field and as the click
    // target.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    // The debouncing listener drops rapid repeat taps, so a double tap runs onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.imgRight = finder.castView(finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
    target.tvCarName = finder.castView(finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'"), R.id.tv_car_name, "field 'tvCarName'");
    target.rcyList = finder.castView(finder.findRequiredView(source, R.id.rcy_list, "field 'rcyList'"), R.id.rcy_list, "field 'rcyList'");
  }

  /**
   * Only the fields are nulled, so the click listener stays attached to the back view.
   */
  @Override
  public void unbind(T target) {
    target.navBack = null;
    target.tvToolbarTitle = null;
    target.tvRight = null;
    target.imgRight = null;
    target.tvCarName = null;
    target.rcyList = null;
  }
}
