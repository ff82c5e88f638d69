/*
 * Shows a vehicle-condition query screen with two tabs over a ViewPager, plus a toolbar link to a
 * common-questions page. setupView fills the toolbar, gives the pager its two fragment pages, and
 * then builds the tab strip. Title taps move the pager, and page changes feed back to the strip
 * through a FragmentContainerHelper. The right toolbar text fetches a question URL from the server
 * and opens it in a web screen. mTitle sets the count in both the tab adapter and the pager
 * adapter.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.QuestionUrlInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.Gson;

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

public class Car4SActivity extends BaseActivity {

    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.mi_inquiry_mayi)
    MagicIndicator miInquiryMayi;
    @Bind(R.id.vp_inquiry_mayi)
    ViewPager vpInquiryMayi;
    /**
     * This order fixes the tabs: index 0 is the text-mode tab and index 1 the image-and-text tab,
     * matched by position to the pages in initViewPager.
     */
    private String[] mTitle = new String[]{"文字模式", "图文模式"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_cjd;
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the window first shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        tvToolbarTitle.setText("车况查询");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(Color.parseColor("#fda41a"));
        tvRight.setText("常见问题");
        // The pager gets its adapter before the tab strip is built, so title taps that call
        // setCurrentItem act on a filled pager.
        initViewPager();
        initMagicIndicator();
    }

    @OnClick(R.id.nav_back)
    void backClick(View view) {
        popActivity();
    }

    @OnClick(R.id.tv_right)
    void rightClick(View view) {
        // On an error or a null response nothing happens. On success the parsed data.url goes to
        // ActivityWebActivity under the Web_Url extra, and that activity is pushed.
        RequestManager.instance().getQuestionUrl(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object jsonobject, NetException error) {
                if (jsonobject != null && error == null) {
                    QuestionUrlInfo questionUrlInfo = new Gson().fromJson(jsonobject.toString(), QuestionUrlInfo.class);
                    Intent intent = new Intent(Car4SActivity.this, ActivityWebActivity.class);
                    intent.putExtra("Web_Url", questionUrlInfo.data.url);
                    pushActivity(intent);
                }

            }
        });
    }

    private void initMagicIndicator() {
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the display width in pixels, used only for the title weights below.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //int 宽度
        int w = dm.widthPixels;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitle.length;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Every tab returns the same weight, half the screen width, so in adjust mode the
                // two titles split the strip evenly. A 1080 px screen gives each tab a weight of
                // 540. The division is integer before widening to float.
                return w / 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Titles fade between grey and orange as the page changes, and tapping one selects
                // the pager page at the same index.
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#989898"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#fda01c"));
                colorTransitionPagerTitleView.setText(mTitle[index]);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpInquiryMayi.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 19 dp width set below, not at the
                // title's width. It is 2 dp high, in the selected title's orange.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(Car4SActivity.this, 2));
                linePagerIndicator.setLineWidth(Tools.dip2px(Car4SActivity.this, 19));
                linePagerIndicator.setColors(Color.parseColor("#fda01c"));
                return linePagerIndicator;
            }
        };

        commonNavigator.setAdapter(commonNavigatorAdapter);

        commonNavigator.setAdjustMode(true); // 自适应模式

        miInquiryMayi.setNavigator(commonNavigator);

        commonNavigator.getTitleContainer();

        // The helper animates the indicator with an overshoot curve over 300 ms. The pager
        // listener below calls handlePageSelected on each page change so that swipes keep the
        // strip in step.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(miInquiryMayi);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);

        vpInquiryMayi.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });

    }

    private void initViewPager() {
        vpInquiryMayi.setAdapter(new android.support.v4.app.FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int i) {
                // Page 0 gets MayiInquiryFragment.getInstance(1) and every other page gets
                // getInstance(0). With two titles, page 1 gets 0.
                if (i == 0) {
                    return MayiInquiryFragment.getInstance(1);

                } else {
                    return MayiInquiryFragment.getInstance(0);
                }
            }

            @Override
            public int getCount() {
                return mTitle.length;
            }
        });
    }
}
