package cn.elvenia.secondhandcar.Activities.credit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.ustcar.R;

/**
 * 带身份证登录
 */
public class CreditEvaluationFragment6_2 extends BaseFragment {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Declares no bound fields or click handlers, so the layout is shown as is.
        mLayoutId = R.layout.activity_personal_credit_6_2;
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        // Adds nothing beyond the base setup.
        super.setupView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
