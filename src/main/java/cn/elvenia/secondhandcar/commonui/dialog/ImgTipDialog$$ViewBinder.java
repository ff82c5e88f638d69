/*
 * Connects ImgTipDialog's image view to its field and routes taps on it to onViewClicked.
 * ImgTipDialog runs bind through ButterKnife.bind in onCreateView and unbind in onDestroyView.
 */
package cn.elvenia.secondhandcar.commonui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class ImgTipDialog$$ViewBinder<T extends cn.elvenia.secondhandcar.commonui.dialog.ImgTipDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // This throws if the layout lacks the id; the quoted text names the field and method in that
      // error.
      view = finder.findRequiredView(source, R.id.img_dialog_tip, "field 'imgDialogTip' and method 'onViewClicked'");
      target.imgDialogTip = finder.castView(view, R.id.img_dialog_tip, "field 'imgDialogTip'");
      // The debouncing listener ignores taps that arrive right after one it has just handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind(T target) {
      // Clearing the field after the view is destroyed lets the old view tree be released.
      target.imgDialogTip = null;
    }
}
