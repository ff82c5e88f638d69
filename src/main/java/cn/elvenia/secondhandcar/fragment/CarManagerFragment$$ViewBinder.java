/*
 * Binds the list and the empty-state layout of CarManagerFragment's layout into its fields,
 * raising an error that names the field if either view is missing, and clears both fields on
 * unbind.
 */
package cn.elvenia.secondhandcar.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class CarManagerFragment$$ViewBinder<T extends CarManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rc_dealer_list, "field 'rcDealerList'");
    target.rcDealerList = finder.castView(view, R.id.rc_dealer_list, "field 'rcDealerList'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
  }

  @Override public void unbind(T target) {
    target.rcDealerList = null;
    target.viewEmpty = null;
  }
}
