package cn.elvenia.secondhandcar.Activities.credit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * 服务密码登录
 */
public class CreditEvaluationFragment6 extends BaseFragment {


    @Bind(R.id.tv_notice_click)
    TextView tvNoticeClick;
    @Bind(R.id.edt_input_pwd)
    EditText edtInputPwd;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.tv_pwd_tip)
    TextView tvPwdTip;

    private String phone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before either super.onCreateView call so the base fragment gets this fragment's
        // layout.
        mLayoutId = R.layout.activity_personal_credit_6;
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        super.setupView();
        // Both values come from the host activity's intent, not from fragment arguments.
        phone = getActivity().getIntent().getStringExtra("key_phone");
        String mobileOperators = getActivity().getIntent().getStringExtra("key_moblie_operators");

        // The hint is the phone alone when the operator extra is missing or empty, otherwise
        // phone, two spaces, then the operator.
        if (TextUtils.isEmpty(mobileOperators)) {
            edtInputPwd.setHint(phone);
        } else {
            edtInputPwd.setHint(phone + "  " + mobileOperators);
        }

        // Spans are placed on the trimmed text, and that same string is set back at the end, so
        // the indices match what is shown.
        String strNotice = tvNoticeClick.getText().toString().trim();
        edtInputPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tip shows only while the field is empty and hides as soon as one character
                // is typed.
                if (s.length() > 0) {
                    tvPwdTip.setVisibility(View.GONE);
                } else {
                    tvPwdTip.setVisibility(View.VISIBLE);
                }
            }
        });

        // The notice text must contain "点击此处". Otherwise indexOf returns -1 and setSpan throws.
        // The phrase is 4 characters long, so startIndex + 4 covers exactly it.
        int startIndex = strNotice.indexOf("点击此处");
        SpannableString spannableString = new SpannableString(strNotice);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.red));
        spannableString.setSpan(foregroundColorSpan, startIndex, startIndex + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The clickable span uses the same range as the colour span. updateDrawState repaints it
        // red and underlined.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A tap does nothing unless the host is CreditEvaluationActivity.
                if (getActivity() != null && getActivity() instanceof CreditEvaluationActivity) {
                    // 带身份证登录
                    ((CreditEvaluationActivity) getActivity()).goCreditFragment6_2();

                }
            }

            // 修改文字颜色和下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.red)); // 定义文本颜色
                ds.setUnderlineText(true); // 设置下划线

            }
        }, startIndex, startIndex + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNoticeClick.setText(spannableString);
        // Without LinkMovementMethod the TextView never passes taps to the ClickableSpan.
        tvNoticeClick.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so code running after this must not touch them.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {

        // The text is trimmed, so whitespace-only input counts as empty: it shows the toast and
        // sends no request.
        String servicePwd = edtInputPwd.getText().toString().trim();
        if (!TextUtils.isEmpty(servicePwd)) {
            reServicePwd(phone, servicePwd);
        } else {
            Tools.showToast(getActivity(), "服务密码不可为空");
        }
    }

    /***
     * 验证服务密码
     * @param phone
     * @param servicePwd
     */
    private void reServicePwd(String phone, final String servicePwd) {
        // The HUD is dismissed first in onEnd, whatever the outcome.
        final KProgressHUD hud = Tools.showHUD(getActivity());

        RequestManager.instance().reqServicePwd(phone, servicePwd, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object requestTag, NetException e) {
                hud.dismiss();
                // Success needs both a non-null tag and no exception.
                if (requestTag != null && e == null) {


                    // This passes the servicePwd argument, not the field's current text.
                    // The static preActivity is finished before moving to the code step.
                    if (getActivity() != null && getActivity() instanceof CreditEvaluationActivity) {
                        // 获取短信验证码
                        if (CreditEvaluationActivity.preActivity != null) {
                            CreditEvaluationActivity.preActivity.finish();
                        }

                        ((CreditEvaluationActivity) getActivity()).goCreditFragment7(servicePwd);


                    }
                } else {
                    // Code 101 skips the SMS step and goes straight to goCreditFragment8. Code 400
                    // closes this activity. Any other code finishes preActivity and shows the
                    // error.
                    if (e.getCode() == 101) {
                        if (CreditEvaluationActivity.preActivity != null) {
                            CreditEvaluationActivity.preActivity.finish();
                        }
                        if (getActivity() != null && getActivity() instanceof CreditEvaluationActivity) {
                            ((CreditEvaluationActivity) getActivity()).goCreditFragment8();

                        }

                    } else if (e.getCode() == 400) {
                        getActivity().finish();
                    } else {
                        if (CreditEvaluationActivity.preActivity != null) {
                            CreditEvaluationActivity.preActivity.finish();
                        }
                        Tools.showErrorToast(getActivity(), e);
                    }
                }
            }
        });

    }
}
