/*
 * Binds the single text view of a hot-city grid cell into its HotCityHolder, and fails at bind
 * time if the cell layout has no tv_hot_city; unbind drops that reference again.
 */
package cn.elvenia.secondhandcar.commonui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class SelectCityPop$HotCityAdapter$HotCityHolder$$ViewBinder<T extends SelectCityPop.HotCityAdapter.HotCityHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hot_city, "field 'tvHotCity'");
    target.tvHotCity = finder.castView(view, R.id.tv_hot_city, "field 'tvHotCity'");
  }

  @Override public void unbind(T target) {
    target.tvHotCity = null;
  }
}
