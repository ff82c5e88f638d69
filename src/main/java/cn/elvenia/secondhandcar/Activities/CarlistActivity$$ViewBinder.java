/*
 * Binds the car list screen's views to the activity's fields by resource ID, and sends clicks on
 * the back icon and the address row to the activity's onViewClicked. bind must run after the
 * layout is inflated, because findRequiredView throws, quoting the field description, when an ID
 * is missing. unbind clears the same five fields, so the activity no longer holds the views.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class CarlistActivity$$ViewBinder<T extends CarlistActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is kept in a local because it is both cast into the field and given the click
    // listener below.
    view = finder.findRequiredView(source, R.id.img_carList_back, "field 'imgCarListBack' and method 'onViewClicked'");
    target.imgCarListBack = finder.castView(view, R.id.img_carList_back, "field 'imgCarListBack'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCarListTitle = finder.castView(finder.findRequiredView(source, R.id.img_carList_title, "field 'imgCarListTitle'"), R.id.img_carList_title, "field 'imgCarListTitle'");
    target.tvCarListAddress = finder.castView(finder.findRequiredView(source, R.id.tv_carList_address, "field 'tvCarListAddress'"), R.id.tv_carList_address, "field 'tvCarListAddress'");
    view = finder.findRequiredView(source, R.id.ll_carList_address_parent, "field 'llCarListAddressParent' and method 'onViewClicked'");
    target.llCarListAddressParent = finder.castView(view, R.id.ll_carList_address_parent, "field 'llCarListAddressParent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitleBar = finder.castView(finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'"), R.id.rl_title_bar, "field 'rlTitleBar'");
  }

  /**
   * Nulls each field that bind set; the listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.imgCarListBack = null;
    target.imgCarListTitle = null;
    target.tvCarListAddress = null;
    target.llCarListAddressParent = null;
    target.rlTitleBar = null;
  }
}
