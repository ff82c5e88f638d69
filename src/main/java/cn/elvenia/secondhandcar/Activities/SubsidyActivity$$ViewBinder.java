/*
 * Binds the subsidy screen's views and click handlers onto a SubsidyActivity for ButterKnife. bind
 * looks up each required view by id in the source, casts it into the matching activity field, and
 * attaches debouncing click listeners that forward to the activity's back, recharge and help
 * handlers. unbind only nulls the five view fields and leaves the listeners attached to their
 * views.
 */
package cn.elvenia.secondhandcar.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SubsidyActivity$$ViewBinder<T extends SubsidyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description of the field or method it serves, which ButterKnife uses in
    // its error when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mPtrLayout'");
    target.mPtrLayout = finder.castView(view, R.id.refresh_layout, "field 'mPtrLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.status_bar_fill, "field 'statusBarFill'");
    // statusBarFill is declared as a plain View, so no cast is needed.
    target.statusBarFill = view;
    view = finder.findRequiredView(source, R.id.nav_back, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick(p0);
      }
    });
    // onViewClicked takes no parameter, so the clicked view is dropped here, unlike the back and
    // help handlers.
    view = finder.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.help, "method 'help'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mPtrLayout = null;
    target.mListView = null;
    target.tvMoney = null;
    target.llTitle = null;
    target.statusBarFill = null;
  }
}
