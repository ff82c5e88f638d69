/*
 * Binds the two views of a ReleasePhotoAdapter.ViewHolder, the photo view sdv_car and the delete
 * icon img_quxiao. Each is found under the row's root by id and cast to the field's type. unbind
 * nulls both.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class ReleasePhotoAdapter$ViewHolder$$ViewBinder<T extends ReleasePhotoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_car, "field 'sdvCar'");
    target.sdvCar = finder.castView(view, R.id.sdv_car, "field 'sdvCar'");
    view = finder.findRequiredView(source, R.id.img_quxiao, "field 'imgQuxiao'");
    target.imgQuxiao = finder.castView(view, R.id.img_quxiao, "field 'imgQuxiao'");
  }

  @Override public void unbind(T target) {
    target.sdvCar = null;
    target.imgQuxiao = null;
  }
}
