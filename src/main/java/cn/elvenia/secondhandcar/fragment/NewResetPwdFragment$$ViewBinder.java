/*
 * Connects NewResetPwdFragment to its inflated layout. bind looks up five views by id and stores
 * them in the fragment's fields. It also sends clicks on the code text and the submit button to
 * onViewClicked, and unbind clears those fields again. bind must run before the fragment touches
 * any of these fields.
 */
package cn.elvenia.secondhandcar.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class NewResetPwdFragment$$ViewBinder<T extends NewResetPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a renamed id shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.edit_mobile, "field 'editMobile'");
    target.editMobile = finder.castView(view, R.id.edit_mobile, "field 'editMobile'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.edit_code, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.text_code, "field 'textCode' and method 'onViewClicked'");
    target.textCode = finder.castView(view, R.id.text_code, "field 'textCode'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not fire two
    // code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_password, "field 'editPassword'");
    target.editPassword = finder.castView(view, R.id.edit_password, "field 'editPassword'");
    view = finder.findRequiredView(source, R.id.button_login, "field 'buttonLogin' and method 'onViewClicked'");
    target.buttonLogin = finder.castView(view, R.id.button_login, "field 'buttonLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After this the fields read as null; getCode's callback tests textCode against null before
   * starting the countdown.
   */
  @Override public void unbind(T target) {
    target.editMobile = null;
    target.editCode = null;
    target.textCode = null;
    target.editPassword = null;
    target.buttonLogin = null;
  }
}
