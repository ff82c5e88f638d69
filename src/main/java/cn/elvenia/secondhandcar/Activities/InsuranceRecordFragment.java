/*
 * Shows the insurance record layout with no further setup: onCreateView sets the layout id before
 * delegating to the base fragment, and setupView only calls the base version.
 */
package cn.elvenia.secondhandcar.Activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.ustcar.R;

public class InsuranceRecordFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutId = R.layout.fragment_insurance_record;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        super.setupView();
    }

}
