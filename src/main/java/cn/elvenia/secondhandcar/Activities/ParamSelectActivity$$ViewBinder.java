/*
 * Binding helper for ParamSelectActivity: bind looks up three required views, stores them in the
 * target's fields and attaches a click listener that calls cancelOnClick on the cancel view.
 * unbind sets the same fields back to null.
 */
package cn.elvenia.secondhandcar.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class ParamSelectActivity$$ViewBinder<T extends cn.elvenia.secondhandcar.Activities.ParamSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'cancelOnClick'");
    target.txtCancel = finder.castView(view, R.id.txt_cancel, "field 'txtCancel'");
    // The debouncing listener ignores clicks that arrive in quick succession, so one burst of taps
    // calls cancelOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.release_param, "field 'rcReleaseParam'");
    target.rcReleaseParam = finder.castView(view, R.id.release_param, "field 'rcReleaseParam'");
  }

  @Override
  public void unbind(T target) {
    target.txtCancel = null;
    target.tvTitle = null;
    target.rcReleaseParam = null;
  }
}
