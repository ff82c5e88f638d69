/*
 * A fragment that checks a phone number and an image captcha with the server, then passes both to
 * the password screen. The type read from the host activity's intent picks which server call runs
 * on submit, and the same type is passed on to the next screen through goActivity.
 * onActivityResult reacts to each returned request code by logging in with saved credentials or by
 * logging out. The captcha image is loaded by URL, and its cached copies are cleared first so each
 * load shows a new image.
 */
package cn.elvenia.secondhandcar.Activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import cn.elvenia.utilities.networks.NetException;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;

import java.util.List;

/**
 * 验证码
 */
public class VerificationActivityFragment extends BaseFragment {


    @Bind(R.id.button_register)
    Button buttonRegister;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.mobile_edit)
    EditText mobileEdit;
    @Bind(R.id.edit_code)
    EditText editCode;
    @Bind(R.id.text_code)
    SimpleDraweeView textCode;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mLayoutId = R.layout.fragment_verification;
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        getImgCode();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. The network callbacks check mobileEdit for null, so a
        // reply that arrives after this point is dropped.
        ButterKnife.unbind(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes match the type values given to goActivity in the submit callbacks.
        // Each branch acts only on RESULT_OK, and the first two also depend on which activity
        // hosts the fragment.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {

            if (getActivity() != null && getActivity() instanceof VerificationActivity) {
                List<String> strings = MainLogic.instance().getDataManager().loadUsernameAndPassword();
                // The saved list must hold a username at index 0 and a password at index 1; with
                // fewer entries, no login is attempted.
                if (strings != null && strings.size() > 1) {
                    MainLogic.instance().getDataManager().goLogin(getActivity(), strings.get(0), strings.get(1), "", "0");
                }
            }

        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            if (getActivity() != null && getActivity() instanceof LoginActivity) {
                List<String> strings = MainLogic.instance().getDataManager().loadUsernameAndPassword();
                if (strings != null && strings.size() > 1) {
                    MainLogic.instance().getDataManager().goLogin(getActivity(), strings.get(0), strings.get(1), "", "0");
                }
            }

        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {

            // After a type-2 flow, the stored session is cleared, the login screen is opened and
            // this screen closes.
            MainLogic.instance().getDataManager().loginOut();
            LoginActivity.goLogin(this);
            popActivity();
        }
    }

    @OnClick(R.id.button_register)
    void registerOnclick(View view) {

        // Both fields are checked before any request. The first empty one shows its own toast and
        // ends the submit.
        if (TextUtils.isEmpty(mobileEdit.getText().toString())) {
            Tools.showToast(getContext(), "请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(editCode.getText().toString())) {
            Tools.showToast(getContext(), "请输入验证码");
            return;
        }

        // 1: register, 0 and 2: password reset
        if (getType() == 1) {
            register();
        } else if (getType() == 0) {

            forgetPwd();

        } else if (getType() == 2) {

            forgetPwd();
        }

    }

    private void register() {
        RequestManager.instance().registerFirst(mobileEdit.getText().toString(), editCode.getText().toString(), new RequestManager.NetRequestHandler<Object>() {
            @Override
            public void onEnd(Object datas, NetException exception) {
                if (getActivity() == null || mobileEdit == null) {
                    return;
                }
                // Success needs both no exception and a reply equal to the integer 0. Comparing
                // from the boxed constant gives false rather than a crash when datas is null or
                // not an Integer.
                if (exception == null && Integer.valueOf(0).equals(datas)) {
                    Intent intent = new Intent(getActivity(), ModifyPasswordActivity.class);
                    // The type and the entered phone and code are forwarded. The type also goes to
                    // goActivity, matching the request codes that onActivityResult checks.
                    intent.putExtra("PARAM_KEY_TYPE", getType());
                    intent.putExtra("PHONE_NUM", mobileEdit.getText().toString());
                    intent.putExtra("PARAM_IMG_CODE", editCode.getText().toString());
                    goActivity(intent, getType());
                } else {
                    Tools.showErrorToast(getContext(), exception);
                }
            }
        });
    }

    private void forgetPwd() {
        // Unlike register, the phone and code are trimmed before sending, while the values
        // forwarded to the next screen are not trimmed.
        RequestManager.instance().forgetPwdFirstStep(mobileEdit.getText().toString().trim(), editCode.getText().toString().trim(), new RequestManager.NetRequestHandler<Object>() {
                    @Override
                    public void onEnd(Object datas, NetException exception) {
                        if (getActivity() == null || mobileEdit == null) {
                            return;
                        }
                        if (exception == null && Integer.valueOf(0).equals(datas)) {
                            Intent intent = new Intent(getActivity(), ModifyPasswordActivity.class);
                            intent.putExtra("PARAM_KEY_TYPE", getType());
                            intent.putExtra("PHONE_NUM", mobileEdit.getText().toString());
                            intent.putExtra("PARAM_IMG_CODE", editCode.getText().toString());
                            goActivity(intent, getType());
                        } else {
                            Tools.showErrorToast(getContext(), exception);
                        }
                    }
                }

        );
    }

    @OnClick(R.id.text_code)
    void textCodeOnClick(View view) {
        getImgCode();
    }

    private void getImgCode() {

        // Evict the cached captcha image so a fresh one is loaded
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // The captcha always comes from this one fixed URL, so an old copy would be shown again
        // unless it is evicted from the memory and disk caches first.
        Uri uri = Uri.parse(RequestManager.BASE_URL + "v1/scalper/register/getImgCode");
        imagePipeline.evictFromMemoryCache(uri);
        imagePipeline.evictFromDiskCache(uri);
        imagePipeline.evictFromCache(uri);
        textCode.setImageURI(uri);
    }

    public int getType() {
        // Reads the type from the host activity's intent and falls back to 1 when the extra is
        // absent. This needs the fragment to be attached, since getActivity is otherwise null.
        return getActivity().getIntent().getIntExtra("PARAM_KEY_TYPE", 1);
    }
}
