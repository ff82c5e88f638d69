/*
 * Hosts a two-page pager, with maintenance records on page 0 and insurance records on page 1, and
 * two tab labels kept in step with it. Tab clicks move the pager, and page changes update the tab
 * selection. A TYPE extra of 1 opens on the insurance page. On page 0, back from the toolbar or
 * the system button first asks the maintenance fragment whether to close.
 */
package cn.elvenia.secondhandcar.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.ustcar.R;

public class CarConditionFistoricalRecordsActivity extends BaseActivity {
    @Bind(R.id.vp)
    ViewPager mViewPager;
    @Bind(R.id.tv_maintain)
    TextView tvMaintain;
    @Bind(R.id.tv_insurance)
    TextView tvInsurance;
    private MaintainRecordFragment MRF;
    private InsuranceRecordFragment IRF;

    public static String INTENT_KEY_URL = "key_url";
    /**
     * Intent extra read in setupView. A value of 1 starts on the insurance page; any other value,
     * including the default -1 when the extra is absent, stays on the maintenance page.
     */
    public static String TYPE = "type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_car_condition_fistorical_records;
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);

        // The fragments are created before initViewPager because the adapter hands out these same
        // two instances.
        MRF = new MaintainRecordFragment();
        IRF = new InsuranceRecordFragment();

        initViewPager();


        if (getIntent().getIntExtra(TYPE, -1) == 1) {
            switchMainMenuClick(tvInsurance);
        }
    }

    private void initViewPager() {
        // Page 0 starts selected here, because the listener below only reacts to later page
        // changes.
        tvMaintain.setSelected(true);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {


            @Override
            public Fragment getItem(int position) {
                if (position == 0)
                    return MRF;
                return IRF;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvMaintain.setSelected(position == 0);
                tvInsurance.setSelected(position != 0);
            }
        });
    }

    @OnClick({R.id.tv_maintain, R.id.tv_insurance})
    void switchMainMenuClick(View view) {
        // Clicking the already selected tab does nothing. Otherwise the pager jumps without
        // animation, and onPageSelected then applies the same selection again.
        if (!view.isSelected()) {
            view.setSelected(true);
            if (view == tvMaintain) {
                tvInsurance.setSelected(false);
                mViewPager.setCurrentItem(0, false);
            } else {
                tvMaintain.setSelected(false);
                mViewPager.setCurrentItem(1, false);
            }
        }
    }


    @OnClick(R.id.nav_back)
    void backClick(View view) {

        // On page 0 the activity closes only if MRF.onBackPressed returns true; on page 1 it
        // closes at once.
        if (mViewPager.getCurrentItem() == 0) {
            if (MRF.onBackPressed())
                popActivity();
        } else {
            popActivity();
        }
    }

    @Override
    public void onBackPressed() {
        if (mViewPager.getCurrentItem() == 0) {
            if (MRF.onBackPressed())
                super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

}
