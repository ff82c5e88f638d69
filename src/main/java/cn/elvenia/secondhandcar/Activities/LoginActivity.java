/*
 * Hosts the login and register pages in a two-page ViewPager under a MagicIndicator tab strip. The
 * static goLogin helpers open it for a result with request code LOGIN_SUCCESS. The activity
 * version uses presentActivity. The fragment version tags the intent with activity_in_mode 2 and
 * plays a slide-in-from-bottom transition. backClick reads that extra to choose between
 * popActivity and dismissActivity. initMagicIndicator links tab taps to the pager, and pager
 * selection back to the indicator through a FragmentContainerHelper.
 */
package cn.elvenia.secondhandcar.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.ustcar.R;

import com.kaopiz.kprogresshud.KProgressHUD;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class LoginActivity extends BaseActivity {

    /**
     * This request code is used by both goLogin overloads, so callers match on it in
     * onActivityResult.
     */
    public static final int LOGIN_SUCCESS = 1001;

    @Bind(R.id.vp)
    ViewPager mViewPager;

    KProgressHUD hud = null;

    public static void goLogin(BaseActivity fragment){
        // No activity_in_mode extra is set here, so backClick falls back to the default 1 and
        // pops.
        fragment.presentActivity(new Intent(fragment, LoginActivity.class), LOGIN_SUCCESS);
    }
    public static void goLogin(BaseFragment fragment){
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        // 2: opened modally
        intent.putExtra("activity_in_mode", 2);
        fragment.startActivityForResult(intent, LOGIN_SUCCESS);
        // The transition is overridden on the calling activity right after the start request.
        fragment.getActivity().overridePendingTransition(R.animator.in_from_bottom, R.animator.hold_place);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is assigned before super.onCreate, as in the other screens that set
        // mLayoutId.
        mLayoutId = R.layout.activity_login_app;
        super.onCreate(savedInstanceState);
        //设置Activity默认不激活输入法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // Page 0 is the password login fragment and every other index is the verification
        // fragment. getCount returns 2, so only index 1 reaches the else branch.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int i) {
            if (i == 0){
                return new LoginActivityFragment();
            } else {
                return new VerificationActivityFragment();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    });
        // The indicator is set up after the adapter, so the page change listener it adds watches a
        // pager that is already populated.
        initMagicIndicator();
    }

    /**
     * Both branches finish with RESULT_OK, even when the user leaves without logging in.
     */
    @OnClick(R.id.nav_back)
    void backClick(ImageView backv) {
        // 1: opened by push, otherwise modally
        if (getIntent().getIntExtra("activity_in_mode", 1) == 1)
            popActivity(Activity.RESULT_OK);
        else{
            dismissActivity(Activity.RESULT_OK);
        }
    }

    private void initMagicIndicator() {
        DisplayMetrics dm = new DisplayMetrics();
        // The titles line up by index with the pager pages: 0 is login and 1 is register.
        final String[] mTitleDataList = new String[]{"登录", "注册"};
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        final int width = dm.widthPixels;
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.length;
            }

            // Both tabs return the same weight, so in adjust mode they split the row evenly. For
            // example, on a 1080 px screen each tab weighs 540.
            public float getTitleWeight(Context context, int index) {
                return width / 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // The normal and selected colors are both white, so the title text does not
                // change; only the underline marks the selected tab.
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.white));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.white));
                colorTransitionPagerTitleView.setText(mTitleDataList[index]);
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager, and the page change listener then
                        // updates the indicator.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY fixes the underline at 110dp wide and 2dp high, whatever the title
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 110));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(Color.parseColor("#dbb76c"));
                return indicator;
            }
        });
        // Adjust mode stretches the titles across the full row instead of scrolling.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();

        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider reports a width of 0dp, so the middle divider adds no visible gap.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(LoginActivity.this, 0);
            }
        });
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        // Indicator moves animate over 300 ms with an overshoot tension of 2.0.
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only page selection is forwarded, so the indicator animates to each new page
                // instead of following the drag offset.
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
