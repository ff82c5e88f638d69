/*
 * Lets the user enter a verification code, ask for it to be resent, and confirm it with the
 * server. The account name and password come from the fragment arguments, are read in onCreate,
 * and go unchanged into both requests. One lazily created TimerHandler drives a countdown that
 * locks the resend label, and stopTimer unlocks it when the count ends or the view is destroyed. A
 * successful confirmation hands control back to the host activity.
 */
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

public class CreditEvaluationFragment9 extends BaseFragment {

    @Bind(R.id.edt_verigy)
    EditText edtVerigy;
    @Bind(R.id.tv_get_verify)
    TextView tvGetVerify;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    private TimerHandler timerHandler;
    /**
     * The empty defaults apply only when there are no arguments at all; a bundle without these
     * keys still yields null.
     */
    private String jdAccount = "";
    private String jdPwd = "";
    public static final String KEY_JD_ACCOUNT = "key_jd_account";
    public static final String KEY_JD_PWD = "key_jd_pwd";


    /**
     * Account and password travel in the arguments bundle, so they are available again when the
     * framework re-creates the fragment.
     */
    public static CreditEvaluationFragment9 newInstance(String accountname, String pwd) {
        CreditEvaluationFragment9 fragment9 = new CreditEvaluationFragment9();
        Bundle args = new Bundle();
        args.putString(KEY_JD_ACCOUNT, accountname);
        args.putString(KEY_JD_PWD, pwd);
        fragment9.setArguments(args);
        return fragment9;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            jdAccount = getArguments().getString(KEY_JD_ACCOUNT);
            jdPwd = getArguments().getString(KEY_JD_PWD);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_personal_credit_9;
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        super.setupView();
        initTimerhandler();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopTimer();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn_confirm, R.id.tv_get_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                startJDVerifiton();
                break;
            case R.id.tv_get_verify:
                resetJDVerify();
                break;
        }
    }

    /**
     * On success the countdown restarts, so the label locks again; the HUD is dismissed before
     * either outcome is handled.
     */
    private void resetJDVerify() {
        final KProgressHUD hud = Tools.showHUD(getActivity());
        RequestManager.instance().reSendCreditJDCode(jdAccount, jdPwd, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException e) {
                hud.dismiss();
                if (result != null && e == null) {
                    initTimerhandler();
                } else {
                    Tools.showErrorToast(getActivity(), e);
                }
            }
        });
    }

    private void startJDVerifiton() {
        // The trimmed text is sent as is, so an empty field still produces a request.
        String verifyCode = edtVerigy.getText().toString().trim();
        final KProgressHUD hud = Tools.showHUD(getActivity());
        RequestManager.instance().verifyCreditJDCode(jdAccount, jdPwd, verifyCode, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException e) {
                hud.dismiss();
                if (result != null && e == null) {
                    // Only a CreditEvaluationActivity host gets navigated; in any other host a
                    // success leaves the screen as it is.
                    if (getActivity() != null && getActivity() instanceof CreditEvaluationActivity) {
                        ((CreditEvaluationActivity) getActivity()).goCreditWaitReportFragment();
                    }
                } else {
                    Tools.showErrorToast(getActivity(), e);
                }
            }
        });
    }

    /**
     * 初始化定时器
     */
    private void initTimerhandler() {
        // The handler is built once with a count of 60 and after that only restarted. The listener
        // treats total as what is left: at 45 the label shows 45 through remain_time_format, and
        // at 0 stopTimer resets it.
        if (timerHandler == null) {
            timerHandler = new TimerHandler(60, new TimerHandler.OnUpdateTimeListener() {
                @Override
                public void onUpdate(int total) {
                    if (total > 0) {
                        // Guards against ticks that arrive after ButterKnife has cleared the
                        // views.
                        if (tvGetVerify != null) {
                            tvGetVerify.setClickable(false);
                            tvGetVerify.setText(getString(R.string.remain_time_format, total));
                            tvGetVerify.setBackgroundResource(R.color.gray_line);
                        }
                    } else {
                        stopTimer();
                    }
                }
            });
        }
        timerHandler.startTimer();
    }

    /**
     * 停止定时器
     */
    public void stopTimer() {
        // Runs from the listener at zero and from onDestroyView, where it comes before the unbind,
        // so the label is still bound at that point.
        if (tvGetVerify != null) {
            tvGetVerify.setClickable(true);
            tvGetVerify.setBackgroundResource(R.color.blue);
            tvGetVerify.setText(R.string.get_verification_code);
        }
        if (timerHandler != null) {
            timerHandler.stopTimer();
        }
    }

}
