/*
 * ButterKnife binder for PickerView.PickerViewHolder: bind looks up the required text_view child
 * in source and assigns it to mTextView, and unbind sets that field back to null.
 */
package cn.elvenia.utilities.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class PickerView$PickerViewHolder$$ViewBinder<T extends PickerView.PickerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.text_view, "field 'mTextView'");
  }

  @Override public void unbind(T target) {
    target.mTextView = null;
  }
}
