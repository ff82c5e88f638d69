/*
 * Copies the view with id rcy_content out of the bound layout into the fragment's rcyContent
 * field, and nulls that field again on unbind.
 */
package cn.elvenia.secondhandcar.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class HistoryViolationsInquiryFragment$$ViewBinder<T extends HistoryViolationsInquiryFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, naming the quoted field in
    // its message.
    view = finder.findRequiredView(source, R.id.rcy_content, "field 'rcyContent'");
    target.rcyContent = (RecyclerView) finder.castView(view, R.id.rcy_content, "field 'rcyContent'");
  }

  @Override
  public void unbind(T target) {
    target.rcyContent = null;
  }

}
