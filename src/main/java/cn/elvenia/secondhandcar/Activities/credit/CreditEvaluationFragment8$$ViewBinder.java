package cn.elvenia.secondhandcar.Activities.credit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

/**
 * Both clickable ids route to onViewClicked(View). The account and password fields are bound only.
 */
public class CreditEvaluationFragment8$$ViewBinder<T extends CreditEvaluationFragment8> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_account, "field 'edtAccount'");
    target.edtAccount = finder.castView(view, R.id.edt_account, "field 'edtAccount'");
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
    target.edtPwd = finder.castView(view, R.id.edt_pwd, "field 'edtPwd'");
    view = finder.findRequiredView(source, R.id.ll_skip_auth, "field 'llSkipAuth' and method 'onViewClicked'");
    target.llSkipAuth = finder.castView(view, R.id.ll_skip_auth, "field 'llSkipAuth'");
    // Debounced, so a double tap on skip sends one skip request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // Debounced, so a double tap on confirm submits the credentials once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled. Listeners on the skip and confirm views stay attached.
   */
  @Override public void unbind(T target) {
    target.edtAccount = null;
    target.edtPwd = null;
    target.llSkipAuth = null;
    target.btnConfirm = null;
  }
}
