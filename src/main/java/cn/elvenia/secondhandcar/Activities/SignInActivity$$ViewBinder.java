/*
 * Connects SignInActivity's bound views and click handlers to the inflated layout. bind looks up
 * each required view by id and casts it into the rc, progressBar and reload fields. Taps on the
 * back and detail views go to onViewClicked through debouncing listeners. unbind clears the three
 * view fields only; the click listeners stay on their views.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field or method the lookup serves, so a missing id in the
    // layout is reported against that member.
    view = finder.findRequiredView(source, R.id.rc, "field 'rc'");
    target.rc = finder.castView(view, R.id.rc, "field 'rc'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
    view = finder.findRequiredView(source, R.id.nav_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_in_detail, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rc = null;
    target.progressBar = null;
    target.reload = null;
  }
}
