/*
 * Binds the header row of NewSelectCityAdapter: tvCity and tvCountry are cast into the TextView
 * fields curCity and allCity, while ll_dingwei and ll_country are kept as plain Views whose only
 * use is switching their visibility. unbind nulls all four.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class NewSelectCityAdapter$TopHolder$$ViewBinder<T extends cn.elvenia.secondhandcar.adapter.NewSelectCityAdapter.TopHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCity, "field 'curCity'");
    target.curCity = finder.castView(view, R.id.tvCity, "field 'curCity'");
    view = finder.findRequiredView(source, R.id.tvCountry, "field 'allCity'");
    target.allCity = finder.castView(view, R.id.tvCountry, "field 'allCity'");
    view = finder.findRequiredView(source, R.id.ll_dingwei, "field 'curCityParent'");
    // The field is declared as View, so a plain cast works for any view type.
    target.curCityParent = (View) view;
    view = finder.findRequiredView(source, R.id.ll_country, "field 'allCityParent'");
    target.allCityParent = (View) view;
  }

  @Override
  public void unbind(T target) {
    target.curCity = null;
    target.allCity = null;
    target.curCityParent = null;
    target.allCityParent = null;
  }
}
