/*
 * Connects the fragment's layout views to its fields and sends clicks on three of them to the
 * fragment's handler methods. bind looks each view up by id in source, so it can only run once
 * that view tree exists. unbind nulls the same six fields that bind assigns.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class ModifyActivityFragment$$ViewBinder<T extends ModifyActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mobile_edit, "field 'mMobileEdit' and method 'onClick'");
    target.mMobileEdit = finder.castView(view, R.id.mobile_edit, "field 'mMobileEdit'");
    // The debouncing listener sits between the tap and target.onClick, so a burst of rapid taps
    // does not reach the handler as many separate calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one expression, so the shared local view
    // is not needed for them.
    target.mCodeEdit = finder.castView(finder.findRequiredView(source, R.id.edit_code, "field 'mCodeEdit'"), R.id.edit_code, "field 'mCodeEdit'");
    view = finder.findRequiredView(source, R.id.text_code, "field 'mGetCodeView' and method 'onGetCodeClicked'");
    target.mGetCodeView = finder.castView(view, R.id.text_code, "field 'mGetCodeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCodeClicked();
      }
    });
    target.mPasswordEdit = finder.castView(finder.findRequiredView(source, R.id.edit_password, "field 'mPasswordEdit'"), R.id.edit_password, "field 'mPasswordEdit'");
    view = finder.findRequiredView(source, R.id.button_register, "field 'mRegisterButton' and method 'onRegisterClicked'");
    target.mRegisterButton = finder.castView(view, R.id.button_register, "field 'mRegisterButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked();
      }
    });
    target.edtConfirmPwd = finder.castView(finder.findRequiredView(source, R.id.edt_confirm_pwd, "field 'edtConfirmPwd'"), R.id.edt_confirm_pwd, "field 'edtConfirmPwd'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field that bind set means the fragment no longer holds references to views
    // after unbinding.
    target.mMobileEdit = null;
    target.mCodeEdit = null;
    target.mGetCodeView = null;
    target.mPasswordEdit = null;
    target.mRegisterButton = null;
    target.edtConfirmPwd = null;
  }
}
