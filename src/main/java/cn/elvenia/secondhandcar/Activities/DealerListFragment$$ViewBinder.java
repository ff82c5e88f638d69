/*
 * Looks up the dealer list RecyclerView by id in the fragment's view, failing if it is missing,
 * and stores it on the fragment. Unbinding clears that field again.
 */
package cn.elvenia.secondhandcar.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.elvenia.ustcar.R;

public class DealerListFragment$$ViewBinder<T extends DealerListFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rc_dealer_list, "field 'rcDealerList'");
    target.rcDealerList = finder.castView(view, R.id.rc_dealer_list, "field 'rcDealerList'");
  }

  @Override public void unbind(T target) {
    // Dropping the reference keeps the fragment from holding a view it no longer shows.
    target.rcDealerList = null;
  }
}
