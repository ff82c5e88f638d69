/*
 * Wires UserInfoEditActivity to its layout. bind stores the title, the save button and the text
 * field on the target. It sends taps on tv_right to onViewClicked with no argument and taps on
 * nav_back to backClick. unbind clears those three fields; nav_back has no field to clear.
 */
package cn.elvenia.secondhandcar.Activities.info;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class UserInfoEditActivity$$ViewBinder<T extends cn.elvenia.secondhandcar.Activities.info.UserInfoEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The clicked View is dropped because onViewClicked takes no parameter.
          target.onViewClicked();
        }
      });
    target.editTextContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_text_content, "field 'editTextContent'"), R.id.edit_text_content, "field 'editTextContent'");
    view = (View) finder.findRequiredView(source, R.id.nav_back, "method 'backClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The back button is debounced the same way as the save button, so a double tap calls
          // backClick once.
          target.backClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvRight = null;
    target.editTextContent = null;
  }
}
