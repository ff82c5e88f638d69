/*
 * Finds the title and content TextViews of a report row by id and stores them in
 * CarShiBieReportAdapter.ReportViewHolder. A missing id or a view of the wrong type fails. unbind
 * nulls both fields so the holder drops its view references.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class CarShiBieReportAdapter$ReportViewHolder$$ViewBinder<T extends CarShiBieReportAdapter.ReportViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
  }
}
