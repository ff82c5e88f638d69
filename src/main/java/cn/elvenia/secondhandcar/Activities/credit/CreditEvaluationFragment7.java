package cn.elvenia.secondhandcar.Activities.credit;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import cn.elvenia.secondhandcar.Tools.TimerHandler;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * 获取验证码
 */
public class CreditEvaluationFragment7 extends BaseFragment {

    /**
     * Same string as the extra Fragment6 reads from the intent.
     */
    public static final String KEY_PHONE = "key_phone";
    /**
     * Differs from KEY_PHONE in case, so the two keys never collide.
     */
    public static final String KEY_SERVICEPWD = "KEY_SERVICEPWD";
    private String servicePwd;
    private String phone;

    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.tv_verification)
    TextView tvVerification;
    private TimerHandler timerHandler;

    public CreditEvaluationFragment7() {
        // Required empty public constructor
    }

    /**
     * param2 is stored as the service password.
     */
    public static CreditEvaluationFragment7 newInstance(String phone, String param2) {
        CreditEvaluationFragment7 fragment = new CreditEvaluationFragment7();
        Bundle args = new Bundle();
        args.putString(KEY_SERVICEPWD, param2);
        args.putString(KEY_PHONE, phone);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets no phone. The phone is then read from the intent in setupView.
     */
    public static CreditEvaluationFragment7 newInstance(String servicePwd) {
        CreditEvaluationFragment7 fragment = new CreditEvaluationFragment7();
        Bundle args = new Bundle();
        args.putString(KEY_SERVICEPWD, servicePwd);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, both fields stay null.
        if (getArguments() != null) {
            servicePwd = getArguments().getString(KEY_SERVICEPWD);
            phone = getArguments().getString(KEY_PHONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_personal_credit_7;
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        super.setupView();
        // Overwrites any phone from the arguments, so the intent value always wins.
        phone = getActivity().getIntent().getStringExtra(KEY_PHONE);
        initTimerhandler();
    }

    /**
     * Builds the 60-count timer once. Every call restarts the countdown.
     */
    private void initTimerhandler() {
        if (timerHandler == null) {
            timerHandler = new TimerHandler(60, new TimerHandler.OnUpdateTimeListener() {
                @Override
                public void onUpdate(int remainTime) {
                    // While time remains, the verification text is unclickable, grey and shows the
                    // count. At zero stopTimer restores it.
                    if (remainTime > 0) {
                        // Ticks can arrive after unbind has nulled the view.
                        if (tvVerification != null) {
                            tvVerification.setClickable(false);
                            tvVerification.setText(getString(R.string.remain_time_format, remainTime));
                            tvVerification.setBackgroundResource(R.color.gray_line);
                        }
                    } else {
                        stopTimer();
                    }
                }
            });
        }
        // Stopping first makes a repeated call restart from 60 instead of running alongside the
        // old countdown.
        timerHandler.stopTimer();
        timerHandler.startTimer();
    }

    /**
     * Restores the clickable blue label. Works when views are unbound or the timer was never
     * built.
     */
    public void stopTimer() {
        if (tvVerification != null) {
            tvVerification.setClickable(true);
            tvVerification.setBackgroundResource(R.color.blue);
            tvVerification.setText(R.string.get_verification_code);
        }

        if (timerHandler != null) {
            timerHandler.stopTimer();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before unbind so the views are still set, and no tick outlives the view.
        stopTimer();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_verification, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // One handler serves both bound ids.
        switch (view.getId()) {
            case R.id.tv_verification:
                sendVerification();
                break;
            case R.id.btn_confirm:
                judgeVerification();
                break;
        }
    }

    /**
     * 判断验证码
     */
    private void judgeVerification() {
        // The code is not checked for empty and is sent as typed.
        String phoneCode = editText.getText().toString().trim();
        final KProgressHUD kProgressHUD = Tools.createHUD(getActivity());
        // createHUD does not show the HUD by itself, unlike showHUD.
        kProgressHUD.show();
        RequestManager.instance().reqPhoneCode(phone, servicePwd, phoneCode, new RequestManager.NetRequestHandler() {

            @Override
            public void onEnd(Object requestTag, NetException e) {


                kProgressHUD.dismiss();

                if (requestTag != null && e == null) {

                    if (getActivity() != null && getActivity() instanceof CreditEvaluationActivity) {
                        ((CreditEvaluationActivity) getActivity()).goCreditFragment8();
                    }
                } else {
                    // 101 and 103 show the error and restart the countdown. 102 only shows it. 104
                    // returns to password entry. 105 and 106 show it, then pop the activity.
                    if (e.getCode() == 101) {
                        Tools.showErrorToast(getActivity(), e);
                        initTimerhandler();
                    } else if (e.getCode() == 102) {
                        Tools.showErrorToast(getActivity(), e);
                    } else if (e.getCode() == 103) {
                        Tools.showErrorToast(getActivity(), e);
                        initTimerhandler();
                    } else if (e.getCode() == 104) {
                        Tools.showErrorToast(getActivity(), e);
                        if (getActivity() != null && getActivity() instanceof CreditEvaluationActivity) {
                            // 返回重新输入服务密码
                            ((CreditEvaluationActivity) getActivity()).goCreditFragment6();
                        }
                    } else if (e.getCode() == 105) {
                        Tools.showErrorToast(getActivity(), e);
                        popActivity();
                    } else if (e.getCode() == 106) {
                        Tools.showErrorToast(getActivity(), e);
                        popActivity();
                    } else {
                        Tools.showErrorToast(getActivity(), e);
                    }
                }
            }
        });
    }

    /***
     * 发送验证码到手机
     */
    public void sendVerification() {

        final KProgressHUD hud = Tools.showHUD(getActivity());

        // Runs on every outcome: an error is shown; otherwise the countdown and the "sent" toast
        // follow.
        RequestManager.instance().resetPhoneCode(phone, servicePwd, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object requestTag, NetException e) {

                hud.dismiss();

                if (e != null) {
                    Tools.showErrorToast(getActivity(), e);
                    return;
                }

                // 验证码发送
                initTimerhandler();
                Tools.showToast(getActivity(), "验证码已发送");
            }
        });
    }
}
