/*
 * Shows a car list screen whose title and list kind come from the KEY_CAR_TYPE extra. setupView
 * maps the extra to a toolbar title and a type code, then creates one SimpleCarlistFragment with
 * that code and the normal-car flag. It shows that fragment in the pager through SlidePageAdapter.
 * The tab strip is hidden because there is only one page.
 */
package cn.elvenia.secondhandcar.Activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.model.enums.CarFlag;
import cn.elvenia.ustcar.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleCarListActivity extends BaseActivity {

    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.pagers)
    ViewPager pagers;

    /**
     * One title per page. getPageTitle indexes this array by position, so its length must keep up
     * with fragmentList.
     */
    private String[] titles = {"普通车源"};
    private SlidePageAdapter pagerAdapter;
    private List<SimpleCarlistFragment> fragmentList = new ArrayList<>();
    public static final String KEY_CAR_TYPE = "key_car_type";
    /**
     * Callers pass one of these values as the KEY_CAR_TYPE extra. setupView compares with equals,
     * so the text must match exactly.
     */
    public static String KEY_BROWSE = "key_browse";
    public static String KEY_RECOMMEND = "key_recommend";
    public static String KEY_COLLECT = "key_collect";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_simple_car_list;
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // Type code sent to the fragment: 0 for an empty extra, the collect key or an unknown
        // value; 1 for browse; 2 for recommend. An unknown non-empty value also leaves the toolbar
        // title as the layout set it.
        int type = 0;
        String typeString = getIntent().getStringExtra(KEY_CAR_TYPE);
        if (TextUtils.isEmpty(typeString)) {
            tvToolbarTitle.setText(R.string.car);
        } else {
            if (typeString.equals(KEY_COLLECT)) {
                tvToolbarTitle.setText(R.string.my_collect);
            } else if (typeString.equals(KEY_BROWSE)) {
                tvToolbarTitle.setText(R.string.browse_record);
                type = 1;
            } else if (typeString.equals(KEY_RECOMMEND)) {
                tvToolbarTitle.setText(R.string.recommend);
                type = 2;
            }
        }
        // Guards against adding a second fragment if setupView runs again on the same instance.
        if (fragmentList.size() == 0) {
            fragmentList.add(SimpleCarlistFragment.newInstance(type, CarFlag.NORMAL_CAR.getFlag()));
        }
        if (pagerAdapter == null) {
            pagerAdapter = new SlidePageAdapter(getSupportFragmentManager());
        }
        pagers.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(pagers);
        pagers.setOffscreenPageLimit(1);
        // Hidden after setupWithViewPager, since a single tab would add nothing.
        tabs.setVisibility(View.GONE);
    }

    @OnClick({R.id.nav_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nav_back:
                popActivity();
                break;
        }
    }

    public class SlidePageAdapter extends FragmentPagerAdapter {
        private Fragment currentFragment;

        public SlidePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Null is returned only when the list is empty, and then getCount is 0, so the pager
            // has no items to request.
            if (fragmentList.size() == 0) {
                return null;
            }
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        /**
         * Records the page the pager reports as current so getCurrentFragment can return it.
         * getCurrentFragment returns null until the first call here.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            currentFragment = (Fragment) object;
        }

        public Fragment getCurrentFragment() {
            return currentFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
