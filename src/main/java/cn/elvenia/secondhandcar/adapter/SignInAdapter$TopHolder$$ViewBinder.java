/*
 * Binds the six views of the sign-in header to TopHolder's fields; a missing id makes
 * findRequiredView throw with the quoted field name. unbind nulls all six.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class SignInAdapter$TopHolder$$ViewBinder<T extends SignInAdapter.TopHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.integral_instructions, "field 'integralInstructions'");
    // The field is declared as a plain View, so the found view is assigned without castView;
    // signInRule and signInDateGift work the same way.
    target.integralInstructions = view;
    view = finder.findRequiredView(source, R.id.integral_num, "field 'integralNum'");
    target.integralNum = finder.castView(view, R.id.integral_num, "field 'integralNum'");
    view = finder.findRequiredView(source, R.id.sign_in_days, "field 'signInDays'");
    target.signInDays = finder.castView(view, R.id.sign_in_days, "field 'signInDays'");
    view = finder.findRequiredView(source, R.id.sign_in_rule, "field 'signInRule'");
    target.signInRule = view;
    view = finder.findRequiredView(source, R.id.sign_in, "field 'signIn'");
    target.signIn = finder.castView(view, R.id.sign_in, "field 'signIn'");
    view = finder.findRequiredView(source, R.id.sign_in_date_gift, "field 'signInDateGift'");
    target.signInDateGift = view;
  }

  @Override
  public void unbind(T target) {
    target.integralInstructions = null;
    target.integralNum = null;
    target.signInDays = null;
    target.signInRule = null;
    target.signIn = null;
    target.signInDateGift = null;
  }
}
