/*
 * Binds HistoryEvaluateFragment's single RecyclerView field to view rcy_content in bind, failing
 * if the layout lacks it, and sets the field back to null in unbind.
 */
package cn.elvenia.secondhandcar.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class HistoryEvaluateFragment$$ViewBinder<T extends HistoryEvaluateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcy_content, "field 'rcyContent'");
    target.rcyContent = finder.castView(view, R.id.rcy_content, "field 'rcyContent'");
  }

  @Override
  public void unbind(T target) {
    target.rcyContent = null;
  }
}
