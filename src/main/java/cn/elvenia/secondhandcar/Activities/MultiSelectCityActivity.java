/*
 * Runs a multi-select city picker. Provinces from RequestManager.getProvincesList fill a
 * RecyclerView through NewSelectCityAdapter. Tapping a province slides in a second-level panel
 * listing that province's cities from getCityList. Every checked city, including the located city,
 * is collected in the shared cityList across provinces. The confirm button or the nationwide
 * choice returns the province, the joined city list and the area as result extras. The back key
 * closes any open panel before it closes the screen.
 */
package cn.elvenia.secondhandcar.Activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.elvenia.secondhandcar.SCApplication;
import cn.elvenia.secondhandcar.Tools.ChineseUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.MulityCityAdapter;
import cn.elvenia.secondhandcar.adapter.NewSelectCityAdapter;
import cn.elvenia.secondhandcar.model.result.MultiCityInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.tools.CarImgUrlUtils;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import mcxtzhang.itemdecorationdemo.model.MeiTuanBean;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 二级、三级联动选择城市页面
 */

public class MultiSelectCityActivity extends AppCompatActivity{

    private static final String TAG = "zxt";
    public static final String KEY_PROVINCE = "PRONAME";
    public static final String KEY_CITY = "CITYNAME";
    public static final String KEY_AREA = "AREANAME";
    private RecyclerView mRv;
    private LinearLayoutManager mManager;
    private NewSelectCityAdapter mAdapter;
    private List<MeiTuanBean> mBodyDatas;
    /**
     * Backs the second-level list. TwoLevelClickListener looks up the tapped row here by position,
     * so it must be the same list the current mCityAdapter displays.
     */
    private List<MultiCityInfo> mCityDatas = new ArrayList<>();
    private List<MultiCityInfo> mAreaDatas = new ArrayList<>();
    private TextView tvCity;
    private LinearLayout llCity;
    private ListView lvCity,lvArea;
    private MulityCityAdapter mCityAdapter,mAreaAdapter;
    private View bgCity,bgArea;
    /**
     * currProvince holds the province whose panel was opened last. currArea changes only when an
     * area row is tapped. Both are returned unchanged by createResultData.
     */
    private String currProvince = "",currCity = "",currArea = "";
    private TextView tvRight,tvTitle;
    /**
     * The selection that is returned. Cities picked under different provinces pile up here,
     * because opening another province never clears this list.
     */
    private List<String> cityList = new ArrayList<>();
    private boolean isIn = false;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cityselect_new);

        mContext = MultiSelectCityActivity.this;
        tvCity = (TextView) findViewById(R.id.tv_city);
        llCity = (LinearLayout) findViewById(R.id.ll_city);
        lvCity = (ListView) findViewById(R.id.lv_city);
        lvArea = (ListView) findViewById(R.id.lv_area);
        bgCity = findViewById(R.id.bg_city);
        bgArea = findViewById(R.id.bg_area);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight.setText("确定");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createResultData();
            }
        });

        //----------------------初始化第一级城市列表
        //初始化数据
        mAdapter = new NewSelectCityAdapter(this);
       // With a known location, the adapter shows the located city as a selectable entry. Without
       // one, that entry is hidden, so checkedLocationCity cannot fire.
       if(SCApplication.getInstance().mCurrentLocation != null){
           mAdapter.setCurLocationName(SCApplication.getInstance().mCurrentLocation.getCity());
       }else{
           mAdapter.setShowDingWei(false);
       }

        mAdapter.setCheckedCityCallBack(new NewSelectCityAdapter.CheckedCityCallBack() {
            @Override
            public void checkedLocationCity(String province) {
                // Toggles the located city. An existing entry is removed and the check mark
                // cleared; a new entry is added and the mark set. Repeated taps therefore never
                // leave duplicates in cityList.
                if (!TextUtils.isEmpty(province)) {
                    currCity = province.trim();
                    if(cityList.contains(currCity)) {
                        cityList.remove(currCity);
                        mAdapter.setCurLocationChecked(false);
                    }else{
                        cityList.add(currCity);
                        mAdapter.setCurLocationChecked(true);
                    }
                }
            }

            @Override
            public void checkedProvince(MeiTuanBean checkedProvince) {
                if (checkedProvince!=null) {
                    // Marks the province as checked in the adapter before sliding in its cities,
                    // so the first-level list shows which province the panel belongs to.
                    mAdapter.setChecked(checkedProvince);
                    selectCity(checkedProvince.getCity());
                }
            }

            @Override
            public void checkedAll() {
                // The nationwide choice replaces any earlier picks. The list becomes the single
                // entry "全国" and the result is sent at once, with no confirm step.
                currCity = "全国";
                cityList.clear();
                cityList.add("全国");
                createResultData();
            }
        });
        mRv = (RecyclerView) findViewById(R.id.rv);
        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);

        // Starts the province request. The list stays empty until that request succeeds.
        initDatas();
        findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back arrow cancels without any extras. The hardware back key goes
                // through onKeyDown instead.
                setResult(RESULT_CANCELED,null);
                finish();
                overridePendingTransition(R.animator.in_from_left,R.animator.out_to_right);
            }
        });
    }

    private void initDatas() {
        // The progress HUD is dismissed first in onEnd, whatever the outcome. On an error or a
        // non-list result nothing is shown and the province list stays empty.
        final KProgressHUD hud = Tools.showHUD(this);
        RequestManager.instance().getProvincesList(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object obj, NetException exception) {
                hud.dismiss();
                if (exception == null && obj != null && obj instanceof List) {
                    List<String> provinceLists = (List<String>) obj;
                    mBodyDatas = new ArrayList<>();
                    for (int i = 0; i < provinceLists.size(); i++) {
                        String datas = provinceLists.get(i);
                        MeiTuanBean cityBean = new MeiTuanBean();
                        cityBean.setCity(datas);
                        // Each province gets its first letter as its spell value, which the
                        // adapter can use for grouping or indexing.
                        String firstLetter = ChineseUtil.getFirstLetter(datas);
                        cityBean.setSpell(firstLetter);
                        mBodyDatas.add(cityBean);
                    }
                    mAdapter.setData(mBodyDatas);
                }
            }
        });
    }

    public void selectCity(String province){
        showTwoLevelPop(province);
    }

    /**
     * The city panel slides in and its dimmed background fades in while the network request is
     * still pending. The list may therefore show the previous province's cities until onEnd
     * replaces the adapter.
     */
    private void showTwoLevelPop(String province) {
        tvCity.setText(province);
        currProvince = province;
        //二级城市列表动画
        //获取当前llcity的位置
        float startX = llCity.getTranslationX();
        setTranslationAnimation(llCity,startX, true);
        //背景透明度动画
        bgCity.setAnimation(setBackgroundAnimation(bgCity, 0.0f, 1.0f, true));
        //监听背景点击事件
        bgCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //列表回到初始位置
                float startX = llCity.getTranslationX();
                // Tapping the dim background slides the panel back out and fades the background to
                // GONE. cityList is kept, so those picks survive.
                setTranslationAnimation(llCity, startX, false);
                //背景透明度动画
                bgCity.setAnimation(setBackgroundAnimation(bgCity, 1.0f, 0.0f, false));
            }
        });
        //初始化列表数据
        lvCity.setOnItemClickListener(new TwoLevelClickListener());
        RequestManager.instance().getCityList(province, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object obj, NetException exception) {
                // An error or a non-list result leaves the old adapter in place.
                if (exception != null || !(obj instanceof List)) {
                    return;
                }
                List<String> city = (List<String>) obj;
                List<MultiCityInfo> infos = new ArrayList<>();
                for(int i = 0; i < city.size(); i ++) {
                    MultiCityInfo info = new MultiCityInfo();
                    info.city = city.get(i);
                    // Rows are pre-checked from cityList, so reopening a province restores its
                    // earlier picks.
                    if(cityList.contains(info.city)) {
                        info.checked = true;
                    }else{
                        info.checked = false;
                    }
                    infos.add(info);
                }
                mCityDatas = infos;
                // A new adapter is built for each request. The click listener set above keeps
                // reading mCityDatas, which now points to this same list.
                mCityAdapter = new MulityCityAdapter(mCityDatas, MultiSelectCityActivity.this);
                lvCity.setAdapter(mCityAdapter);
                mCityAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 二级城市点击事件
     */
    private class TwoLevelClickListener implements android.widget.AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Toggles the tapped city in cityList. The city is removed first and re-added only
            // when it ends up checked, so it appears at most once. For example, with cityList [A,
            // B], tapping B twice gives [A] and then [A, B]. A city unchecked and checked again
            // moves to the end.
            currCity = mCityDatas.get(i).city;

            cityList.remove(currCity);
            mCityDatas.get(i).checked = !mCityDatas.get(i).checked;
            if (mCityDatas.get(i).checked) {
                cityList.add(currCity);
            }
            mCityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示三级列表
     */
    private void showThreeLevelPop(String city) {
        currCity = city;
        //获取当前lvArea的位置
        float startX = lvArea.getTranslationX();
        setTranslationAnimation(lvArea, startX, true);
        //背景透明度动画
        bgArea.setAnimation(setBackgroundAnimation(bgArea, 0.7f, 1.0f, true));
        //监听背景点击事件
        bgArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //列表回到初始位置
                float startX = lvArea.getTranslationX();
                setTranslationAnimation(lvArea, startX, false);
                //背景透明度动画
                bgArea.setAnimation(setBackgroundAnimation(bgArea, 1.0f, 0.0f, false));
                //二级2狂透明度动画
                bgCity.setAnimation(setBackgroundAnimation(bgCity, 0.0f, 1.0f, true));
                bgArea.setOnTouchListener(null);
                return true;
            }
        });
        //初始化列表数据
        RequestManager.instance().getAreaList(city, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object obj, NetException exception) {
                List<String> areas = (List<String>) obj;
                List<MultiCityInfo> infos = new ArrayList<>();
                for(int i = 0; i < areas.size(); i++) {
                    infos.add(new MultiCityInfo());
                    infos.get(i).city = areas.get(i);
                    if(cityList.contains(infos.get(i).city)) {
                        infos.get(i).checked = true;
                    }else{
                        infos.get(i).checked = false;
                    }
                }
                mAreaDatas = infos;
                mAreaAdapter = new MulityCityAdapter(mAreaDatas, MultiSelectCityActivity.this);
                lvArea.setAdapter(mAreaAdapter);
                lvArea.setOnItemClickListener(new ThreeLevelClickListener());
            }
        });
    }

    /**
     * 三级城市点击事件
     */
    private class ThreeLevelClickListener implements android.widget.AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Stores the tapped area name, which createResultData sends as KEY_AREA.
            currArea = mAreaDatas.get(i).city;
        }
    }

    /**
     * 二级、三级城市列表位移动画
     */
    private void setTranslationAnimation(View view, float startX, boolean isIn) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        float translationX;
        // Entering with startX below the screen width animates from 240dp to 0. On a 1080px-wide
        // screen at density 3, that is from 720px to 0, so the panel slides in from the right.
        // Entering from startX at or beyond the screen width goes from 0 to -240dp. Leaving goes
        // from 0 to 240dp. The animation always begins at fromX, not at startX.
        float totalX = UIUtil.getScreenWidth(this);
        float fromX = 0;
        if (isIn) {
            if (startX < totalX) {
                fromX = UIUtil.dip2px(this, 240);
                translationX = 0;
            } else {
                translationX = -UIUtil.dip2px(this, 240);
            }
        } else {
            translationX = UIUtil.dip2px(this, 240);
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", fromX, translationX);
        objectAnimator.setDuration(300);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A panel that leaves becomes GONE only when the slide ends, so it stays visible
                // while moving. A panel that enters becomes VISIBLE as the slide starts. onKeyDown
                // reads this visibility to decide which level is open.
                if (!isIn) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (isIn) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
        objectAnimator.start();
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /**
     * 背景透明度变化动画
     */
    private AlphaAnimation setBackgroundAnimation(final View view, float formAlpha, float toAlpha, final boolean isIn) {
        // Returns the alpha animation without starting it. Callers attach it with setAnimation.
        // The listener makes the view VISIBLE when fading in and GONE after fading out, with both
        // fades lasting 300ms like the slide.
        AlphaAnimation animation = new AlphaAnimation(formAlpha, toAlpha);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (isIn) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isIn) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return animation;
    }

    private void createResultData(){
        // Reuses the launching intent as the result, so any extras it came with go back to the
        // caller along with the three keys.
        Intent intent = getIntent();
        intent.putExtra(KEY_PROVINCE, currProvince);
        // cityList is flattened to a single string by CarImgUrlUtils.listToString. Callers must
        // split KEY_CITY in whatever format that method produces.
        String citylists = CarImgUrlUtils.listToString(cityList);
        intent.putExtra(KEY_CITY, citylists);
        intent.putExtra(KEY_AREA, currArea);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.animator.in_from_left,R.animator.out_to_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed one level at a time. A visible area list is closed first, otherwise a
        // visible city panel, and only then is the activity finished.
        if (keyCode == KeyEvent.KEYCODE_BACK&&event.getAction()== KeyEvent.ACTION_DOWN){
            //当前界面为三级列表时
            if (lvArea.getVisibility() == View.VISIBLE) {
                //列表回到初始位置
                float startX = lvArea.getTranslationX();
                // Closes the area list. bgCity is faded in rather than out, so the city level
                // stays shown beneath.
                setTranslationAnimation(lvArea, startX, false);
                //背景透明度动画
                bgArea.setAnimation(setBackgroundAnimation(bgArea, 1.0f, 0.0f, false));
                //二级2狂透明度动画
                bgCity.setAnimation(setBackgroundAnimation(bgCity, 0.0f, 1.0f, true));
                bgArea.setOnTouchListener(null);
            } else if (llCity.getVisibility() == View.VISIBLE) {
                // Closes the city panel. cityList keeps every pick.
                float startX = llCity.getTranslationX();
                setTranslationAnimation(llCity,startX, false);
                //背景透明度动画
                bgCity.setAnimation(setBackgroundAnimation(bgCity, 1.0f, 0.0f, false));
                bgCity.setOnTouchListener(null);
            } else {
                // Finishes without calling setResult, so the caller receives Android's default
                // RESULT_CANCELED. Unlike the toolbar back arrow, no custom transition is applied.
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
