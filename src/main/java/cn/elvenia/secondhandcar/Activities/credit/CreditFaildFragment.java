/*
 * Shows a screen with a back icon, toolbar title, image and complete button from layout
 * activity_personal_credit_4. It binds the views when the view is created and clears them when the
 * view is destroyed.
 */
package cn.elvenia.secondhandcar.Activities.credit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.ustcar.R;

public class CreditFaildFragment extends BaseFragment {

    /**
     * An empty arguments bundle is attached, so getArguments is non-null even though nothing is
     * put in it.
     */
    public static CreditFaildFragment newInstance() {
        CreditFaildFragment fragment6 = new CreditFaildFragment();
        Bundle args = new Bundle();
        fragment6.setArguments(args);
        return fragment6;
    }

    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.img_failed_credit)
    ImageView imgFailedCredit;
    @Bind(R.id.btn_complete)
    Button btnComplete;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout id must be in place before the super call, because that call supplies the
        // view that gets bound.
        mLayoutId = R.layout.activity_personal_credit_4;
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
        // Clearing the fields after the view is gone keeps the fragment from holding on to
        // destroyed views.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.nav_back, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nav_back:
                break;
            case R.id.btn_complete:
                break;
        }
    }
}
