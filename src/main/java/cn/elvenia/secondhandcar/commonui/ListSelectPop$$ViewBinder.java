/*
 * Connects a ListSelectPop to its inflated layout. bind fills the title text, the close frame and
 * the list view, and sends close-frame clicks to onViewClicked. unbind sets all three fields back
 * to null, so the popup no longer holds them.
 */
package cn.elvenia.secondhandcar.commonui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class ListSelectPop$$ViewBinder<T extends ListSelectPop> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvDialogTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'"), R.id.tv_dialog_title, "field 'tvDialogTitle'");
    View view;
    view = finder.findRequiredView(source, R.id.fl_close, "field 'flClose' and method 'onViewClicked'");
    target.flClose = finder.castView(view, R.id.fl_close, "field 'flClose'");
    // A debounced listener drops a second click that arrives before the first is handled; doClick
    // then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.rcyContent = finder.castView((View) finder.findRequiredView(source, R.id.rcy_content, "field 'rcyContent'"), R.id.rcy_content, "field 'rcyContent'");
  }

  @Override
  public void unbind(T target) {
    target.tvDialogTitle = null;
    target.flClose = null;
    target.rcyContent = null;
  }
}
