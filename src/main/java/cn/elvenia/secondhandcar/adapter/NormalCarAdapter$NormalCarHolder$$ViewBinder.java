/*
 * Connects each field of a NormalCarAdapter car-row holder to its view in the inflated item
 * layout. The holder's constructor calls ButterKnife.bind(this, view), which finds this binder by
 * the holder's class name plus the $$ViewBinder suffix and calls bind with the item view as
 * source. unbind reverses the work by clearing the same twelve fields. A field added to the holder
 * needs its lookup here and its reset in unbind, so keep the two lists in step.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class NormalCarAdapter$NormalCarHolder$$ViewBinder<T extends NormalCarAdapter.NormalCarHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the view by id under source and fails with the quoted field description
   * if the layout lacks that id. It then casts the view to the field's declared type, so a wrong
   * widget type in the layout also fails here, before onBindNormalViewHolder ever reads the field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_car_pic, "field 'ivCarPic'");
    target.ivCarPic = finder.castView(view, R.id.iv_car_pic, "field 'ivCarPic'");
    view = finder.findRequiredView(source, R.id.img_tip, "field 'imgTip'");
    target.imgTip = finder.castView(view, R.id.img_tip, "field 'imgTip'");
    view = finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'");
    target.tvCarName = finder.castView(view, R.id.tv_car_name, "field 'tvCarName'");
    view = finder.findRequiredView(source, R.id.tv_time_and_trip, "field 'tvTimeAndTrip'");
    target.tvTimeAndTrip = finder.castView(view, R.id.tv_time_and_trip, "field 'tvTimeAndTrip'");
    view = finder.findRequiredView(source, R.id.tv_carRetailPrice, "field 'tvCarRetailPrice'");
    target.tvCarRetailPrice = finder.castView(view, R.id.tv_carRetailPrice, "field 'tvCarRetailPrice'");
    view = finder.findRequiredView(source, R.id.tv_carWholePrice, "field 'tvCarWholePrice'");
    target.tvCarWholePrice = finder.castView(view, R.id.tv_carWholePrice, "field 'tvCarWholePrice'");
    view = finder.findRequiredView(source, R.id.ll_car_content, "field 'llCarContent'");
    target.llCarContent = finder.castView(view, R.id.ll_car_content, "field 'llCarContent'");
    view = finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit'");
    target.btnEdit = finder.castView(view, R.id.btnEdit, "field 'btnEdit'");
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
    // The layout id is swipeMenu while the field is swipeMenuLayout; the description string names
    // the field, not the id.
    view = finder.findRequiredView(source, R.id.swipeMenu, "field 'swipeMenuLayout'");
    target.swipeMenuLayout = finder.castView(view, R.id.swipeMenu, "field 'swipeMenuLayout'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views, so bind must run again
   * before any field is read.
   */
  @Override public void unbind(T target) {
    target.ivCarPic = null;
    target.imgTip = null;
    target.tvCarName = null;
    target.tvTimeAndTrip = null;
    target.tvCarRetailPrice = null;
    target.tvCarWholePrice = null;
    target.llCarContent = null;
    target.btnEdit = null;
    target.btnDelete = null;
    target.swipeMenuLayout = null;
    target.llAddress = null;
    target.tvAddress = null;
  }
}
