/*
 * Shows a mobile-and-password login form inside NewLoginActivity. setupView prefills the mobile
 * field from stored credentials and adds watchers that enable the login button only while both
 * fields hold non-blank text. Tapping login runs goLogin, which checks the mobile format, the
 * password and the agreement checkbox before passing the credentials to the data manager. The
 * other links ask the host activity to switch fragments or open agreement pages.
 */
package cn.elvenia.secondhandcar.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.tools.CommonUtils;
import cn.elvenia.utilities.tools.StringUtil;

import java.util.List;

public class NewLoginFragemnt extends BaseFragment {

    @Bind(R.id.edit_mobile)
    EditText editMobile;
    @Bind(R.id.edit_password)
    EditText editPassword;
    @Bind(R.id.tv_smsQuick_login)
    TextView tvSmsQuickLogin;
    @Bind(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @Bind(R.id.button_login)
    Button buttonLogin;
    @Bind(R.id.radio)
    CheckBox rbtnCheck;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutId = R.layout.fragment_login_new;
        View mainView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the annotated fields from the view just built.
        ButterKnife.bind(this, mainView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        // Only the first entry, the stored username, is used; a null list leaves the mobile field
        // empty.
        List<String> userNameAndPassword = MainLogic.instance().getDataManager().loadUsernameAndPassword();
        if (userNameAndPassword != null) {
            editMobile.setText(userNameAndPassword.get(0));
        }
        // Both watchers recompute the button state after each edit, e.g. mobile "13800000000" with
        // password "   " trims to empty and keeps login disabled.
        editMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isInfoCompelete()) {
                    buttonLogin.setEnabled(true);
                } else {
                    buttonLogin.setEnabled(false);
                }
            }
        });
        editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isInfoCompelete()) {
                    buttonLogin.setEnabled(true);
                } else {
                    buttonLogin.setEnabled(false);
                }
            }
        });
    }

    /**
     * True only when both fields are non-empty after trimming, so spaces alone do not count.
     */
    private boolean isInfoCompelete() {
        if (TextUtils.isEmpty(editMobile.getText().toString().trim())
                || TextUtils.isEmpty(editPassword.getText().toString().trim())) {
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Runs even though the watchers already gate the button, because they do not check the
     * number's format or the agreement box.
     */
    private void goLogin() {
        String mobile = Tools.trimText(editMobile.getText().toString());
        String pwd = Tools.trimText(editPassword.getText().toString());
        // A blank or malformed number stops here, before the password is checked.
        if (Tools.isBlank(mobile) || !StringUtil.isMobileNumber(mobile)) {
            Tools.showToast(getActivity(), "请输入正确的手机号");
            return;
        }
        if (Tools.isBlank(pwd)) {
            Tools.showToast(getActivity(), "请输入密码");
            return;
        }
        // Agreement is checked last, so input errors are reported before the agreement prompt.
        if (!rbtnCheck.isChecked()) {
            Tools.showToast(getActivity(), "须先同意隐私协议");
            return;
        }
        // The two trailing arguments are fixed for this password path; the data manager drives the
        // rest of the login.
        MainLogic.instance().getDataManager().goLogin(getActivity(), mobile, pwd, "", "0");
    }


    /**
     * 用户协议
     */
    @OnClick(R.id.user_agreement)
    void goUserAgreement() {
        CommonUtils.goUserAgreement(getContext());
    }


    /**
     * 隐私协议
     */
    @OnClick(R.id.privacy_agreement)
    void goPrivacyAgreement() {
        CommonUtils.goPrivacyAgreement(getContext());
    }


    @OnClick({R.id.tv_smsQuick_login, R.id.tv_forget_pwd, R.id.button_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_smsQuick_login:
                //快捷登录
                if (getActivity() != null && getActivity() instanceof NewLoginActivity) {
                    ((NewLoginActivity) getActivity()).switchFragment(1);
                }
                break;
            case R.id.tv_forget_pwd:
                if (getActivity() != null && getActivity() instanceof NewLoginActivity) {
                    ((NewLoginActivity) getActivity()).switchFragment(3);
                }
                break;
            case R.id.button_login:
                goLogin();
                break;
        }
    }
}
