/*
 * Connects the verification fragment's layout views to its fields and click handlers, and later
 * clears those fields. bind looks up each required view by id and casts it to the field's type.
 * For the captcha image and the submit button, it also installs a listener that forwards clicks to
 * the fragment's handler methods. unbind sets the same five fields back to null.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class VerificationActivityFragment$$ViewBinder<T extends cn.elvenia.secondhandcar.Activities.VerificationActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.mobile_edit, "field 'mobileEdit'");
    target.mobileEdit = (EditText) finder.castView(view, R.id.mobile_edit, "field 'mobileEdit'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'editCode'");
    target.editCode = (EditText) finder.castView(view, R.id.edit_code, "field 'editCode'");
    // One lookup serves both the field and the click handler, so the description names both. If
    // the view is missing, findRequiredView fails with this text.
    view = finder.findRequiredView(source, R.id.text_code, "field 'textCode' and method 'textCodeOnClick'");
    target.textCode = (SimpleDraweeView) finder.castView(view, R.id.text_code, "field 'textCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.textCodeOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_register, "field 'buttonRegister' and method 'registerOnclick'");
    target.buttonRegister = (Button) finder.castView(view, R.id.button_register, "field 'buttonRegister'");
    // The debouncing listener ignores a click that follows too closely on one already being
    // handled, so a double tap on submit does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.registerOnclick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvPhone = null;
    target.mobileEdit = null;
    target.editCode = null;
    target.textCode = null;
    target.buttonRegister = null;
  }
}
