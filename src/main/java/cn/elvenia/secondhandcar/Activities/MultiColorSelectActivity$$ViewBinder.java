/*
 * Connects the color selection screen's layout views to the activity's fields and sends clicks to
 * its handler. bind looks up each required view by id in the source, casts it to the field's type
 * and stores it on the target. The back arrow, the right-hand text and the all-colors row also get
 * a debouncing click listener that passes the clicked view to onViewClicked. unbind clears the
 * fields afterwards so the activity no longer holds the views.
 */
package cn.elvenia.secondhandcar.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class MultiColorSelectActivity$$ViewBinder<T extends MultiColorSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the source, and the description string is
    // what that error shows; the same view is then reused for both the field and the listener.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    // DebouncingOnClickListener drops repeated clicks that arrive before the main thread has run
    // again, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgRight = finder.castView(finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
    target.tvTip = finder.castView(finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'"), R.id.tv_tip, "field 'tvTip'");
    target.tvAllColor = finder.castView(finder.findRequiredView(source, R.id.tv_all_color, "field 'tvAllColor'"), R.id.tv_all_color, "field 'tvAllColor'");
    target.imgAllRight = finder.castView(finder.findRequiredView(source, R.id.img_all_right, "field 'imgAllRight'"), R.id.img_all_right, "field 'imgAllRight'");
    // The row's click goes to the same onViewClicked as the two toolbar views, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.ll_all_color, "field 'llAllColor' and method 'onViewClicked'");
    target.llAllColor = finder.castView(view, R.id.ll_all_color, "field 'llAllColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRcyTip = finder.castView(finder.findRequiredView(source, R.id.tv_rcy_tip, "field 'tvRcyTip'"), R.id.tv_rcy_tip, "field 'tvRcyTip'");
    target.rcyParam = finder.castView(finder.findRequiredView(source, R.id.rcy_param, "field 'rcyParam'"), R.id.rcy_param, "field 'rcyParam'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind filled is nulled here, so none of the views outlive the binding.
    target.navBack = null;
    target.tvToolbarTitle = null;
    target.tvRight = null;
    target.imgRight = null;
    target.tvTip = null;
    target.tvAllColor = null;
    target.imgAllRight = null;
    target.llAllColor = null;
    target.tvRcyTip = null;
    target.rcyParam = null;
  }
}
