/*
 * Injects the views with ids refresh_layout and list into MyLeavingMessageFragment's mPtrLayout
 * and mListView on bind, failing with a message naming the field if either is missing or mistyped,
 * and nulls both on unbind.
 */
package cn.elvenia.secondhandcar.Activities.generalmessage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class MyLeavingMessageFragment$$ViewBinder<T extends MyLeavingMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mPtrLayout'");
    target.mPtrLayout = finder.castView(view, R.id.refresh_layout, "field 'mPtrLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
  }

  /**
   * Once these are null the fragment's callbacks must stop using them, which its isDestroyView
   * check provides.
   */
  @Override public void unbind(T target) {
    target.mPtrLayout = null;
    target.mListView = null;
  }
}
