/*
 * Wires the views of CarManagerContainerFragment's layout into its fields and sends clicks on the
 * two tab rows to its onViewClicked handler. bind looks up each view by id in the source and casts
 * it into the target field; the quoted description names the field in the error raised when a
 * required view is absent. unbind clears the same seven fields so the fragment stops holding its
 * views.
 */
package cn.elvenia.secondhandcar.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class CarManagerContainerFragment$$ViewBinder<T extends CarManagerContainerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_new_car_title, "field 'tvNewCarTitle'");
    target.tvNewCarTitle = finder.castView(view, R.id.tv_new_car_title, "field 'tvNewCarTitle'");
    view = finder.findRequiredView(source, R.id.view_new_car_divider, "field 'viewNewCarDivider'");
    // The divider is stored as a plain View, so no cast is needed.
    target.viewNewCarDivider = view;
    // The description names both the field and the click method, because this one view feeds both
    // bindings.
    view = finder.findRequiredView(source, R.id.ll_new_car, "field 'llNewCar' and method 'onViewClicked'");
    target.llNewCar = finder.castView(view, R.id.ll_new_car, "field 'llNewCar'");
    // DebouncingOnClickListener hands the click on through doClick. Both tab rows go to the same
    // handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_second_title, "field 'tvSecondTitle'");
    target.tvSecondTitle = finder.castView(view, R.id.tv_second_title, "field 'tvSecondTitle'");
    view = finder.findRequiredView(source, R.id.view_second_divider, "field 'viewSecondDivider'");
    target.viewSecondDivider = view;
    view = finder.findRequiredView(source, R.id.ll_second_car, "field 'llSecondCar' and method 'onViewClicked'");
    target.llSecondCar = finder.castView(view, R.id.ll_second_car, "field 'llSecondCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_contain, "field 'flContain'");
    target.flContain = finder.castView(view, R.id.fl_contain, "field 'flContain'");
  }

  /**
   * Must mirror bind field for field, or a stale view reference survives the unbind.
   */
  @Override public void unbind(T target) {
    target.tvNewCarTitle = null;
    target.viewNewCarDivider = null;
    target.llNewCar = null;
    target.tvSecondTitle = null;
    target.viewSecondDivider = null;
    target.llSecondCar = null;
    target.flContain = null;
  }
}
