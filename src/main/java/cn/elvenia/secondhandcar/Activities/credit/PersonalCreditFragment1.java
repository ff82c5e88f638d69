/*
 * Shows the personal credit authorization step, where the user must agree to the terms before
 * going on. The checkbox cannot be tapped directly, so onViewClicked toggles it when its
 * surrounding row is tapped. The confirm button then asks the host PersonalCreditActivity to move
 * to the second fragment. The agreement link fetches the agreement URL through RequestManager and
 * opens it in ActivityWebActivity. Views are bound in onCreateView and unbound in onDestroyView.
 */
package cn.elvenia.secondhandcar.Activities.credit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Activities.ActivityWebActivity;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.enums.AppUrl;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

/**
 * 个人征信协议授权页
 */
public class PersonalCreditFragment1 extends BaseFragment {


    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.cb_credit)
    CheckBox cbCredit;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_personal_credit_1;
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        super.setupView();
        // Disabled so the checkbox ignores its own taps; its state changes only through the
        // ll_check_credit row click below.
        cbCredit.setEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void goUserCreditXieYi() {
        RequestManager.instance().getAppUrl(AppUrl.CREDIT_XIEYI.urlKey(), new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object responseObject, NetException error) {
                // On a network error or a null response nothing is shown, and the page stays as it
                // is.
                if (responseObject != null && error == null) {
                    Intent it = new Intent(getActivity(), ActivityWebActivity.class);
                    // The response object is cast straight to String and used as the page URL.
                    it.putExtra("Web_Title_Name","用户信息收集授权协议");
                    it.putExtra("Web_Url", (String) responseObject);
                    goActivity(it);
                }
            }
        });
    }

    @OnClick({R.id.tv_user_credit_xieyi, R.id.ll_check_credit, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user_credit_xieyi:
                goUserCreditXieYi();
                break;
            case R.id.ll_check_credit:
                // Flips the current state, so each tap on the row checks or unchecks the box.
                if (cbCredit.isChecked()) {
                    cbCredit.setChecked(false);
                } else {
                    cbCredit.setChecked(true);
                }
                break;
            case R.id.btn_confirm:
                if (cbCredit.isChecked()) {
                    // Advances only when hosted by PersonalCreditActivity; in any other host a
                    // confirmed tap does nothing.
                    if (getActivity() != null && getActivity() instanceof PersonalCreditActivity) {
                        ((PersonalCreditActivity) getActivity()).goCreditFragment2();
                    }
                } else {
                    // Without the box ticked the user only gets this toast and stays on the page.
                    Tools.showToast(getActivity(), "请确认勾选授权协议");
                }
        }
    }
}
