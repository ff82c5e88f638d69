/*
 * Shows two tabs of sign-in records, one per entry in titles, each backed by its own
 * SignInDetailFragment in the f_content container. Tapping a title in the indicator built by
 * initMagicIndicator calls initFragment. initFragment hides both fragments, then adds the chosen
 * one the first time or shows it after that, all in one transaction. Fragments are created lazily
 * and hidden rather than removed, so each stays in the fragment manager between tab switches.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.fragment.SignInDetailFragment;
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

public class SignInDetailActivity extends BaseActivity {


    /**
     * fragment1 serves index 0 under tag "fragment1", and fragment2 serves index 1 under tag
     * "fragment2"; each is null until its tab is first chosen.
     */
    private SignInDetailFragment fragment1;
    private SignInDetailFragment fragment2;

    /**
     * Title order matches fragment indices: position 0 drives fragment1 and position 1 drives
     * fragment2.
     */
    final String[] titles = new String[]{"收入记录", "消费记录"};

    public static void startAc(BaseActivity ac) {
        Intent ii = new Intent(ac, SignInDetailActivity.class);
        ac.pushActivity(ii);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_sign_in_detail;
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.nav_back)
    void backClick() {
        popActivity();
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // A restored instance is finished instead of rebuilt. Its fragment fields would start null
        // while the fragment manager may restore the old fragments, so initFragment would add
        // duplicates into f_content.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#fec500"));
        }

        // Shows tab 0 as the starting page before the indicator exists.
        initFragment(0);

        initMagicIndicator();

    }

    /**
     * Indices other than 0 and 1 only hide both fragments and commit.
     */
    private void initFragment(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hiding first leaves only the chosen fragment visible.
        hideFragment(ft);
        switch (index) {
            case 0:
                if (fragment1 == null) {
                    fragment1 = SignInDetailFragment.getInstance(0);
                    ft.add(R.id.f_content, fragment1, "fragment1");
                } else {
                    ft.show(fragment1);
                }
                break;
            case 1:
                if (fragment2 == null) {
                    fragment2 = SignInDetailFragment.getInstance(1);
                    ft.add(R.id.f_content, fragment2, "fragment2");
                } else {
                    ft.show(fragment2);
                }
                break;

        }
        ft.commit();
    }

    private void hideFragment(FragmentTransaction ft) {
        if (fragment1 != null) {
            ft.hide(fragment1);
        }
        if (fragment2 != null) {
            ft.hide(fragment2);
        }
    }

    private void initMagicIndicator() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen width in pixels, used as each title's weight.
        final int screenWidth = dm.widthPixels;
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Both titles get the same weight, so they split the bar evenly. For example, a
                // 1080 px screen gives 540 each, a 1:1 ratio.
                return screenWidth / 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // FragmentContainerHelper has no pager to follow, so after switching the
                        // fragment it must be told which index is now selected to move the
                        // indicator.
                        initFragment(index);
                        fragmentContainerHelper.handlePageSelected(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(0);
                // The line under the selected title is 1dp tall and drawn in the same colour as
                // the status bar.
                indicator.setLineHeight(UIUtil.dip2px(context, 1));
                indicator.setColors(Color.parseColor("#fec500"));
                return indicator;
            }
        });
        // Adjust mode lays the titles out to fill the bar's width by their weights instead of
        // scrolling.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);


    }


}
