/*
 * Binds the upload screen's tab bar, cancel button and fragment container onto an
 * UploadCarActivity for ButterKnife. bind looks up each required view, stores it in its field, and
 * gives the three buttons debouncing listeners that all forward to one handler. unbind nulls the
 * five fields.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class UploadCarActivity$$ViewBinder<T extends UploadCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The new-car, second-hand and cancel views are each both a field and a click target. All
    // three pass the clicked view to onViewClicked, which tells them apart by id.
    view = finder.findRequiredView(source, R.id.tv_new_car, "field 'tvNewCar' and method 'onViewClicked'");
    target.tvNewCar = finder.castView(view, R.id.tv_new_car, "field 'tvNewCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_second_hand_car, "field 'tvSecondHandCar' and method 'onViewClicked'");
    target.tvSecondHandCar = finder.castView(view, R.id.tv_second_hand_car, "field 'tvSecondHandCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container and the switch bar are bound as fields only, with no listener.
    view = finder.findRequiredView(source, R.id.fl_contain, "field 'flContain'");
    target.flContain = finder.castView(view, R.id.fl_contain, "field 'flContain'");
    view = finder.findRequiredView(source, R.id.ll_title_switch, "field 'llTitleSwitch'");
    target.llTitleSwitch = finder.castView(view, R.id.ll_title_switch, "field 'llTitleSwitch'");
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind stay on the views; only the activity's references are dropped.
    target.tvNewCar = null;
    target.tvSecondHandCar = null;
    target.tvCancel = null;
    target.flContain = null;
    target.llTitleSwitch = null;
  }
}
