/*
 * Binds TipDialog's title, message and two buttons to its fields. Taps on either button go to the
 * same onViewClicked(View), which tells them apart by view id. TipDialog calls bind in
 * onCreateView and unbind in onDestroyView.
 */
package cn.elvenia.secondhandcar.commonui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class TipDialog$$ViewBinder<T extends cn.elvenia.secondhandcar.commonui.dialog.TipDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // Every view here is required; a missing id raises an error that names the quoted field.
      view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'");
      target.tvDialogTitle = finder.castView(view, R.id.tv_dialog_title, "field 'tvDialogTitle'");
      view = finder.findRequiredView(source, R.id.tv_dialog_message, "field 'tvDialogMessage'");
      target.tvDialogMessage = finder.castView(view, R.id.tv_dialog_message, "field 'tvDialogMessage'");
      view = finder.findRequiredView(source, R.id.btn_confim, "field 'btnConfim' and method 'onViewClicked'");
      target.btnConfim = finder.castView(view, R.id.btn_confim, "field 'btnConfim'");
      // Passing in the tapped view lets onViewClicked switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
      target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    @Override
    public void unbind(T target) {
      // All four fields are cleared so the dialog stops referencing views after its view is
      // destroyed.
      target.tvDialogTitle = null;
      target.tvDialogMessage = null;
      target.btnConfim = null;
      target.btnCancel = null;
    }
}
