/*
 * Looks up tvCity in a NewSelectCityAdapter.ItemHolder's row, casts it into the holder's city
 * field, and nulls that field again on unbind.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class NewSelectCityAdapter$ItemHolder$$ViewBinder<T extends cn.elvenia.secondhandcar.adapter.NewSelectCityAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCity, "field 'city'");
    target.city = finder.castView(view, R.id.tvCity, "field 'city'");
  }

  @Override
  public void unbind(T target) {
    target.city = null;
  }
}
