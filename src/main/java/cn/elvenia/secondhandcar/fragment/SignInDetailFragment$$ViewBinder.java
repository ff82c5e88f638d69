/*
 * Binds SignInDetailFragment's pull-to-refresh layout and list to the views with ids
 * refresh_layout and list, failing with the field description if either is missing, and clears
 * both references on unbind.
 */
package cn.elvenia.secondhandcar.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SignInDetailFragment$$ViewBinder<T extends SignInDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mPtrLayout = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mPtrLayout'"), R.id.refresh_layout, "field 'mPtrLayout'");
    target.mListView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'mListView'"), R.id.list, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mPtrLayout = null;
    target.mListView = null;
  }
}
