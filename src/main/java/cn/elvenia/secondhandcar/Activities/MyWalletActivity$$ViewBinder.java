/*
 * Binds the wallet screen's views to the matching fields of a MyWalletActivity and wires two click
 * handlers to its methods. bind looks each view up by id and stores it, and unbind clears those
 * same fields again.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, and castView then
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mPtrLayout'");
    target.mPtrLayout = finder.castView(view, R.id.refresh_layout, "field 'mPtrLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.status_bar_fill, "field 'statusBarFill'");
    // statusBarFill is declared as a plain View, so the found view is stored without a cast.
    target.statusBarFill = view;
    view = finder.findRequiredView(source, R.id.nav_back, "method 'backClick'");
    // The debouncing listener drops a second rapid tap, so one press triggers a single back or
    // recharge action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five view fields are cleared here, and the click listeners stay attached to their
    // views.
    target.mPtrLayout = null;
    target.mListView = null;
    target.tvMoney = null;
    target.llTitle = null;
    target.statusBarFill = null;
  }
}
