/*
 * Fills NeedsListActivity's annotated view fields from a layout source and hooks the request
 * button to the activity's click handler. bind must run before the activity uses any of these
 * fields; unbind reverses it field by field.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class NeedsListActivity$$ViewBinder<T extends NeedsListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description if the id is absent.
   * castView then converts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.ll_city, "field 'llCity'");
    target.llCity = finder.castView(view, R.id.ll_city, "field 'llCity'");
    view = finder.findRequiredView(source, R.id.rc_needs_list, "field 'rcNeedsList'");
    target.rcNeedsList = finder.castView(view, R.id.rc_needs_list, "field 'rcNeedsList'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mPtrLayout'");
    target.mPtrLayout = finder.castView(view, R.id.refresh_layout, "field 'mPtrLayout'");
    // This view carries both a field and a click method, and it is stored as a plain View, so no
    // cast is needed.
    view = finder.findRequiredView(source, R.id.view_anniu, "field 'viewAnniu' and method 'anniuOnClick'");
    target.viewAnniu = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.anniuOnClick(clicked);
      }
    });
  }

  /**
   * Nulls every field set in bind; the click listener stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.navBack = null;
    target.tvToolbarTitle = null;
    target.tvRight = null;
    target.imgRight = null;
    target.llCity = null;
    target.rcNeedsList = null;
    target.mPtrLayout = null;
    target.viewAnniu = null;
  }
}
