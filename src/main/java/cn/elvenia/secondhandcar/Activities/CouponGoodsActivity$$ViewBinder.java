/*
 * Wires CouponGoodsActivity's six view fields to views looked up by id in the given source, and
 * clears them again on unbind. Each lookup uses findRequiredView, so a missing id fails at bind
 * time with the quoted field description in the message. castView then converts the found View to
 * the field's declared type.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class CouponGoodsActivity$$ViewBinder<T extends CouponGoodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field assigned here has a matching null assignment in unbind, so no view reference is
   * kept after unbinding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
    view = finder.findRequiredView(source, R.id.rc, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rc, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.navBack = null;
    target.imgRight = null;
    target.tvToolbarTitle = null;
    target.progressBar = null;
    target.reload = null;
    target.recyclerView = null;
  }
}
