/*
 * Opened through startAc with no extras. onCreate sets the layout id before the base setup runs,
 * setupView sets the toolbar title, and the back click, wired by the generated binder, pops the
 * activity.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.ustcar.R;

/**
 * A titled toolbar whose back button closes the page. The list and its loading come from the
 * HistoryViolationsInquiryFragment that the layout holds.
 */
public class ViolationsInquiryHistoriesActivity extends BaseActivity
{
    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView  tvToolbarTitle;

    public static void startAc(BaseActivity activity)
    {
        Intent intent = new Intent(activity, ViolationsInquiryHistoriesActivity.class);
        activity.pushActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Assigned before super.onCreate, so the base class already has the layout id when its own
        // onCreate runs.
        mLayoutId = R.layout.activity_violations_inquiry_histories;
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void setupView(Bundle savedInstanceState)
    {
        super.setupView(savedInstanceState);
        tvToolbarTitle.setText("违章查询记录");
    }

    /**
     * Reached through the binder's debouncing listener, so quick repeated taps produce a single
     * pop.
     */
    @OnClick(R.id.nav_back)
    public void onViewClicked()
    {
        popActivity();
    }
}
