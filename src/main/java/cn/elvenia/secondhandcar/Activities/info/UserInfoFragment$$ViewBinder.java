/*
 * Looks up the age, nickname and gender cells of the profile screen by their layout ids and stores
 * them in the fragment's fields. Unbinding clears all three fields.
 */
package cn.elvenia.secondhandcar.Activities.info;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.commonui.BaseItemCell;
import cn.elvenia.ustcar.R;

public class UserInfoFragment$$ViewBinder<T extends cn.elvenia.secondhandcar.Activities.info.UserInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each cell is required and cast to BaseItemCell. A missing id or wrong view type makes
   * ButterKnife fail with the quoted field name in its message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mInfoAge = (BaseItemCell) finder.castView((View) finder.findRequiredView(source, R.id.info_age, "field 'mInfoAge'"), R.id.info_age, "field 'mInfoAge'");
    target.mInfoNickname = (BaseItemCell) finder.castView((View) finder.findRequiredView(source, R.id.info_nickname, "field 'mInfoNickname'"), R.id.info_nickname, "field 'mInfoNickname'");
    target.mInfoGender = (BaseItemCell) finder.castView((View) finder.findRequiredView(source, R.id.info_gender, "field 'mInfoGender'"), R.id.info_gender, "field 'mInfoGender'");
  }

  @Override public void unbind(T target) {
    target.mInfoAge = null;
    target.mInfoNickname = null;
    target.mInfoGender = null;
  }
}
