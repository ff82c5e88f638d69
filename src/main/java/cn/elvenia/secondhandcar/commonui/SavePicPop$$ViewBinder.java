/*
 * Binds SavePicPop's save and cancel TextViews and sends clicks on either one to its
 * onViewClicked. Each view is looked up, cast into its field and given a
 * DebouncingOnClickListener, which ignores clicks that arrive while an earlier click is still
 * being dispatched. unbind nulls both fields but leaves the listeners on the views.
 */
package cn.elvenia.secondhandcar.commonui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class SavePicPop$$ViewBinder<T extends SavePicPop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_save_pic, "field 'tvSavePic' and method 'onViewClicked'");
    target.tvSavePic = finder.castView(view, R.id.tv_save_pic, "field 'tvSavePic'");
    // Both views share one handler method. SavePicPop tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvSavePic = null;
    target.tvCancel = null;
  }
}
