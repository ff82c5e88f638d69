/*
 * Wires CarManagerActivity to its layout. bind finds the back button, the two title tabs, the
 * switch container and the title label in source, stores them on the target and forwards clicks;
 * unbind clears those five fields.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class CarManagerActivity$$ViewBinder<T extends cn.elvenia.secondhandcar.Activities.CarManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button goes to the no-argument onViewClicked, which closes the activity. The two
    // tabs below go to the overload that takes the clicked view and switches on its id.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    // The debouncing listener ignores a click that arrives before the main thread has finished
    // with the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_car, "field 'tvNewCar' and method 'onViewClicked'");
    target.tvNewCar = finder.castView(view, R.id.tv_new_car, "field 'tvNewCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_second_hand_car, "field 'tvSecondHandCar' and method 'onViewClicked'");
    target.tvSecondHandCar = finder.castView(view, R.id.tv_second_hand_car, "field 'tvSecondHandCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // These two views are only stored; no click handler is attached to them.
    view = finder.findRequiredView(source, R.id.ll_title_switch, "field 'llTitleSwitch'");
    target.llTitleSwitch = finder.castView(view, R.id.ll_title_switch, "field 'llTitleSwitch'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind are left on the views; only the references are dropped.
    target.navBack = null;
    target.tvNewCar = null;
    target.tvSecondHandCar = null;
    target.llTitleSwitch = null;
    target.tvToolbarTitle = null;
  }
}
