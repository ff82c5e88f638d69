package cn.elvenia.secondhandcar.Activities.credit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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
 * 京东授权
 */
public class CreditEvaluationFragment8 extends BaseFragment {



    @Bind(R.id.edt_account)
    EditText edtAccount;
    @Bind(R.id.edt_pwd)
    EditText edtPwd;
    @Bind(R.id.ll_skip_auth)
    LinearLayout llSkipAuth;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    public CreditEvaluationFragment8() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before either super.onCreateView call so the base fragment gets this layout.
        mLayoutId= R.layout.activity_personal_credit_8;
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        super.setupView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_skip_auth, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Skipping and submitting both end at the wait-report screen on success.
        switch (view.getId()) {
            case R.id.ll_skip_auth:
                // 跳过
                skipJingDong();

                break;
            case R.id.btn_confirm:
                // 提交
                veriJD();
                break;
        }
    }

  /***
     * 验证京东
     */
    private void veriJD() {

        // Account and password are trimmed but not checked for empty. They are passed on to
        // goCreditFragment9 after success.
        final String username = edtAccount.getText().toString().trim();
        final String pwd = edtPwd.getText().toString().trim();

        final KProgressHUD hud = Tools.showHUD(getActivity());
        RequestManager.instance().sendCreditJDCode(username, pwd, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object requestTag, NetException e) {
                hud.dismiss();

                // Once detached, neither a toast nor navigation happens.
                if (getActivity() == null) return;

                // Success checks only e, not requestTag.
                if (e == null) {
                    if (getActivity() instanceof CreditEvaluationActivity) {
                        // 提交成功
                        ((CreditEvaluationActivity) getActivity()).goCreditFragment9(username, pwd);
                    }

                } else {
                    //提交失败
                    if (e.getCode() == 104) {
                        // 104 shows the error, then still goes to the wait-report screen, the same
                        // place skipping leads.
                        Tools.showErrorToast(getActivity(), e);
                        if (getActivity() != null && getActivity() instanceof CreditEvaluationActivity) {
                            ((CreditEvaluationActivity) getActivity()).goCreditWaitReportFragment();
                        }

                    } else {
                        Tools.showErrorToast(getActivity(), e);
                    }
                }
            }
        });
    }

    /***
     * 跳过京东授权
     */
    private void skipJingDong() {
        final KProgressHUD hud = Tools.showHUD(getActivity());
        // Sends no credentials, only the skip request.
        RequestManager.instance().skipCreditJD(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object requestTag, NetException e) {
                hud.dismiss();
                // On success it goes to the wait-report screen only if the host is
                // CreditEvaluationActivity.
                if (e == null) {
                    if (getActivity() != null && getActivity() instanceof CreditEvaluationActivity) {
                        ((CreditEvaluationActivity) getActivity()).goCreditWaitReportFragment();

                    }

                } else {
                    Tools.showErrorToast(getActivity(), e);
                }
            }
        });
    }
}
