/*
 * Connects CarSellingFragment's view fields to the views in its layout, and gives three of those
 * views a click handler that calls onViewClicked. bind looks up each view by resource id in source
 * through the Finder, casts it to the field's type and stores it on target. unbind sets the same
 * fourteen fields back to null. bind must run once the layout exists and before any field is read,
 * and unbind pairs with it after the view is destroyed.
 */
package cn.elvenia.secondhandcar.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class CarSellingFragment$$ViewBinder<T extends CarSellingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description when the id is absent, so
    // every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.img_car_bg, "field 'imgCarBg'");
    target.imgCarBg = finder.castView(view, R.id.img_car_bg, "field 'imgCarBg'");
    // This view both fills a field and receives a click listener, which is why its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.btn_release_car, "field 'btnReleaseCar' and method 'onViewClicked'");
    target.btnReleaseCar = finder.castView(view, R.id.btn_release_car, "field 'btnReleaseCar'");
    // DebouncingOnClickListener filters out repeated clicks that arrive before the previous one
    // has been handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, and onViewClicked tells the three clickable
        // views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.tv_left_title, "field 'tvLeftTitle'");
    target.tvLeftTitle = finder.castView(view, R.id.tv_left_title, "field 'tvLeftTitle'");
    view = finder.findRequiredView(source, R.id.tv_left_desc, "field 'tvLeftDesc'");
    target.tvLeftDesc = finder.castView(view, R.id.tv_left_desc, "field 'tvLeftDesc'");
    view = finder.findRequiredView(source, R.id.rl_car_manager, "field 'rlCarManager' and method 'onViewClicked'");
    target.rlCarManager = finder.castView(view, R.id.rl_car_manager, "field 'rlCarManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle'");
    target.tvRightTitle = finder.castView(view, R.id.tv_right_title, "field 'tvRightTitle'");
    view = finder.findRequiredView(source, R.id.tv_right_desc, "field 'tvRightDesc'");
    target.tvRightDesc = finder.castView(view, R.id.tv_right_desc, "field 'tvRightDesc'");
    view = finder.findRequiredView(source, R.id.rl_fuLi, "field 'rlFuLi' and method 'onViewClicked'");
    target.rlFuLi = finder.castView(view, R.id.rl_fuLi, "field 'rlFuLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.status_bar_fill, "field 'statusBarFill'");
    // statusBarFill is declared as a plain View, so no cast is needed.
    target.statusBarFill = view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the destroyed view tree, and any later use finds
    // null until bind runs again.
    target.imgCarBg = null;
    target.btnReleaseCar = null;
    target.imgLeft = null;
    target.tvLeftTitle = null;
    target.tvLeftDesc = null;
    target.rlCarManager = null;
    target.imgRight = null;
    target.tvRightTitle = null;
    target.tvRightDesc = null;
    target.rlFuLi = null;
    target.navBack = null;
    target.tvToolbarTitle = null;
    target.statusBarFill = null;
    target.tvRight = null;
  }
}
