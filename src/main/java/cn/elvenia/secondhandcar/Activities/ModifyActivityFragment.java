/*
 * Runs one form that either registers an account or resets a password, using a mobile number, an
 * SMS code and a password typed twice. The mode comes from an int extra on the host activity's
 * intent. setupView reads the intent to prefill the number, store type and label the submit
 * button. A submit tap dispatches on type to register or forgetOrResetPwd. Both check the form
 * with paramCheck, then send it with the intent's image code through RequestManager. A get-code
 * tap requests an SMS code and, on success, starts a one-second countdown in which the fragment
 * itself is the Runnable reposted until 60 ticks pass; onDestroy cancels it.
 */
package cn.elvenia.secondhandcar.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.concurrent.CommonTask;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.tools.AppEnv;
import cn.elvenia.utilities.tools.StringUtil;

import com.google.gson.JsonObject;
import com.kaopiz.kprogresshud.KProgressHUD;

public class ModifyActivityFragment extends BaseFragment implements Runnable {
    /**
     * Set in setupView from the intent. A missing extra gives 0, which equals TYPE_FOGET_PWD.
     */
    int type;

    @Bind(R.id.mobile_edit)
    EditText mMobileEdit;

    @Bind(R.id.edit_code)
    EditText mCodeEdit;

    @Bind(R.id.text_code)
    TextView mGetCodeView;

    @Bind(R.id.edit_password)
    EditText mPasswordEdit;

    @Bind(R.id.edt_confirm_pwd)
    EditText edtConfirmPwd;

    @Bind(R.id.button_register)
    Button mRegisterButton;

    /**
     * Counts elapsed countdown seconds; startTimer and stopTimer both reset it to 0.
     */
    private int mInterval = 0;
    private final int mTotalInterval = 60;

