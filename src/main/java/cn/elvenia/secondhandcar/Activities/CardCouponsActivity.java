/*
 * Shows the user's coupons on three swipeable pages, one per status, under a tab strip. setupView
 * builds the pager first and then the indicator, which reads the same mTitle array for its tab
 * count and labels. Tapping a tab sets the pager's current item. The pager's page-selected
 * callback then moves the indicator through a FragmentContainerHelper, so swipes and taps end in
 * the same indicator update.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.ustcar.R;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 卡券
 */
public class CardCouponsActivity extends BaseActivity {

    /**
     * Tab labels in page order. Their count sets the page count for both the pager adapter and the
     * indicator, which keeps the two in step.
     */
    private String[] mTitle = {"未使用", "已使用", "已过期"};

    @Bind(R.id.vp)
    ViewPager mViewPager;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_card_coupons;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        tvToolbarTitle.setText("卡券");
        initViewPager();
        initMagicIndicator();
    }

    @OnClick(R.id.nav_back)
    void backClick(ImageView v) {
        popActivity();
    }

    private void initViewPager() {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page positions map to status codes with different numbers: position 1 uses
                // ALREADY_USED (2) and position 2 uses OVER_TIME (1), matching the labels at those
                // indexes in mTitle.
                if (position == 0) {
                    return CardCouponsActivityFragment.getInstance(CardCouponsActivityFragment.USE);
                }
                if (position == 1) {
                    return CardCouponsActivityFragment.getInstance(CardCouponsActivityFragment.ALREADY_USED);
                }
                // Any position other than 0 or 1 falls through to the expired page.
                return CardCouponsActivityFragment.getInstance(CardCouponsActivityFragment.OVER_TIME);
            }

            @Override
            public int getCount() {
                return mTitle.length;
            }
        });
    }

    private void initMagicIndicator() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int w = dm.widthPixels;

        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitle.length;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Every tab returns the same weight, the screen width divided by three in integer
                // math (1080 px gives 360). With adjust mode the tabs therefore share the strip
                // equally.
                return w / 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each label fades from gray when unselected to orange when selected. index is
                // final so the click listener below can capture it.
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#989898"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#fda01c"));
                colorTransitionPagerTitleView.setText(mTitle[index]);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the underline the fixed 19 dp width set on the next line
                // instead of sizing it to the tab.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 19));
                indicator.setColors(Color.parseColor("#fda01c"));
                return indicator;
            }
        });
        // Adjust mode spreads the tabs across the full strip width instead of letting the strip
        // scroll.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between tabs, and their intrinsic width is 0 dp, so they take no space.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(CardCouponsActivity.this, 0);
            }
        });

        // The helper animates the indicator to the selected page over 300 ms with an overshoot
        // interpolator. It receives only page-selected events, not scroll offsets, so the
        // underline moves once a page is selected rather than following the finger.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));//设置弹跳效果
        fragmentContainerHelper.setDuration(300);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

}
