/*
 * Connects the password login fragment's views to its fields and handlers. bind finds each
 * required view by id in source and casts it into the matching field. Three of these views forward
 * taps to onViewClicked, and the two agreement links call goUserAgreement and goPrivacyAgreement
 * directly. The checkbox gets a field but no listener. unbind nulls the six fields.
 */
package cn.elvenia.secondhandcar.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class NewLoginFragemnt$$ViewBinder<T extends cn.elvenia.secondhandcar.fragment.NewLoginFragemnt> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.edit_mobile, "field 'editMobile'");
    target.editMobile = finder.castView(view, R.id.edit_mobile, "field 'editMobile'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'editPassword'");
    target.editPassword = finder.castView(view, R.id.edit_password, "field 'editPassword'");
    view = finder.findRequiredView(source, R.id.tv_smsQuick_login, "field 'tvSmsQuickLogin' and method 'onViewClicked'");
    target.tvSmsQuickLogin = finder.castView(view, R.id.tv_smsQuick_login, "field 'tvSmsQuickLogin'");
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a double tap on login calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_login, "field 'buttonLogin' and method 'onViewClicked'");
    target.buttonLogin = finder.castView(view, R.id.button_login, "field 'buttonLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox is read later when the login runs; nothing here reacts to its changes.
    view = finder.findRequiredView(source, R.id.radio, "field 'rbtnCheck'");
    target.rbtnCheck = finder.castView(view, R.id.radio, "field 'rbtnCheck'");
    // Agreement links call their own methods and keep no field, so unbind has nothing of theirs to
    // clear.
    view = finder.findRequiredView(source, R.id.user_agreement, "method 'goUserAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUserAgreement();
      }
    });
    view = finder.findRequiredView(source, R.id.privacy_agreement, "method 'goPrivacyAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPrivacyAgreement();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields leaves the fragment holding no views after its view is destroyed.
    target.editMobile = null;
    target.editPassword = null;
    target.tvSmsQuickLogin = null;
    target.tvForgetPwd = null;
    target.buttonLogin = null;
    target.rbtnCheck = null;
  }
}
