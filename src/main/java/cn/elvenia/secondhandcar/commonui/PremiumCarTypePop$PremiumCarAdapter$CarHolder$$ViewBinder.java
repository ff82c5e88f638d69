/*
 * Assigns a CarHolder's tvHotCity from the view with id tvCity in the row view, failing if it is
 * absent, and sets it back to null on unbind. Only the id matters for the lookup, not the field
 * name.
 */
package cn.elvenia.secondhandcar.commonui;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class PremiumCarTypePop$PremiumCarAdapter$CarHolder$$ViewBinder<T extends PremiumCarTypePop.PremiumCarAdapter.CarHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvHotCity'");
    target.tvHotCity = finder.castView(view, R.id.tvCity, "field 'tvHotCity'");
  }

  @Override public void unbind(T target) {
    target.tvHotCity = null;
  }
}
