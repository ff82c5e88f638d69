/*
 * Wires the history screen's views into the activity's annotated fields once its layout exists,
 * and clears them again on unbind. bind looks up each id in source and fails if any is absent. It
 * then casts each view to its field's type and routes taps on the back button to onViewClicked.
 * unbind nulls the same five fields so the activity no longer holds any views.
 */
package cn.elvenia.secondhandcar.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class CarShiBieHistoryActivity$$ViewBinder<T extends CarShiBieHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names both the field and the method, so a missing view reports what needed it.
    // The found view is reused for the click listener instead of being looked up a second time.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.imgRight = finder.castView(finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
    target.rcyContent = finder.castView(finder.findRequiredView(source, R.id.rcy_content, "field 'rcyContent'"), R.id.rcy_content, "field 'rcyContent'");
  }

  @Override
  public void unbind(T target) {
    target.navBack = null;
    target.tvToolbarTitle = null;
    target.tvRight = null;
    target.imgRight = null;
    target.rcyContent = null;
  }
}
