/*
 * Password login page shown as the first page of LoginActivity's pager. On creation it prefills
 * the mobile field from saved credentials. The login button validates the trimmed input and hands
 * it to the data manager's goLogin. Forgot password opens VerificationActivity with request code
 * 0, and an OK result for that code pops this screen. The agreement links go to CommonUtils.
 */
package cn.elvenia.secondhandcar.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.tools.CommonUtils;
import cn.elvenia.utilities.tools.StringUtil;

import java.util.List;

public class LoginActivityFragment extends BaseFragment {

    @Bind(R.id.password_edit)
    EditText mPassworkEdit;

    @Bind(R.id.mobile_edit)
    EditText mMobileEdit;

    @Bind(R.id.button_login)
    Button mLoginButton;

    @OnClick(R.id.button_login)
    void loginClicked(){
        // Both inputs are trimmed first. The mobile must be non-blank and pass isMobileNumber
        // before the password is checked, and the first failure shows a toast and returns.
        String mob = Tools.trimText(mMobileEdit.getText().toString());
        String pw = Tools.trimText(mPassworkEdit.getText().toString());
        if (Tools.isBlank(mob) || !StringUtil.isMobileNumber(mob)){
            Tools.showToast(getActivity(), "请输入正确的手机号");
            return;
        }
        if (Tools.isBlank(pw)){
            Tools.showToast(getActivity(), "请输入密码");
            return;
        }

        // Here the login request is handed to the data manager; this fragment does not handle the
        // outcome.
        MainLogic.instance().getDataManager().goLogin(getActivity(), mob, pw, "", "0");

    }

    @OnClick(R.id.forget_password)
    void forgetPasswordClicked(){
        Intent intent = new Intent(getActivity(), VerificationActivity.class);
        // type 0: reset password
        intent.putExtra("PARAM_KEY_TYPE", 0);
        // The untrimmed mobile text is passed along, so the verification screen gets exactly what
        // the user typed.
        intent.putExtra("PHONE_NUM", mMobileEdit.getText().toString());
        goActivity(intent, 0);
    }

    @OnClick(R.id.user_agreement)
    void goUserAgreement(){
        CommonUtils.goUserAgreement(getContext());
    }
    @OnClick(R.id.privacy_agreement)
    void goPrivacyAgreement() {
        CommonUtils.goPrivacyAgreement(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches goActivity(intent, 0) in forgetPasswordClicked, so only a
        // successful reset closes this screen.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK)
            popActivity();
    }
    @Override
    protected void setupView() {
        super.setupView();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is set before super.onCreateView, and mMobileEdit is touched only after
        // that call returns.
        mLayoutId = R.layout.fragment_login;
        View v = super.onCreateView(inflater, container, savedInstanceState);
        List<String> user = MainLogic.instance().getDataManager().loadUsernameAndPassword();
        // Element 0 of the saved list goes into the mobile field; no other element is used.
        if (user != null)
            mMobileEdit.setText(user.get(0));
        return v;
    }

}
