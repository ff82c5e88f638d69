/*
 * Runs the SMS-code login screen: the user enters a mobile number, asks for a verification code,
 * enters it and logs in, or switches to password login. setupView watches both text fields to
 * enable the login button. getCode sends the code request and on success starts a 60-step
 * countdown, which the fragment runs itself as a Runnable through CommonTask. goLogin validates
 * the inputs and the agreement checkbox before handing off to the data manager. The countdown
 * state lives in mInterval and in the enabled state of textCode, which stays disabled until the
 * countdown finishes.
 */
package cn.elvenia.secondhandcar.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.concurrent.CommonTask;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.tools.CommonUtils;
import cn.elvenia.utilities.tools.StringUtil;

import com.kaopiz.kprogresshud.KProgressHUD;

public class NewSmsLoginFragment extends BaseFragment implements Runnable {
    @Bind(R.id.edit_mobile)
    EditText editMobile;
    @Bind(R.id.edit_code)
    EditText editCode;
    @Bind(R.id.text_code)
    TextView textCode;
    @Bind(R.id.tv_pwd_login)
    TextView tvPwdLogin;
    @Bind(R.id.button_login)
    Button buttonLogin;
    @Bind(R.id.radio)
    CheckBox rbtnCheck;

    /**
     * Number of one-second ticks elapsed in the current countdown; startTimer and stopTimer reset
     * it to 0.
     */
    private int mInterval = 0;
    /**
     * Length of the countdown in ticks; with a 1000 ms delay per tick it lasts about 60 seconds.
     */
    private final int mTotalInterval = 60;

    public NewSmsLoginFragment(){}


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mLayoutId = R.layout.fragment_login_sms_new;
        // Binds the annotated fields and click handlers to the inflated layout before the view is
        // returned.
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        editMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The button is enabled only while both the mobile field and the code field hold
                // non-blank text; the code field's watcher repeats this check, so an edit to
                // either field updates it.
                if (isInfoCompelete()) {
                    buttonLogin.setEnabled(true);
                } else {
                    buttonLogin.setEnabled(false);
                }
            }
        });
        editCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                if (isInfoCompelete()) {
                    buttonLogin.setEnabled(true);
                } else {
                    buttonLogin.setEnabled(false);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone; the code-request callback, which can
        // still arrive later, checks textCode for null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending countdown tick, so run is not posted again after the fragment is
        // destroyed.
        stopTimer();
    }

    @OnClick(R.id.user_agreement)
    void goUserAgreement() {
        CommonUtils.goUserAgreement(getContext());
    }

    @OnClick(R.id.privacy_agreement)
    void goPrivacyAgreement() {
        CommonUtils.goPrivacyAgreement(getContext());
    }

    private boolean isInfoCompelete() {
        // Both inputs are trimmed, so text of only spaces counts as empty.
        return !TextUtils.isEmpty(editMobile.getText().toString().trim())
                && !TextUtils.isEmpty(editCode.getText().toString().trim());
    }

    private void startTimer() {
        mInterval = 0;
        // The first tick runs one second later, so the label shows 59 after the first second.
        CommonTask.postDelay(this, 1000);
    }

    private void continueTimer() {
        CommonTask.postDelay(this, 1000);
    }

    private void stopTimer() {
        mInterval = 0;
        CommonTask.cancel(this);
    }

    @Override
    public void run() {
        // Once the fragment is detached, the tick returns without posting again, which ends the
        // countdown.
        if (getActivity() == null) {
            return;
        }

        mInterval++;
        // Example: on the first tick mInterval becomes 1 and the label shows 59. On the 60th tick
        // it reaches 60, the countdown stops and textCode is enabled again with the normal
        // get-code text.
        if (mInterval < mTotalInterval) {
            continueTimer();
            textCode.setText(String.format("%d后获取", mTotalInterval - mInterval));
            textCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.font5));
        } else {
            stopTimer();
            textCode.setEnabled(true);
            textCode.setText(R.string.get_verify_code);
            textCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_tip));
        }
    }

    private void goLogin() {
        String strMobile = Tools.trimText(editMobile.getText().toString());
        String strCode = Tools.trimText(editCode.getText().toString());
        // Checks run in the order mobile, code, agreement; the first failure shows its toast and
        // nothing is sent.
        if (Tools.isBlank(strMobile) || !StringUtil.isMobileNumber(strMobile)) {
            Tools.showToast(getActivity(), "请输入正确的手机号");
            return;
        }
        if (Tools.isBlank(strCode)) {
            Tools.showToast(getActivity(), "请输入验证码");
            return;
        }
        if(!rbtnCheck.isChecked()){
            Tools.showToast(getActivity(), "须先同意隐私协议");
            return;
        }
        // The data manager performs the login itself, using the trimmed mobile and code.
        MainLogic.instance().getDataManager().goLogin(getActivity(), strMobile, "", strCode, "1");
    }

    private void getCode() {
        String strMobile = Tools.trimText(editMobile.getText().toString());
        if (Tools.isBlank(strMobile) || !StringUtil.isMobileNumber(strMobile)) {
            Tools.showToast(getActivity(),  getString(R.string.input_mobile));
            return;
        }
        // The callback dismisses the HUD first, before the detach check, so it does not stay on
        // screen if the user left in the meantime.
        final KProgressHUD hud = Tools.showHUD(getActivity());
        RequestManager.instance().getMsgCode(editMobile.getText().toString().trim(), new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object obj, NetException exception) {
                hud.dismiss();
                if (getActivity() == null || textCode == null) {
                    return;
                }
                if (exception == null) {
                    Tools.showToast(getActivity(), "验证码已发送");
                    // The code link stays disabled for the whole countdown, so another code cannot
                    // be requested until run enables it again.
                    textCode.setEnabled(false);
                    startTimer();
                } else {
                    Tools.showErrorToast(getActivity(), exception);
                }
            }
        });
    }

    @OnClick({R.id.text_code, R.id.tv_pwd_login, R.id.button_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_code:
                getCode();
                break;
            case R.id.tv_pwd_login:
                // Switching to password login only happens when the host is NewLoginActivity; in
                // any other activity the tap does nothing.
                if(getActivity() != null && getActivity() instanceof NewLoginActivity){
                    ((NewLoginActivity) getActivity()).switchFragment(0);
                }
                break;
            case R.id.button_login:
                goLogin();
                break;
        }
    }
}
