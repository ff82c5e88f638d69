/*
 * Assigns the three PopularViewHolder fields, for the image, title and description, from the item
 * view when the holder's ButterKnife.bind call runs. It fails if an id is missing from the layout
 * or its view has another type, and unbind clears all three again.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class PopularCarAdapter$PopularViewHolder$$ViewBinder<T extends PopularCarAdapter.PopularViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_popular_car, "field 'sdvPopularCar'");
    target.sdvPopularCar = finder.castView(view, R.id.sdv_popular_car, "field 'sdvPopularCar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
  }

  @Override public void unbind(T target) {
    target.sdvPopularCar = null;
    target.tvTitle = null;
    target.tvDesc = null;
  }
}
