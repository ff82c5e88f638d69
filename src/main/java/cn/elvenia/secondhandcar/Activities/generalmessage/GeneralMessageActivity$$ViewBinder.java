/*
 * Binds the activity's annotated view fields to the views found by id in the given source. The
 * refresh layout is cast to PtrClassicFrameLayout and the list to RecyclerView, while the back and
 * search controls stay plain Views. unbind sets all four fields back to null, so the activity
 * keeps no view references afterward.
 */
package cn.elvenia.secondhandcar.Activities.generalmessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class GeneralMessageActivity$$ViewBinder<T extends GeneralMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mPtrLayout'");
    target.mPtrLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.refresh_layout, "field 'mPtrLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = (RecyclerView) finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack'");
    target.navBack = view;
    view = finder.findRequiredView(source, R.id.go_search, "field 'goSearch'");
    target.goSearch = view;
  }

  @Override
  public void unbind(T target) {
    target.mPtrLayout = null;
    target.mListView = null;
    target.navBack = null;
    target.goSearch = null;
  }
}
