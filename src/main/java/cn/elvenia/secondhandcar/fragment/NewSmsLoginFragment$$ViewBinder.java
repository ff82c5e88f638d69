/*
 * Connects the views of the SMS login layout to NewSmsLoginFragment's fields and click handlers
 * when the fragment binds, and clears the field references when it unbinds. bind looks up each
 * view by id in the source, casts it to the field's type and stores it on the target. Three of the
 * clickable views forward to the single onViewClicked, which picks the action by view id, while
 * the two agreement links call their own methods.
 */
package cn.elvenia.secondhandcar.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class NewSmsLoginFragment$$ViewBinder<T extends NewSmsLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description in its message when the id is absent from
    // the source layout, so a layout missing any of these ids stops binding at that view.
    target.editMobile = finder.castView((View) finder.findRequiredView(source, R.id.edit_mobile, "field 'editMobile'"), R.id.edit_mobile, "field 'editMobile'");
    target.editCode = finder.castView((View) finder.findRequiredView(source, R.id.edit_code, "field 'editCode'"), R.id.edit_code, "field 'editCode'");
    view = (View) finder.findRequiredView(source, R.id.text_code, "field 'textCode' and method 'onViewClicked'");
    target.textCode = finder.castView(view, R.id.text_code, "field 'textCode'");
    // Each click goes through a debouncing listener, so a rapid second tap is dropped instead of
    // starting a second code request or login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_pwd_login, "field 'tvPwdLogin' and method 'onViewClicked'");
    target.tvPwdLogin = finder.castView(view, R.id.tv_pwd_login, "field 'tvPwdLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.button_login, "field 'buttonLogin' and method 'onViewClicked'");
    target.buttonLogin = finder.castView(view, R.id.button_login, "field 'buttonLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbtnCheck = finder.castView((View) finder.findRequiredView(source, R.id.radio, "field 'rbtnCheck'"), R.id.radio, "field 'rbtnCheck'");
    view = (View) finder.findRequiredView(source, R.id.user_agreement, "method 'goUserAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUserAgreement();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.privacy_agreement, "method 'goPrivacyAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPrivacyAgreement();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six field references are cleared here; the click listeners set in bind are left on
    // the views.
    target.editMobile = null;
    target.editCode = null;
    target.textCode = null;
    target.tvPwdLogin = null;
    target.buttonLogin = null;
    target.rbtnCheck = null;
  }
}
