/*
 * Copies the brand row's logo view (sdv_car) and name view (tv_car_name) into a
 * CarAdapterViewHolder's sdvCar and tvCarName fields, casting each view to the field's type.
 * unbind nulls both fields again. ButterKnife.bind in the holder's constructor runs bind. If the
 * layout lacks either id, findRequiredView fails with the quoted field name in its message.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class EvaluateCarSelectActivity$CarAdapter$CarAdapterViewHolder$$ViewBinder<T extends EvaluateCarSelectActivity.CarAdapter.CarAdapterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_car, "field 'sdvCar'");
    target.sdvCar = finder.castView(view, R.id.sdv_car, "field 'sdvCar'");
    view = finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'");
    target.tvCarName = finder.castView(view, R.id.tv_car_name, "field 'tvCarName'");
  }

  @Override public void unbind(T target) {
    target.sdvCar = null;
    target.tvCarName = null;
  }
}
