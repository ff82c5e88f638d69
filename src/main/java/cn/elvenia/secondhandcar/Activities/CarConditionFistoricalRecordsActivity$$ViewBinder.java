/*
 * Connects CarConditionFistoricalRecordsActivity to its layout. bind finds the pager and the two
 * tab labels in source and stores them on the target. It also routes clicks on both tabs and on
 * the back button to the activity's handlers, and unbind clears the stored fields.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class CarConditionFistoricalRecordsActivity$$ViewBinder<T extends cn.elvenia.secondhandcar.Activities.CarConditionFistoricalRecordsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent from
    // the layout, so each of these views must exist.
    view = finder.findRequiredView(source, R.id.vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_maintain, "field 'tvMaintain' and method 'switchMainMenuClick'");
    target.tvMaintain = finder.castView(view, R.id.tv_maintain, "field 'tvMaintain'");
    // The debouncing listener ignores a click that arrives before the main thread has finished
    // with the previous one, so a rapid double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.switchMainMenuClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_insurance, "field 'tvInsurance' and method 'switchMainMenuClick'");
    target.tvInsurance = finder.castView(view, R.id.tv_insurance, "field 'tvInsurance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.switchMainMenuClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_back, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.mViewPager = null;
    target.tvMaintain = null;
    target.tvInsurance = null;
  }
}
