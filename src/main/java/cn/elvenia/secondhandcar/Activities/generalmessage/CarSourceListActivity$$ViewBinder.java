/*
 * Binds the car source list screen's refresh layout, RecyclerView and back button to the target
 * activity, and nulls all three on unbind. No listeners are attached here; the activity sets the
 * back handler itself in setupView.
 */
package cn.elvenia.secondhandcar.Activities.generalmessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CarSourceListActivity$$ViewBinder<T extends CarSourceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mPtrLayout'");
    target.mPtrLayout = finder.<PtrClassicFrameLayout>castView(view, R.id.refresh_layout, "field 'mPtrLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.<RecyclerView>castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack'");
    // navBack is declared as a plain View, so the found view is stored without a cast.
    target.navBack = view;
  }

  @Override public void unbind(T target) {
    target.mPtrLayout = null;
    target.mListView = null;
    target.navBack = null;
  }
}
