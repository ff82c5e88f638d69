/*
 * Binds the fragment's text field and delete icon out of the inflated view through ButterKnife's
 * finder; a missing id or a wrong view type fails here with the quoted field name in the message.
 */
package cn.elvenia.secondhandcar.commonui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class SingleInputFragment$$ViewBinder<T extends SingleInputFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text_content, "field 'mTextEditView'");
    target.mTextEditView = (EditText) finder.castView(view, R.id.edit_text_content, "field 'mTextEditView'");
    view = finder.findRequiredView(source, R.id.edit_text_delete, "field 'mDeleteView'");
    target.mDeleteView = (ImageView) finder.castView(view, R.id.edit_text_delete, "field 'mDeleteView'");
  }

  /**
   * Drops both view references so the fragment stops holding views after they are torn down.
   */
  @Override public void unbind(T target) {
    target.mTextEditView = null;
    target.mDeleteView = null;
  }
}
