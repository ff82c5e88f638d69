/*
 * Lets the user choose a place in up to three levels and hands it back as the activity result.
 * Provinces come from RequestManager into the RecyclerView adapter, which can also show a
 * whole-country entry and the located city. Tapping a province slides in a city panel filled by a
 * second request; when the area level is on, tapping a city slides in an area list filled by a
 * third. currProvince, currCity and currArea collect the choice as the panels open,
 * createResultData finishes with RESULT_OK and those three values, and the back key steps out one
 * panel at a time.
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
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.ChineseUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.ListItemAdapter;
import cn.elvenia.secondhandcar.adapter.NewSelectCityAdapter;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import mcxtzhang.itemdecorationdemo.model.MeiTuanBean;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class NewSelectCityActivity extends AppCompatActivity {

    /**
     * Result extra keys; each value starts as an empty string, so a level the user never chose
     * comes back as "" rather than null.
     */
    public static final String KEY_PROVINCE = "PRONAME";
    public static final String KEY_CITY = "CITYNAME";
    public static final String KEY_AREA = "AREANAME";
    public static final String KEY_SHOW_AREA = "key_show_area";
    public static final String IS_NEED_QUAN_GUO = "is_need_quan_guo";
    public static final String IS_NEED_DINGWEI = "is_need_ding_wei";
    private List<MeiTuanBean> mBodyDatas;
    private NewSelectCityAdapter mAdapter;
    private RecyclerView mRv;
    private LinearLayoutManager mManager;

    private TextView tvCity;
    private LinearLayout llCity;
    private ListView lvCity;
    private ListView lvArea;
    private ListItemAdapter mCityAdapter;
    private ListItemAdapter mAreaAdapter;
    private View bgCity;
    private View bgArea;
    private Context mContext;
    private List<String> mCityDatas;
    private List<String> mAreaDatas;
    /**
     * Static, so all instances share them; onCreate overwrites all three from the intent, and
     * absent extras mean no area level but both the whole-country and located-city entries.
     */
    private static boolean isShowArea;
    private static boolean isShowDingWei = true;
    private static boolean isShowQuanGuo = true;
    private String currProvince = "";
    private String currCity = "";
    private String currArea = "";
    private boolean isIn = false;

    /**
     * The launchers differ only in extras: the plain ones leave whole-country and located-city on,
     * WithNoCountry turns the whole-country entry off, and FromEvaluate turns off the area level
     * and both extra entries.
     */
    public static void goActivity(BaseActivity activity, int requesrCode, boolean showArea) {
        final Intent intent = new Intent(activity, NewSelectCityActivity.class);
        intent.putExtra(KEY_SHOW_AREA, showArea);
        activity.pushActivity(intent, requesrCode);
    }

    public static void goActivity(BaseFragment fragment, int requesrCode, boolean showArea) {
        final Intent intent = new Intent(fragment.getActivity(), NewSelectCityActivity.class);
        intent.putExtra(KEY_SHOW_AREA, showArea);
        fragment.goActivity(intent, requesrCode);
    }

    public static void goActivityWithNoCountry(BaseActivity activity, int requesrCode, boolean showArea) {
        final Intent intent = new Intent(activity, NewSelectCityActivity.class);
        intent.putExtra(KEY_SHOW_AREA, showArea);
        intent.putExtra(IS_NEED_QUAN_GUO, false);
        activity.pushActivity(intent, requesrCode);
    }

    public static void goActivityWithNoCountry(BaseFragment fragment, int requesrCode, boolean showArea) {
        final Intent intent = new Intent(fragment.getActivity(), NewSelectCityActivity.class);
        intent.putExtra(KEY_SHOW_AREA, showArea);
        intent.putExtra(IS_NEED_QUAN_GUO, false);
        fragment.goActivity(intent, requesrCode);
    }

    public static void goActivityFromEvaluate(BaseActivity activity, int requesrCode) {
        final Intent intent = new Intent(activity, NewSelectCityActivity.class);
        intent.putExtra(KEY_SHOW_AREA, false);
        intent.putExtra(IS_NEED_QUAN_GUO, false);
        intent.putExtra(IS_NEED_DINGWEI, false);
        activity.pushActivity(intent, requesrCode);
    }

    public static void goActivityFromEvaluate(BaseFragment fragment, int requesrCode) {
        final Intent intent = new Intent(fragment.getActivity(), NewSelectCityActivity.class);
        intent.putExtra(KEY_SHOW_AREA, false);
        intent.putExtra(IS_NEED_QUAN_GUO, false);
        intent.putExtra(IS_NEED_DINGWEI, false);
        fragment.goActivity(intent, requesrCode);
    }


    private static final String TAG = "zxt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cityselect_new);
        mContext = this;
        isShowArea = getIntent().getBooleanExtra(KEY_SHOW_AREA, false);
        isShowQuanGuo = getIntent().getBooleanExtra(IS_NEED_QUAN_GUO, true);
        isShowDingWei = getIntent().getBooleanExtra(IS_NEED_DINGWEI, true);

        tvCity = (TextView) findViewById(R.id.tv_city);
        llCity = (LinearLayout) findViewById(R.id.ll_city);
        lvCity = (ListView) findViewById(R.id.lv_city);
        lvArea = (ListView) findViewById(R.id.lv_area);
        bgCity = findViewById(R.id.bg_city);
        bgArea = findViewById(R.id.bg_area);


        mAdapter = new NewSelectCityAdapter(this);
        mAdapter.setShowQuanGuo(isShowQuanGuo);
        // The located-city entry needs a known location, so without one it stays off even if the
        // intent asked for it.
        if (SCApplication.getInstance().mCurrentLocation != null) {
            mAdapter.setShowDingWei(isShowDingWei);
            mAdapter.setCurLocationName(SCApplication.getInstance().mCurrentLocation.getCity());
        } else {
            mAdapter.setShowDingWei(false);
        }

        mAdapter.setCheckedCityCallBack(new NewSelectCityAdapter.CheckedCityCallBack() {
            @Override
            public void checkedLocationCity(String locatedCity) {
                // A located city carries no province, so currProvince is cleared and the trimmed
                // city name is used directly; an empty name is ignored.
                if (TextUtils.isEmpty(locatedCity)) {
                    return;
                }
                currProvince = "";
                currCity = locatedCity.trim();
                if (isShowArea) {
                    showThreeLevelPop(currCity);
                } else {
                    createResultData();
                }
            }

            @Override
            public void checkedProvince(MeiTuanBean meiTuanBean) {
                if (meiTuanBean == null) return;
                selectCity(meiTuanBean.getCity());
            }

            @Override
            public void checkedAll() {
                // "全国" means the whole country; the result is province "", city "全国" and area "".
                currProvince = "";
                currCity = "全国";
                createResultData();
            }
        });
        mRv = (RecyclerView) findViewById(R.id.rv);
        mManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mManager);
        mRv.setAdapter(mAdapter);

        // Called after the adapter is attached, so the list fills in once the province request
        // answers.
        initDatas();

        findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back button returns RESULT_CANCELED with no data.
                setResult(RESULT_CANCELED, null);
                finish();
                overridePendingTransition(R.animator.in_from_left, R.animator.out_to_right);
            }
        });
    }


    private void initDatas() {
        // The progress HUD is dismissed whatever the outcome; on an error or a reply that is not a
        // list the adapter gets no data and the province list stays empty.
        final KProgressHUD hud = Tools.showHUD(this);
        RequestManager.instance().getProvincesList(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object tag, NetException e) {
                hud.dismiss();
                if (e == null && tag != null && tag instanceof List) {
                    List<String> list = (List<String>) tag;
                    mBodyDatas = new ArrayList<>();
                    for (int index = 0; index < list.size(); index++) {
                        String pro = list.get(index);
                        MeiTuanBean meituan = new MeiTuanBean();
                        meituan.setCity(pro);
                        // Each province keeps, beside its name, its first letter from ChineseUtil
                        // as the spell the adapter receives.
                        meituan.setSpell(ChineseUtil.getFirstLetter(pro));
                        mBodyDatas.add(meituan);
                    }
                    mAdapter.setData(mBodyDatas);
                }
            }
        });
    }

    public void selectCity(String province) {
        showTwoLevelPop(province);
    }

    private void showTwoLevelPop(String province) {
        // currProvince is set here, before any city is picked, so it is what the result carries if
        // the user later picks a city or an area. Tapping the dimmed background slides the panel
        // out again.
        tvCity.setText(province);
        currProvince = province;
        float startX = llCity.getTranslationX();
        setTranslationAnimation(llCity, startX, true);
        bgCity.setAnimation(setBackgroundAnimation(bgCity, 0, 1f, true));
        bgCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float startX = llCity.getTranslationX();
                setTranslationAnimation(llCity, startX, false);
                bgCity.setAnimation(setBackgroundAnimation(bgCity, 1f, 0, false));
            }
        });
        // The reply becomes mCityDatas, and TwoLevelClickListener looks up taps by position in
        // that same list.
        RequestManager.instance().getCityList(province, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object tag, NetException e) {
                mCityDatas = (List<String>) tag;
                mCityAdapter = new ListItemAdapter(mCityDatas, NewSelectCityActivity.this);
                lvCity.setAdapter(mCityAdapter);
                lvCity.setOnItemClickListener(new TwoLevelClickListener());
            }
        });
    }

    private void showThreeLevelPop(String city) {
        // currCity is set on opening so that an area result carries the city it came from.
        currCity = city;
        float startX = lvArea.getTranslationX();
        setTranslationAnimation(lvArea, startX, true);
        bgArea.setAnimation(setBackgroundAnimation(bgArea, 0.7f, 1.0f, true));
        // A touch anywhere on the area backdrop closes the area panel, fades the city backdrop
        // back in, and removes this listener so it runs once per opening.
        bgArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                float startX = lvArea.getTranslationX();
                setTranslationAnimation(lvArea, startX, false);
                bgArea.setAnimation(setBackgroundAnimation(bgArea, 1.0f, 0, false));
                bgCity.setAnimation(setBackgroundAnimation(bgCity, 0f, 1.0f, true));
                bgArea.setOnTouchListener(null);
                return true;
            }
        });
        RequestManager.instance().getAreaList(city, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object tag, NetException e) {
                mAreaDatas = (List<String>) tag;
                mAreaAdapter = new ListItemAdapter(mAreaDatas, NewSelectCityActivity.this);
                lvArea.setAdapter(mAreaAdapter);
                lvArea.setOnItemClickListener(new ThreeLevelClickListener());
            }
        });
    }

    // startX only decides the slide direction; the animation itself starts from fromX
    private void setTranslationAnimation(final View v, float startX, final boolean isIn) {
        v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        float fromX = 0;
        float endX = 0;
        // Sliding in moves from 240dp to 0 while startX is less than the screen width; for example
        // at density 3, 240dp is 720px, so the panel travels 720 to 0. Otherwise it moves from 0
        // to -240dp, and sliding out always moves from 0 to 240dp.
        float width = UIUtil.getScreenWidth(mContext);
        if (isIn) {
            if (startX < width) {
                fromX = UIUtil.dip2px(this, 240);
                endX = 0;
            } else {
                endX = -UIUtil.dip2px(this, 240);
            }
        } else {
            endX = UIUtil.dip2px(this, 240);
        }

        ObjectAnimator oa = ObjectAnimator.ofFloat(v, "translationX", fromX, endX);
        // The slide and the backdrop fade both last 300 ms, so panel and backdrop finish together.
        oa.setDuration(300);
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Visibility changes only at the ends: VISIBLE when an entry starts, GONE when an
                // exit ends, which onKeyDown relies on to know which panel is open.
                if (!isIn) {
                    v.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (isIn) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        });
        oa.start();
        v.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /**
     * Builds the fade without starting it; callers hand it to the view through setAnimation. As
     * with the slide, an entering view is made visible at the start and a leaving one gone at the
     * end.
     */
    private AlphaAnimation setBackgroundAnimation(final View v, float startA, float endA, final boolean isIn) {
        AlphaAnimation animation = new AlphaAnimation(startA, endA);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (isIn) {
                    v.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isIn) {
                    v.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }

    private class ThreeLevelClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Picking an area finishes with all three levels; currProvince is "" if the city came
            // from the located entry.
            currArea = mAreaDatas.get(position);
            createResultData();
        }
    }

    /**
     * The launch intent itself is returned, so its own extras such as KEY_SHOW_AREA go back to the
     * caller together with the three result keys.
     */
    private void createResultData() {
        Intent intent = getIntent();
        intent.putExtra(KEY_PROVINCE, currProvince);
        intent.putExtra(KEY_CITY, currCity);
        intent.putExtra(KEY_AREA, currArea);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.animator.in_from_left, R.animator.out_to_right);
    }

    private class TwoLevelClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // With the area level on, a city opens the third panel; otherwise the city alone is
            // returned.
            if (isShowArea) {
                showThreeLevelPop(mCityDatas.get(position));
            } else {
                currCity = mCityDatas.get(position);
                createResultData();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the innermost open panel first: the area list, then the city panel, and only
        // then the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (lvArea.getVisibility() == View.VISIBLE) {
                float startX = lvArea.getTranslationX();
                setTranslationAnimation(lvArea, startX, false);
                bgArea.setAnimation(setBackgroundAnimation(bgArea, 1.0f, 0, false));
                bgCity.setAnimation(setBackgroundAnimation(bgCity, 0f, 1.0f, true));
                bgArea.setOnTouchListener(null);
            } else if (llCity.getVisibility() == View.VISIBLE) {
                float startX = llCity.getTranslationX();
                setTranslationAnimation(llCity, startX, false);
                bgCity.setAnimation(setBackgroundAnimation(bgCity, 1f, 0, false));
                bgCity.setOnTouchListener(null);
            } else {
                // Finishes without setResult, so the caller receives RESULT_CANCELED.
                finish();
            }
            // Returning true consumes the key, so the default handling does not also close the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
