/*
 * Binds one row of the label grid: bind finds tv_needs_param in the row view and casts it into
 * tvNeedsParam, and unbind sets it back to null. The adapter sets row clicks instead.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import cn.elvenia.ustcar.R;

public class NeedsActivity$NeedsAdapter$NeedHolder$$ViewBinder<T extends cn.elvenia.secondhandcar.Activities.NeedsActivity.NeedsAdapter.NeedHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_needs_param, "field 'tvNeedsParam'");
    target.tvNeedsParam = finder.castView(view, R.id.tv_needs_param, "field 'tvNeedsParam'");
  }

  @Override
  public void unbind(T target) {
    target.tvNeedsParam = null;
  }
}
