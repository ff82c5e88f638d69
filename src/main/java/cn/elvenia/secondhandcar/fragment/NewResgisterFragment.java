/*
 * Registration screen: the user enters a mobile number, requests an SMS code, then enters the code
 * and a password, ticks the agreement box and submits. Text watchers enable the submit button only
 * while the three text fields are non-blank after trimming. A successful code request disables the
 * code label and starts a countdown run by the fragment itself as a Runnable, with startTimer, run
 * and stopTimer sharing mInterval. Submitting runs paramCheck and calls
 * RequestManager.newRegister; on success it stores the credentials and logs in. Two links open the
 * user and privacy agreements through CommonUtils.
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

import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.concurrent.CommonTask;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.tools.CommonUtils;
import cn.elvenia.utilities.tools.StringUtil;

import com.google.gson.JsonObject;
import com.kaopiz.kprogresshud.KProgressHUD;

public class NewResgisterFragment extends BaseFragment implements Runnable {
    @Bind(R.id.edit_mobile)
    EditText editMobile;
    @Bind(R.id.edit_code)
    EditText editCode;
    @Bind(R.id.text_code)
    TextView textCode;
    @Bind(R.id.edit_password)
    EditText editPassword;
    @Bind(R.id.radio)
    CheckBox rbtnCheck;
    @Bind(R.id.button_login)
    Button buttonLogin;

    /**
     * mTotalInterval is final and set only here, so each countdown lasts 60 ticks.
     */
    public NewResgisterFragment() {
        mInterval = 0;
        mTotalInterval = 60;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutId = R.layout.fragment_register_new;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife
        ButterKnife.bind(this, view);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        // Each of the three watchers recomputes isInfoCompelete in afterTextChanged and sets the
        // button's enabled state, so the button follows the latest edit in any field.
        editMobile.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(isInfoCompelete()){
                    buttonLogin.setEnabled(true);
                }else{
                    buttonLogin.setEnabled(false);
                }
            }
        });

        editPassword.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(isInfoCompelete()){
                    buttonLogin.setEnabled(true);
                }else{
                    buttonLogin.setEnabled(false);
                }
            }
        });

        editCode.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(isInfoCompelete()){
                    buttonLogin.setEnabled(true);
                }else{
                    buttonLogin.setEnabled(false);
                }
            }
        });
    }

    /**
     * The check box plays no part in this rule, so the button can be enabled while the box is
     * unticked; paramCheck catches that on submit.
     */
    private boolean isInfoCompelete(){
        if (TextUtils.isEmpty(editMobile.getText().toString().trim()) ||
                TextUtils.isEmpty(editPassword.getText().toString().trim()) ||
                TextUtils.isEmpty(editCode.getText().toString().trim())) {
            return false;
        }else{
            return true;
        }
    }

    @OnClick(R.id.user_agreement)
    void goUserAgreement(){
        // Called from the binder's listener on the user_agreement view, with the fragment's
        // context.
        CommonUtils.goUserAgreement(getContext());
    }

    @OnClick(R.id.privacy_agreement)
    void goPrivacyAgreement(){
        CommonUtils.goPrivacyAgreement(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife
        ButterKnife.unbind(this);
    }

    // 倒计时间隔
    private int mInterval = 0;
    // 倒计时间隔
    private final int mTotalInterval;

	// 开始倒计时
	private void startTimer() {
        // Zeroing the counter makes a new countdown start again from the full 60.
        mInterval = 0;
        CommonTask.postDelay(this, 1000);
    }

    // 继续
    private void continueTimer() {
        CommonTask.postDelay(this, 1000);
    }

    // 结束
    private void stopTimer() {
        // Asks CommonTask to drop a pending post of this runnable and zeroes the counter ready for
        // the next start.
        mInterval = 0;
        CommonTask.cancel(this);
	}

    @Override
    public void run() {
        // With no activity attached the countdown ends here without reposting or touching colours.
        if (getActivity() == null) {
            return;
        }

        // Trace: the first tick makes mInterval 1 and shows 59, and the tick at 59 shows 1. The
        // next tick reaches 60, stops the timer and restores the label so it can be tapped again.
        mInterval++;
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

    // 获取验证码
    private void getCode() {
        // The trimmed number must be non-blank and pass StringUtil.isMobileNumber before a code
        // request is sent.
        String mobile = Tools.trimText(editMobile.getText().toString());
        if (Tools.isBlank(mobile) || !StringUtil.isMobileNumber(mobile)) {
            Tools.showToast(getActivity(), getString(R.string.input_mobile));
            return;
        }
        final KProgressHUD hud = Tools.showHUD(getActivity());
        RequestManager.instance().getMsgCode(editMobile.getText().toString().trim(), new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object obj, NetException exception) {
                hud.dismiss();
                if (exception == null) {
                    Tools.showToast(getActivity(), "验证码已发送");
                    // textCode is null after unbind, so a late response after the view is gone
                    // skips the countdown.
                    if (textCode != null) {
                        textCode.setEnabled(false);
                        startTimer();
                    }
                } else {
                    Tools.showErrorToast(getActivity(), exception);
                }
            }
        });
    }

    // 参数检测
    private boolean paramCheck() {
        // Checks run in a fixed order, and the first failure shows one toast and returns false.
        String mobile = Tools.trimText(editMobile.getText().toString());
        String code = Tools.trimText(editCode.getText().toString());
        String pwd = Tools.trimText(editPassword.getText().toString());
        if (Tools.isBlank(mobile)) {
            Tools.showToast(getActivity(), "请输入正确的手机号");
            return false;
        }
        if (Tools.isBlank(code)) {
            Tools.showToast(getActivity(), "请输入验证码");
            return false;
        }
        if (Tools.isBlank(pwd)) {
            Tools.showToast(getActivity(), "请输入密码");
            return false;
        }
        // Length is taken on the trimmed password with both ends inclusive: 6 to 12 characters
        // pass.
        if (pwd.length() < 6 || pwd.length() > 12) {
            Tools.showToast(getActivity(), "输入6-12位密码");
            return false;
        }
        // The agreement box is checked last, so a too-short password is reported first even if the
        // box is unticked.
        if (!rbtnCheck.isChecked()) {
            Tools.showToast(getActivity(), "须先同意隐私协议");
            return false;
        }
        return true;
    }

    // 注册请求
    private void register() {
        if (!paramCheck()) {
            return;
        }
        final String mobile = Tools.trimText(editMobile.getText().toString());
        final String code = Tools.trimText(editCode.getText().toString());
        final String pwd = Tools.trimText(editPassword.getText().toString());

        // The non-cancellable HUD stays up until the callback dismisses it.
        final KProgressHUD hud = Tools.createHUD(getActivity()).setCancellable(false).show();

        // Arguments are mobile, password, code and "0"; the reset screen sends "1" in that
        // position.
        RequestManager.instance().newRegister(mobile, pwd, code, "0", new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object obj, NetException exception) {
                hud.dismiss();
                // Success needs no exception and a JsonObject body; every other outcome goes to
                // the error toast.
                if (exception == null && obj != null && obj instanceof JsonObject) {
                    JsonObject o = (JsonObject) obj;
                    o = (JsonObject) o.get("data");
                    o.get("biCarSessionId").getAsString();
                    o.get("phoneNum").getAsString();
                    o.get("userId").getAsString();

                    // Unlike the reset screen, no success toast is shown here; the stored mobile
                    // and password go straight into goLogin.
                    MainLogic.instance().getDataManager().setUsernameAndPassword(mobile, pwd);
                    MainLogic.instance().getDataManager().goLogin(getActivity(), mobile, pwd, "", "0");

                } else {
                    Tools.showErrorToast(getActivity(), exception);
                }
            }
        });
    }
    @OnClick({R.id.text_code, R.id.button_login})
    public void onViewClicked(View view) {
        // The view id picks register for the submit button and getCode for the code label.
        switch (view.getId()) {
            case R.id.button_login:
                register();
                break;
            case R.id.text_code:
                getCode();
                break;
        }
    }

}
