/*
 * Wires the settings screen's layout to SettingActivity. bind looks up each required view by id,
 * stores three of them in the activity's fields, and attaches click handlers that forward to the
 * activity's methods. unbind clears those fields again. bind must run before the activity touches
 * mVersionCell, tvToolbarTitle or mLinkSetting, and after unbind they are null.
 */
package cn.elvenia.secondhandcar.Activities.info;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class SettingActivity$$ViewBinder<T extends cn.elvenia.secondhandcar.Activities.info.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // missing from the layout, so every id listed here must exist in the layout the activity uses.
    view = finder.findRequiredView(source, R.id.setting_version, "field 'mVersionCell'");
    target.mVersionCell = finder.castView(view, R.id.setting_version, "field 'mVersionCell'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    // The setting_link view is used twice: it is stored as mLinkSetting and it also gets the
    // linkClick handler.
    view = finder.findRequiredView(source, R.id.setting_link, "field 'mLinkSetting' and method 'linkClick'");
    target.mLinkSetting = finder.castView(view, R.id.setting_link, "field 'mLinkSetting'");
    // Each handler is a ButterKnife debouncing listener, so a rapid second tap is dropped instead
    // of triggering the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.linkClick(view);
      }
    });
    // From here on, views are looked up only to attach handlers, and none of them is kept in a
    // field.
    view = finder.findRequiredView(source, R.id.setting_logout, "method 'onLogoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLogoutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_cache, "method 'onCacheClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCacheClick();
      }
    });
    view = finder.findRequiredView(source, R.id.nav_back, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_pwd, "method 'Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.Click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_account, "method 'deleteUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.deleteUser();
      }
    });
    view = finder.findRequiredView(source, R.id.user_agreement, "method 'goUserAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goUserAgreement();
      }
    });
    view = finder.findRequiredView(source, R.id.privacy_agreement, "method 'goPrivacyAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goPrivacyAgreement();
      }
    });
  }

  /**
   * Only the three stored fields are cleared; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mVersionCell = null;
    target.tvToolbarTitle = null;
    target.mLinkSetting = null;
  }
}