    @OnClick(R.id.text_code)
    void onGetCodeClicked() {
        // This is the same mobile check as paramCheck's first step, but it shows a string resource
        // instead of a literal message.
        final String mobile = Tools.trimText(mMobileEdit.getText().toString());
        if (Tools.isBlank(mobile) || !StringUtil.isMobileNumber(mobile)) {
            Tools.showToast(getActivity(), getString(R.string.input_mobile));
            return;
        }
        final KProgressHUD hud = Tools.showHUD(getActivity());
        // getImgCode returns null when the intent has no image-code extra, and that null is passed
        // on as is.
        RequestManager.instance().getMsgCode(mobile,getImgCode(), new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException exception) {
                hud.dismiss();
                if (exception == null) {
                    Tools.showToast(getActivity(), "验证码已发送");
                    // The view is disabled so no second request can start during the countdown;
                    // run enables it again on the final tick.
                    startTimer();
                    mGetCodeView.setEnabled(false);
                } else {
                    // On failure the view stays enabled and no timer starts, so the user can ask
                    // again at once.
                    Tools.showErrorToast(getActivity(), exception);
                }
            }
        });
    }

    @OnClick(R.id.button_register)
    void onRegisterClicked() {
            // Forgot-password and modify-password share one request path. Any other type value
            // makes the tap do nothing.
            switch (type) {
                case ModifyPasswordActivity.TYPE_FOGET_PWD:
                case ModifyPasswordActivity.TYPE_MODIFY_PWD:
                    forgetOrResetPwd();
                    break;
                case ModifyPasswordActivity.TYPE_REGISTED:
                    register();
                    break;
                default:
                    break;
            }
    }
    private void forgetOrResetPwd() {
        if (paramCheck()) {
            final String mobile = Tools.trimText(mMobileEdit.getText().toString());
            String code = Tools.trimText(mCodeEdit.getText().toString());
            final String password = Tools.trimText(mPasswordEdit.getText().toString());
            final String confirmPwd = Tools.trimText(edtConfirmPwd.getText().toString());

            // The HUD cannot be cancelled, so it blocks the screen until onEnd dismisses it,
            // whether the request succeeds or fails.
            final KProgressHUD hud = Tools.createHUD(getActivity())
                    .setCancellable(false)
                    .show();
            RequestManager.instance().forgetPwdSecondStep(mobile, password, confirmPwd, code,getImgCode(), new RequestManager.NetRequestHandler() {
                @Override
                public void onEnd(Object response, NetException exception) {

                    hud.dismiss();

                    // The null check adds nothing, because instanceof is already false for null.
                    if (exception == null && response != null && response instanceof JsonObject) {
                        Tools.showToast(getActivity(), "密码重置成功");
                        JsonObject jsonObject = (JsonObject) ((JsonObject) response).get("data");
                        // the response must carry these fields
                        jsonObject.get("biCarSessionId").getAsString();
                        jsonObject.get("phoneNum").getAsString();
                        jsonObject.get("userId").getAsString();
                        // The stored credentials are the trimmed mobile number and password from
                        // the form. This line runs only if all three reads above returned without
                        // throwing.
                        MainLogic.instance().getDataManager().setUsernameAndPassword(mobile, password);
                        exitActivity(Activity.RESULT_OK);
                    } else {
                        // This branch also runs with a null exception when the response is not a
                        // JsonObject.
                        Tools.showErrorToast(getActivity(), exception);
                    }
                }
            });
        }
    }
    private void register() {
        if (paramCheck()) {
            final String mobile = Tools.trimText(mMobileEdit.getText().toString());
            String code = Tools.trimText(mCodeEdit.getText().toString());
            final String password = Tools.trimText(mPasswordEdit.getText().toString());
            final String confirmPwd = Tools.trimText(edtConfirmPwd.getText().toString());

            final KProgressHUD hud = Tools.createHUD(getActivity())
                    .setCancellable(false)
                    .show();
            // Same flow as forgetOrResetPwd, but it calls the register endpoint and shows its
            // success toast after the field reads rather than before.
            RequestManager.instance().registerSecond(mobile, password, confirmPwd, code,getImgCode(), new RequestManager.NetRequestHandler() {
                @Override
                public void onEnd(Object response, NetException exception) {

                    hud.dismiss();

                    if (exception == null && response != null && response instanceof JsonObject) {
                            JsonObject jsonObject= (JsonObject)((JsonObject) response).get("data");
                            // the response must carry these fields
                            jsonObject.get("biCarSessionId").getAsString();
                            jsonObject.get("phoneNum").getAsString();
                            jsonObject.get("userId").getAsString();
                        Tools.showToast(getActivity(), "注册成功");
                        MainLogic.instance().getDataManager().setUsernameAndPassword(mobile, password);
                        exitActivity(Activity.RESULT_OK);
                    } else {
                        Tools.showErrorToast(getActivity(), exception);
                    }
                }
            });
        }
    }

    /**
     * The cast assumes the host is a ModifyPasswordActivity; any other host throws
     * ClassCastException on this tap.
     */
    @OnClick(R.id.mobile_edit)
    void onClick(View view) {
        ((ModifyPasswordActivity)getActivity()).closeActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before super.onCreateView is called, so the base class call can use this layout
        // id.
        mLayoutId = R.layout.fragment_register;
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    protected void setupView() {
        super.setupView();
        // In debug builds the field is cleared first, and the phone-number extra then overwrites
        // it when present.
        if (AppEnv.isDebug()) {
            mMobileEdit.setText("");
        }
        String phoneNum = getActivity().getIntent().getStringExtra(ModifyPasswordActivity.PARAM_PHONE_NUM);
        if(!TextUtils.isEmpty(phoneNum))
        mMobileEdit.setText(phoneNum);
         // Both password modes label the button "完 成". Register labels it "注 册". Any other value
         // keeps the layout's text.
         type = getActivity().getIntent().getIntExtra(ModifyPasswordActivity.PARAM_KEY_TYPE,0);
        if (type == ModifyPasswordActivity.TYPE_MODIFY_PWD) {
            mRegisterButton.setText("完 成");
        }else if(type == ModifyPasswordActivity.TYPE_FOGET_PWD){
            mRegisterButton.setText("完 成");
        }else if (type  == ModifyPasswordActivity.TYPE_REGISTED) {
            mRegisterButton.setText("注 册");
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false. Passwords are
     * measured after trimming: 5 characters fails, 6 or 12 pass, and 13 fails. The confirmation
     * must equal the trimmed password exactly.
     */
    private boolean paramCheck() {
        String mobile = Tools.trimText(mMobileEdit.getText().toString());
        if (Tools.isBlank(mobile) || !StringUtil.isMobileNumber(mobile)) {
            Tools.showToast(getActivity(), "请输入正确的手机号");
            return false;
        }

        String code = Tools.trimText(mCodeEdit.getText().toString());
        if (Tools.isBlank(code)) {
            Tools.showToast(getActivity(), "请输入验证码");
            return false;
        }


        String password = Tools.trimText(mPasswordEdit.getText().toString());
        if (Tools.isBlank(password)) {
            Tools.showToast(getActivity(), "请输入密码");
            return false;
        }

        if (password.length() < 6 || password.length() > 12) {
            Tools.showToast(getActivity(), "输入6-12位密码");
            return false;
        }

        String pwdConfirm = Tools.trimText(edtConfirmPwd.getText().toString());
        if (TextUtils.isEmpty(pwdConfirm)) {
            Tools.showToast(getActivity(), "请输入确认密码");
            return false;
        }
        if (!password.equals(pwdConfirm)) {
            Tools.showToast(getActivity(), "两次密码不一致");
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending tick so run does not touch views after the fragment is destroyed.
        stopTimer();
    }

    private void startTimer() {
        // Resetting the count makes a restarted countdown begin again from 60.
        mInterval = 0;
        CommonTask.postDelay(this, 1000);
    }

    private void continueTimer() {
        CommonTask.postDelay(this, 1000);
    }

    private void stopTimer() {
        mInterval = 0;

        CommonTask.cancel(this);
    }

    /**
     * Each tick adds one. Tick 1 shows 59, tick 59 shows 1, and tick 60 stops the timer,
     * re-enables the view and restores its label, about 60 seconds after the code was sent.
     */
    @Override
    public void run() {
        mInterval++;
        if (mInterval < mTotalInterval) {
            // The next tick is posted before the text changes, so the countdown keeps going even
            // if updating the label throws.
            continueTimer();
            mGetCodeView.setText(String.format("重新获取(%d)", mTotalInterval - mInterval));
        } else {
            stopTimer();
            mGetCodeView.setEnabled(true);
            mGetCodeView.setText(R.string.get_verify_code);
        }
    }

    /**
     * These getters read the host activity's intent with the same keys as ModifyPasswordActivity's
     * own getters.
     */
    public String getToken(){
        return  getActivity().getIntent().getStringExtra(ModifyPasswordActivity.PARAM_TOKEN);
    }
    public String getImgCode(){
        return  getActivity().getIntent().getStringExtra(ModifyPasswordActivity.PARAM_IMG_CODE);
    }
    public String getPhoneNum(){
        return  getActivity().getIntent().getStringExtra(ModifyPasswordActivity.PARAM_PHONE_NUM);

    }



}
