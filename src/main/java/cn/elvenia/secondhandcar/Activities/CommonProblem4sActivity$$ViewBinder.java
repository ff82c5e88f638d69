/*
 * Connects the 4S common-problem screen's views and click handlers to the inflated layout. bind
 * looks up each required view by id, casts it into the matching field of the activity, and
 * attaches debounced click listeners that forward to the activity's handler methods. unbind later
 * clears the view fields.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class CommonProblem4sActivity$$ViewBinder<T extends CommonProblem4sActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves the back button as both a field and a click target, and the description
    // string names both uses in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.imgRight = finder.castView(finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
    target.elvProblem = finder.castView(finder.findRequiredView(source, R.id.elv_problem, "field 'elvProblem'"), R.id.elv_problem, "field 'elvProblem'");
    // The service button is never stored in a field; it only gets a click listener.
    view = finder.findRequiredView(source, R.id.btn_service, "method 'onServiceClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onServiceClicked();
      }
    });
  }

  /**
   * Only the fields are nulled here, and the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.navBack = null;
    target.tvToolbarTitle = null;
    target.tvRight = null;
    target.imgRight = null;
    target.elvProblem = null;
  }
}
