/*
 * Looks up the six views of the profile edit screen by their layout ids and stores each in the
 * matching field of the edit fragment, casting it to the field's type. Unbinding clears those
 * fields again.
 */
package cn.elvenia.secondhandcar.Activities.info;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.commonui.BaseItemCell;
import cn.elvenia.ustcar.R;

public class UserInfoEditFragment$$ViewBinder<T extends cn.elvenia.secondhandcar.Activities.info.UserInfoEditFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched as a required view and then cast. The quoted field name is the text
   * ButterKnife puts in its error when the id is missing from the source or the view has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTextEditView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.edit_text, "field 'mTextEditView'"), R.id.edit_text, "field 'mTextEditView'");
    target.mGenderView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.edit_gender, "field 'mGenderView'"), R.id.edit_gender, "field 'mGenderView'");
    target.mTextContentView = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_text_content, "field 'mTextContentView'"), R.id.edit_text_content, "field 'mTextContentView'");
    target.mDeleteView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.edit_text_delete, "field 'mDeleteView'"), R.id.edit_text_delete, "field 'mDeleteView'");
    target.mFemaleView = (BaseItemCell) finder.castView((View) finder.findRequiredView(source, R.id.edit_gender_female, "field 'mFemaleView'"), R.id.edit_gender_female, "field 'mFemaleView'");
    target.mMaleView = (BaseItemCell) finder.castView((View) finder.findRequiredView(source, R.id.edit_gender_male, "field 'mMaleView'"), R.id.edit_gender_male, "field 'mMaleView'");
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no references to views it no longer
   * owns.
   */
  @Override public void unbind(T target) {
    target.mTextEditView = null;
    target.mGenderView = null;
    target.mTextContentView = null;
    target.mDeleteView = null;
    target.mFemaleView = null;
    target.mMaleView = null;
  }
}
