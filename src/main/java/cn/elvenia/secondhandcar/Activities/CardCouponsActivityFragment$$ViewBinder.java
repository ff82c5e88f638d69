/*
 * Binds the fragment's RecyclerView from rc_list, failing binding if the id is absent, and clears
 * it on unbind.
 */
package cn.elvenia.secondhandcar.Activities;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class CardCouponsActivityFragment$$ViewBinder<T extends CardCouponsActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rcList = finder.<RecyclerView>castView(finder.findRequiredView(source, R.id.rc_list, "field 'rcList'"), R.id.rc_list, "field 'rcList'");
  }

  @Override
  public void unbind(T target) {
    target.rcList = null;
  }
}
