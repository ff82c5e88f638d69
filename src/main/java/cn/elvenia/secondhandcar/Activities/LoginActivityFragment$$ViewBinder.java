/*
 * Binds the password login page's two input fields and login button. It attaches debounced
 * listeners to four views: the login button calls loginClicked, forget_password calls
 * forgetPasswordClicked, user_agreement calls goUserAgreement and privacy_agreement calls
 * goPrivacyAgreement. These handlers take no arguments, so the clicked view is not passed on.
 * unbind nulls the three fields; the three link views were never stored.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class LoginActivityFragment$$ViewBinder<T extends LoginActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mPassworkEdit = finder.castView(finder.findRequiredView(source, R.id.password_edit, "field 'mPassworkEdit'"), R.id.password_edit, "field 'mPassworkEdit'");
    target.mMobileEdit = finder.castView(finder.findRequiredView(source, R.id.mobile_edit, "field 'mMobileEdit'"), R.id.mobile_edit, "field 'mMobileEdit'");
    // One lookup serves both the mLoginButton field and the login click listener.
    view = finder.findRequiredView(source, R.id.button_login, "field 'mLoginButton' and method 'loginClicked'");
    target.mLoginButton = finder.castView(view, R.id.button_login, "field 'mLoginButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.loginClicked();
      }
    });
    // This view is looked up only to attach a listener, yet it is still required: binding fails if
    // the layout lacks forget_password.
    view = finder.findRequiredView(source, R.id.forget_password, "method 'forgetPasswordClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.forgetPasswordClicked();
      }
    });
    // The two agreement views follow the same pattern: required, not stored, and wired only to
    // their handlers.
    view = finder.findRequiredView(source, R.id.user_agreement, "method 'goUserAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.goUserAgreement();
      }
    });
    view = finder.findRequiredView(source, R.id.privacy_agreement, "method 'goPrivacyAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.goPrivacyAgreement();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The three fields cleared here are the only ones bind assigned.
    target.mPassworkEdit = null;
    target.mMobileEdit = null;
    target.mLoginButton = null;
  }
}
