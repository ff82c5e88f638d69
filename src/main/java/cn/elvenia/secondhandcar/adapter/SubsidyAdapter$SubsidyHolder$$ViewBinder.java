/*
 * Fills the four text views of a subsidy row into a SubsidyHolder by resource id and clears them
 * again. ButterKnife uses this class when SubsidyHolder calls ButterKnife.bind. A row layout
 * lacking any of these ids makes bind fail at that view.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class SubsidyAdapter$SubsidyHolder$$ViewBinder<T extends SubsidyAdapter.SubsidyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.start, "field 'start'");
    target.start = finder.castView(view, R.id.start, "field 'start'");
    view = finder.findRequiredView(source, R.id.end, "field 'end'");
    target.end = finder.castView(view, R.id.end, "field 'end'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
  }

  /**
   * Clears the same four fields bind set, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.start = null;
    target.end = null;
    target.money = null;
    target.type = null;
  }
}
