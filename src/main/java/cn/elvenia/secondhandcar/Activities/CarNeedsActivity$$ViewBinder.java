/*
 * Binds CarNeedsActivity to its layout. bind finds the toolbar views, the city row, the list, the
 * pull-to-refresh container, the view_anniu view and the empty-state view in source, and stores
 * them in the target's fields. Clicks on the back button, the city row and view_anniu go to
 * onViewClicked(View), and unbind clears all nine fields.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class CarNeedsActivity$$ViewBinder<T extends cn.elvenia.secondhandcar.Activities.CarNeedsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All three clickable views share one handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    // DebouncingOnClickListener ignores a click that arrives before the main thread has finished
    // with the previous one, so a double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = finder.castView(view, R.id.ll_city, "field 'llCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rc_needs_list, "field 'rcNeedsList'");
    target.rcNeedsList = finder.castView(view, R.id.rc_needs_list, "field 'rcNeedsList'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // viewAnniu is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_anniu, "field 'viewAnniu' and method 'onViewClicked'");
    target.viewAnniu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_none, "field 'llNone'");
    target.llNone = finder.castView(view, R.id.ll_none, "field 'llNone'");
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind stay attached; only the references are cleared.
    target.navBack = null;
    target.tvToolbarTitle = null;
    target.tvRight = null;
    target.imgRight = null;
    target.llCity = null;
    target.rcNeedsList = null;
    target.refreshLayout = null;
    target.viewAnniu = null;
    target.llNone = null;
  }
}
