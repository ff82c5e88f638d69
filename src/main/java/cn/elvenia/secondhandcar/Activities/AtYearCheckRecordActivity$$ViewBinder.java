/*
 * Connects AtYearCheckRecordActivity's list, back button and title fields to views looked up by id
 * in the source, failing if any id is missing. unbind sets all three fields back to null. No click
 * listeners are attached here, because the activity wires them itself.
 */
package cn.elvenia.secondhandcar.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class AtYearCheckRecordActivity$$ViewBinder<T extends AtYearCheckRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcy_content, "field 'rcyContent'");
    target.rcyContent = finder.castView(view, R.id.rcy_content, "field 'rcyContent'");
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    target.rcyContent = null;
    target.navBack = null;
    target.tvToolbarTitle = null;
  }
}
