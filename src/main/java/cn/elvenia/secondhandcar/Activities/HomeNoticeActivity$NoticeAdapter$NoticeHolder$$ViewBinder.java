/*
 * Fills a custom notice row's holder with its title, description and time text views, each found
 * by id in the row's view; unbind clears them.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class HomeNoticeActivity$NoticeAdapter$NoticeHolder$$ViewBinder<T extends HomeNoticeActivity.NoticeAdapter.NoticeHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed from NoticeHolder's constructor, so each id resolves within that
   * one row.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvTime = null;
  }
}
