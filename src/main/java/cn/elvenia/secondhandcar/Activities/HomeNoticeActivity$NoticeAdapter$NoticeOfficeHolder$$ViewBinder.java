/*
 * Fills an official notice row's holder with its title, description and see-detail text views and
 * its divider view; unbind clears all four.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class HomeNoticeActivity$NoticeAdapter$NoticeOfficeHolder$$ViewBinder<T extends HomeNoticeActivity.NoticeAdapter.NoticeOfficeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_see_detail, "field 'tvSeeDetail'");
    target.tvSeeDetail = finder.castView(view, R.id.tv_see_detail, "field 'tvSeeDetail'");
    view = finder.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    // The divider is stored as a plain View, so no cast is needed; the adapter only changes its
    // visibility.
    target.viewDivider = view;
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvSeeDetail = null;
    target.viewDivider = null;
  }
}
