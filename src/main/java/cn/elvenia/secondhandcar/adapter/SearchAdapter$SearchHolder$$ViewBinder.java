/*
 * Finds the tv_keyword view under a search row's root, casts it and stores it in
 * SearchHolder.tvKeyword; unbind clears that reference.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class SearchAdapter$SearchHolder$$ViewBinder<T extends SearchAdapter.SearchHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_keyword, "field 'tvKeyword'");
    target.tvKeyword = finder.castView(view, R.id.tv_keyword, "field 'tvKeyword'");
  }

  @Override public void unbind(T target) {
    target.tvKeyword = null;
  }
}
