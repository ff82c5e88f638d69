package cn.elvenia.secondhandcar.Activities.credit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

/**
 * Wires each field by id. findRequiredView fails if an id is absent from the layout.
 */
public class CreditEvaluationFragment6$$ViewBinder<T extends CreditEvaluationFragment6> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_notice_click, "field 'tvNoticeClick'");
    target.tvNoticeClick = finder.castView(view, R.id.tv_notice_click, "field 'tvNoticeClick'");
    view = finder.findRequiredView(source, R.id.edt_input_pwd, "field 'edtInputPwd'");
    target.edtInputPwd = finder.castView(view, R.id.edt_input_pwd, "field 'edtInputPwd'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // A debouncing listener, so a quick second tap is dropped and does not send a second password
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pwd_tip, "field 'tvPwdTip'");
    target.tvPwdTip = finder.castView(view, R.id.tv_pwd_tip, "field 'tvPwdTip'");
  }

  /**
   * Only the fields are nulled. The click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.tvNoticeClick = null;
    target.edtInputPwd = null;
    target.btnConfirm = null;
    target.tvPwdTip = null;
  }
}
