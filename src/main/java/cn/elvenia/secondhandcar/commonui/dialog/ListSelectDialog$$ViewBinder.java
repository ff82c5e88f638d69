/*
 * Binds ListSelectDialog's title text, close button and list to its fields, and sends close-button
 * taps to onViewClicked. ListSelectDialog calls bind in onCreateDialog and unbind in
 * onDestroyView.
 */
package cn.elvenia.secondhandcar.commonui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class ListSelectDialog$$ViewBinder<T extends cn.elvenia.secondhandcar.commonui.dialog.ListSelectDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // Each findRequiredView fails with the quoted description if the inflated layout has no view
      // with that id.
      view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'");
      target.tvDialogTitle = finder.castView(view, R.id.tv_dialog_title, "field 'tvDialogTitle'");
      view = finder.findRequiredView(source, R.id.fl_close, "field 'flClose' and method 'onViewClicked'");
      target.flClose = finder.castView(view, R.id.fl_close, "field 'flClose'");
      // Only the close button gets a click handler here; the list rows are wired by the adapter.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.rcy_content, "field 'rcyContent'");
      target.rcyContent = finder.castView(view, R.id.rcy_content, "field 'rcyContent'");
    }

    @Override
    public void unbind(T target) {
      // Clearing the fields in unbind stops the dialog from holding on to the destroyed views.
      target.tvDialogTitle = null;
      target.flClose = null;
      target.rcyContent = null;
    }
}
