/*
 * Screen for resetting a password by phone: the user enters a mobile number, requests an SMS code,
 * then enters the code and a new password and submits. Text watchers keep the submit button
 * enabled only while all three fields hold non-blank text. A successful code request disables the
 * code label and starts a countdown that the fragment drives itself as a Runnable, with
 * startTimer, run and stopTimer sharing mInterval. Submitting runs paramCheck and sends the fields
 * through RequestManager.newRegister; on success it stores the credentials and logs in.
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
import cn.elvenia.utilities.tools.StringUtil;

import com.google.gson.JsonObject;
import com.kaopiz.kprogresshud.KProgressHUD;

public class NewResetPwdFragment extends BaseFragment implements Runnable {
    @Bind(R.id.edit_mobile)
    EditText editMobile;
    @Bind(R.id.edit_code)
    EditText editCode;
    @Bind(R.id.text_code)
    TextView textCode;
    @Bind(R.id.edit_password)
    EditText editPassword;
    @Bind(R.id.button_login)
    Button buttonLogin;

    /**
     * mTotalInterval is final and set only here, so every countdown on this screen runs 60 ticks.
     */
    public NewResetPwdFragment() {
        mInterval = 0;
        mTotalInterval = 60;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutId = R.layout.fragment_reset_pwd_new;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife
        ButterKnife.bind(this, view);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        // All three watchers apply one rule in afterTextChanged: they recompute isInfoCompelete
        // and set the button's enabled state, so the button follows the latest edit in any of the
        // fields.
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
     * Checks only that each field is non-empty after trimming; mobile format and password length
     * are left to getCode and paramCheck. For example, a mobile of "  " counts as empty and keeps
     * the button disabled.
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
        // the next startTimer.
        mInterval = 0;
        CommonTask.cancel(this);
	}

    @Override
    public void run() {
        // Once the fragment is detached there is no activity for colours, so the countdown just
        // ends here without reposting.
        if (getActivity() == null) {
            return;
        }

        // Trace: after startTimer, the first tick makes mInterval 1 and shows 59, and the tick at
        // 59 shows 1. The next tick makes it 60, fails the test, stops the timer and re-enables
        // the label.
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
        // The trimmed number must be non-blank and pass StringUtil.isMobileNumber before any
        // request is made; otherwise only a toast appears.
        String mobile = Tools.trimText(editMobile.getText().toString());
        if (Tools.isBlank(mobile) || !StringUtil.isMobileNumber(mobile)) {
            Tools.showToast(getActivity(), getString(R.string.input_mobile));
            return;
        }
        // The HUD is dismissed first thing in the callback, on both the success and the error
        // path.
        final KProgressHUD hud = Tools.showHUD(getActivity());
        RequestManager.instance().getMsgCode(editMobile.getText().toString().trim(), new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object obj, NetException exception) {
                hud.dismiss();
                if (exception == null) {
                    Tools.showToast(getActivity(), "验证码已发送");
                    // textCode is null once the view has been unbound, so a response that arrives
                    // after the view is gone does not start the countdown.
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
        // Checks run in a fixed order, and the first failure shows its toast and returns false, so
        // the user sees one message at a time.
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
        // Length is measured on the trimmed password and both ends are inclusive: 6 or 12
        // characters pass, while 5 or 13 fail.
        if (pwd.length() < 6 || pwd.length() > 12) {
            Tools.showToast(getActivity(), "输入6-12位密码");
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

        // The HUD cannot be cancelled, so it stays up until the callback dismisses it.
        final KProgressHUD hud = Tools.createHUD(getActivity()).setCancellable(false).show();

        // Arguments are mobile, password, code and "1"; the register screen makes the same call
        // with "0" in that position.
        RequestManager.instance().newRegister(mobile, pwd, code, "1", new RequestManager.NetRequestHandler() {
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

                    Tools.showToast(getActivity(), "重置成功");

                    // The trimmed mobile and password are stored and then passed to goLogin, so
                    // login follows straight after a reset.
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
        // Both click targets share this handler; the view id picks register for the button and
        // getCode for the code label.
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
