/*
 * Assigns the single sdvPrefer image view of a PreferedCarAdapter holder from its item view during
 * ButterKnife.bind, and clears it in unbind.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class PreferedCarAdapter$PreViewHolder$$ViewBinder<T extends PreferedCarAdapter.PreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_prefer, "field 'sdvPrefer'");
    target.sdvPrefer = finder.castView(view, R.id.sdv_prefer, "field 'sdvPrefer'");
  }

  @Override public void unbind(T target) {
    target.sdvPrefer = null;
  }
}
