/*
 * Lets the user pick a car brand, then a series of that brand, then a model, and returns all three
 * as extras with RESULT_OK. One network reply supplies the brands. They are flattened and
 * interleaved with header rows wherever the spelling changes, and the same list feeds the
 * RecyclerView adapter and the side IndexBar. Tapping a brand slides in a series panel and
 * requests its series. Tapping a series slides in a model list and requests its models, and
 * tapping a model finishes the activity. The picks made so far are held in fields that
 * createResultData packages at the end.
 */
package cn.elvenia.secondhandcar.Activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.BaseRecyclerViewAdapter;
import cn.elvenia.secondhandcar.model.result.NewBrandInfo;
import cn.elvenia.secondhandcar.model.result.NewCarBrand;
import cn.elvenia.secondhandcar.model.result.NewCarMode;
import cn.elvenia.secondhandcar.model.result.NewCarModelInfo;
import cn.elvenia.secondhandcar.model.result.NewCarSeries;
import cn.elvenia.secondhandcar.model.result.NewCarSeriesInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import java.util.ArrayList;
import java.util.List;

import mcxtzhang.itemdecorationdemo.model.BrandBean;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class SelectCarActivity extends AppCompatActivity {
    /**
     * Extra keys under which createResultData stores the chosen brand, series and model in the
     * result intent.
     */
    public static final String KEY_BRAND = "key_brand";
    public static final String KEY_SEIRES = "key_series";
    public static final String KEY_MODEL = "key_model";
    private TextView tvCity;
    private LinearLayout llCity;
    private ListView lvCity;
    private ListView lvArea;
    private View bgArea;
    private View bgCity;
    private boolean isIn = false;
    private RecyclerView mRv;
    private IndexBar indexBar;
    private TextView tvSliderHint;
    private CarAdapter mAdapter;
    private List<NewBrandInfo> brandDatas;
    /**
     * Series of the brand whose panel was opened last; TwoLevelClickListener indexes it by list
     * position, so it must be the same list the lvCity adapter shows.
     */
    private List<NewCarSeriesInfo> seriesDatas;
    /**
     * Models of the series opened last, indexed by ThreeLevelClickListener in the same way against
     * the lvArea adapter.
     */
    private List<NewCarModelInfo> modelDatas;
    private SeriesAdapter mSeriesAdapter;
    private ModelAdapter mModelAdapter;

    /**
     * The selection is filled one level at a time: brand when its panel opens, series when the
     * model list opens, model on the final tap. createResultData reads all three.
     */
    private NewBrandInfo brandInfo;
    private NewCarSeriesInfo seriesInfo;
    private NewCarModelInfo modelInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_car);
        tvCity = (TextView) findViewById(R.id.tv_city);
        llCity = (LinearLayout) findViewById(R.id.ll_city);
        lvCity = (ListView) findViewById(R.id.lv_city);
        lvArea = (ListView) findViewById(R.id.lv_area);
        bgCity = findViewById(R.id.bg_city);
        bgArea = findViewById(R.id.bg_area);
        indexBar = ((IndexBar) findViewById(R.id.indexBar));

        tvSliderHint = ((TextView) findViewById(R.id.tvSideBarHint));//HintTextView
        // One layout manager is shared by the RecyclerView and the IndexBar, so the bar works
        // against the same list the user scrolls.
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mRv = (RecyclerView) findViewById(R.id.rv);
        mRv.setLayoutManager(mManager);
        mAdapter = new CarAdapter(this);
        mRv.setAdapter(mAdapter);
        indexBar.setmPressedShowTextView(tvSliderHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        // Runs after the adapter and IndexBar are set up, because its callback writes into both.
        initDatas();

        findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving by the nav button returns RESULT_CANCELED with no data and plays the
                // slide-out transition.
                setResult(Activity.RESULT_CANCELED,null);
                finish();
                overridePendingTransition(R.animator.in_from_left, R.animator.out_to_right);
            }
        });
    }

    private void initDatas() {
        // The HUD is dismissed first thing in the callback, before the error and null checks, so
        // it closes on every reply, successful or not.
        final KProgressHUD hud = Tools.showHUD(this);
        RequestManager.instance().getBrandBySpell(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException exception) {
                hud.dismiss();
                if (exception == null) {
                    if (response != null) {
                        NewCarBrand info = new Gson().fromJson(response.toString(), NewCarBrand.class);
                        List<NewBrandInfo> nbi = new ArrayList<>();
                        // The reply holds a list of groups, each with a listone of brands; these
                        // are concatenated in order, e.g. groups [A1, A2] and [B1] give A1, A2,
                        // B1.
                        for (int i = 0; i < info.data.list.size(); ++i) {
                            nbi.addAll(info.data.list.get(i).listone);
                        }
                        List<BrandBean> sourceData = new ArrayList<>();
                        String temp = "";
                        // temp holds the spell of the last header emitted. A header bean is
                        // inserted before a brand whenever its spell differs from temp, ignoring
                        // case, and every brand also gets its own non-header bean. For spells A,
                        // a, B this gives header A, A-brand, a-brand, header B, B-brand. A spell
                        // that reappears after a different one gets a second header, so the
                        // server's order decides the grouping.
                        for (int i = 0; i < nbi.size(); ++i) {
                            NewBrandInfo bn = nbi.get(i);
                            if (!bn.spell.equalsIgnoreCase(temp)) {
                                BrandBean bb = new BrandBean(bn, true);
                                temp = bn.spell;
                                sourceData.add(bb);
                            }
                            BrandBean bb = new BrandBean(bn, false);
                            sourceData.add(bb);
                        }
                        // The IndexBar and the adapter receive the same sourceData list, so the
                        // bar's entries and the RecyclerView rows come from identical data.
                        indexBar.setSourceDatasAlreadySorted(false);
                        indexBar.setmSourceDatas(sourceData).invalidate();//刷新

                        //刷新数据
                        mAdapter.reset(sourceData);
                    }
                }
            }
        });
    }

    /**
     * Called from a brand row's click listener in CarAdapter; it opens the series level for that
     * brand.
     */
    public void selectCity(NewBrandInfo info) {
        showTwoLevelPop(info);
    }

    /**
     * The panel slides in at once, and its list is filled only when the series reply arrives.
     * Until then, the series list is empty.
     */
    private void showTwoLevelPop(NewBrandInfo brandInfo) {
        tvCity.setText(brandInfo.name);
        // Stored now, so a later model pick is returned together with the brand whose panel is
        // currently open, not one picked earlier.
        this.brandInfo = brandInfo;
        lvCity.setAdapter(null);
        // 进入动画
        float startX = llCity.getTranslationX();
        // With isIn true and a start translation below the screen width, setTranslationAnimation
        // slides the panel from 240dp to 0.
        setTranslationAnimation(llCity, startX, true);
        bgCity.setAnimation(setBackgroundAnimation(bgCity, 0f, 1f, true));
        // Tapping the dimmed background slides the panel out and fades the background out.
        // setTranslationAnimation and setBackgroundAnimation make both views GONE once their
        // animations end.
        bgCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float startX = llCity.getTranslationX();
                setTranslationAnimation(llCity, startX, false);
                bgCity.setAnimation(setBackgroundAnimation(bgCity, 1f, 0f, false));
            }
        });
        // On failure the adapter is not replaced, so the panel stays empty.
        RequestManager.instance().getNewCarSeriesList(brandInfo.id, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException exception) {
                if (exception == null) {
                    if (response != null) {
                        NewCarSeries info = new Gson().fromJson(response.toString(), NewCarSeries.class);
                        // seriesDatas is replaced before the adapter is built from it, so click
                        // positions and the displayed rows refer to the same list.
                        seriesDatas = info.data.list;
                        mSeriesAdapter = new SeriesAdapter(seriesDatas, SelectCarActivity.this);
                        lvCity.setAdapter(mSeriesAdapter);
                        // The click listener is attached only once data has arrived.
                        lvCity.setOnItemClickListener(new TwoLevelClickListener());
                    }
                }
            }
        });
    }

    private void showThreeLevelPop(NewCarSeriesInfo seriesInfo) {
        // The series is recorded here so createResultData can return it once a model is tapped.
        this.seriesInfo = seriesInfo;
        lvArea.setAdapter(null);
        // 进入动画
        float startX = lvArea.getTranslationX();
        setTranslationAnimation(lvArea, startX, true);
        // The background fades from 0.7 to 1 with isIn true, which makes it VISIBLE when the
        // animation starts.
        bgArea.setAnimation(setBackgroundAnimation(bgArea, 0.7f, 1f, true));
        // Any touch on the background closes the model list. The listener returns true to consume
        // the event and then removes itself, so the later events of the same gesture do not
        // restart the closing animations.
        bgArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float startX = lvArea.getTranslationX();
                setTranslationAnimation(lvArea, startX, false);
                bgArea.setAnimation(setBackgroundAnimation(bgArea, 1f, 0f, false));
                // The series background is animated with isIn true, which keeps it VISIBLE while
                // the model list leaves.
                bgCity.setAnimation(setBackgroundAnimation(bgCity, 0.f, 1.0f, true));
                bgArea.setOnTouchListener(null);
                return true;
            }
        });

        // Models are requested by the id of the tapped series; on an error or null reply, lvArea
        // stays without an adapter.
        RequestManager.instance().getNewCarModelList(seriesInfo.id, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException exception) {
                if (exception == null) {
                    if (response != null) {
                        NewCarMode info = new Gson().fromJson(response.toString(), NewCarMode.class);
                        modelDatas = info.data.list;
                        mModelAdapter = new ModelAdapter(modelDatas, SelectCarActivity.this);
                        lvArea.setAdapter(mModelAdapter);
                        lvArea.setOnItemClickListener(new ThreeLevelClickListener());
                    }
                }
            }
        });
    }

    private class TwoLevelClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            // The clicked position is used directly as an index into seriesDatas, which the
            // adapter on lvCity also shows.
            showThreeLevelPop(seriesDatas.get(position));
        }
    }

    private class ThreeLevelClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            // Picking a model completes the selection and ends the activity at once.
            modelInfo = modelDatas.get(position);
            createResultData();
        }
    }

    /**
     * Traced: with isIn true and startX below the screen width (for example 0), the view moves
     * from 240dp to 0. With isIn true and startX at or beyond the width, it moves from 0 to
     * -240dp. With isIn false, it always moves from 0 to 240dp, whatever its current translation.
     */
    private void setTranslationAnimation(final View view, float startX, final boolean isIn) {
        float toX = 0;
        float fromX = 0;
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null); // 开启硬件加速
        float screenWidth = UIUtil.getScreenWidth(this);
        if (isIn) {
            // 根据动画开始位置区分左右弹出
            if (startX < screenWidth) {
                // 右弹出
                fromX = UIUtil.dip2px(this, 240);
                toX = 0;
            } else {
                toX = -UIUtil.dip2px(this, 240);
            }
        } else {
            // 消失的时候默认右移
            toX = UIUtil.dip2px(this, 240);
        }

        // TRANSLATION_X is animated over 500 ms from fromX to toX.
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, fromX, toX);
        oa.setDuration(500);
        // Visibility follows the animation. The view becomes VISIBLE when a slide-in starts and
        // GONE only after a slide-out ends, so it stays on screen throughout the movement.
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 动画完成时
                if (!isIn)
                    view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (isIn)
                    view.setVisibility(View.VISIBLE);
            }
        });
        oa.start();
        view.setLayerType(View.LAYER_TYPE_NONE, null); // 取消硬件加速
    }

    /**
     * Builds, but does not start, a 300 ms fade from startAlpha to endAlpha. Callers attach it
     * with setAnimation. The listener makes the view VISIBLE at the start when isIn is true and
     * GONE at the end when it is false.
     */
    private AlphaAnimation setBackgroundAnimation(final View view, float startAlpha, float endAlpha, final boolean isIn) {
        AlphaAnimation aa = new AlphaAnimation(startAlpha, endAlpha);
        aa.setDuration(300);
        aa.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                if (isIn)
                    view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isIn)
                    view.setVisibility(View.GONE);
            }
        });
        return aa;
    }

    private void createResultData() {
        // The launching intent is reused, so any extras it already carried go back with the three
        // picks.
        Intent intent = getIntent();
        intent.putExtra(KEY_BRAND, brandInfo);
        intent.putExtra(KEY_SEIRES, seriesInfo);
        intent.putExtra(KEY_MODEL, modelInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(R.animator.in_from_left, R.animator.out_to_right);
    }

    /**
     * Back closes the innermost open level first: the model list if visible, else the series
     * panel, else the activity. It acts only on ACTION_DOWN and returns true so the default back
     * handling does not also run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (lvArea.getVisibility() == View.VISIBLE) {
                float startX = lvArea.getTranslationX();
                setTranslationAnimation(lvArea, startX, false);
                bgArea.setAnimation(setBackgroundAnimation(bgArea, 1f, 0f, false));
                bgCity.setAnimation(setBackgroundAnimation(bgCity, 0.f, 1.0f, true));
                bgArea.setOnTouchListener(null);
            } else if (llCity.getVisibility() == View.VISIBLE) {
                float startX = llCity.getTranslationX();
                setTranslationAnimation(llCity, startX, false);
                bgCity.setAnimation(setBackgroundAnimation(bgCity, 1.f, 0f, false));
                bgCity.setOnTouchListener(null);
            } else {
                // finish without setResult leaves the result at RESULT_CANCELED, as with the nav
                // button.
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * ListView adapter over the models of one series. Each row shows the model name in the tvCity
     * text of a shared row layout, and the item id is simply the position.
     */
    class ModelAdapter extends BaseAdapter {
        List<NewCarModelInfo> datas = new ArrayList<>();
        Context context;

        public ModelAdapter(List<NewCarModelInfo> datas, Context context) {
            this.datas = datas;
            this.context = context;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ModelHolder holder;
            // A newly inflated row stores its holder in the view tag, and a recycled row takes the
            // holder back from the tag instead of repeating findViewById.
            if (null == convertView) {
                holder = new ModelHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.placechoose_item_select_city, null);
                holder.tvCity = (TextView) convertView.findViewById(R.id.tvCity);
                convertView.setTag(holder);
            } else {
                holder = (ModelHolder) convertView.getTag();
            }
            holder.tvCity.setText(datas.get(position).name);

            return convertView;
        }

        class ModelHolder {
            public TextView tvCity;
        }
    }

    /**
     * Same scheme as ModelAdapter, applied to the series of one brand: the name goes into tvCity
     * and the position serves as the id.
     */
    class SeriesAdapter extends BaseAdapter {
        List<NewCarSeriesInfo> datas = new ArrayList<>();
        Context context;

        public SeriesAdapter(List<NewCarSeriesInfo> datas, Context context) {
            this.datas = datas;
            this.context = context;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SeriesViewHolder holder;
            if (null == convertView) {
                holder = new SeriesViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.placechoose_item_select_city, null);
                holder.tvCity = (TextView) convertView.findViewById(R.id.tvCity);
                convertView.setTag(holder);
            } else {
                holder = (SeriesViewHolder) convertView.getTag();
            }
            holder.tvCity.setText(datas.get(position).name);

            return convertView;
        }

        class SeriesViewHolder {
            public TextView tvCity;
        }
    }

    /**
     * RecyclerView adapter over the interleaved BrandBean list, with two row types: 2 for a header
     * bean and 1 for a brand bean.
     */
    class CarAdapter extends BaseRecyclerViewAdapter<BrandBean> {

        public CarAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            if (get(position).isHead()) {
                return 2;
            } else {
                return 1;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 inflates a brand row; any other type inflates a section header.
            if (viewType == 1) {
                return new CarAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_carbrand, parent, false));
            } else {
                return new SelectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_brand_section, parent, false));
            }
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            BrandBean info = get(position);
            if (holder instanceof CarAdapterViewHolder) {
                CarAdapterViewHolder viewholder = (CarAdapterViewHolder) holder;
                final BrandBean brandBean = info;
                // The logo is requested at 22dp square only when imgUrl is non-empty.
                if (!TextUtils.isEmpty(brandBean.getNewBrandInfo().imgUrl)) {
                    FrescoUtil.displayImg(viewholder.sdvCar, Uri.parse(brandBean.getNewBrandInfo().imgUrl), Tools.dip2px(viewholder.sdvCar.getContext(), 22), Tools.dip2px(viewholder.sdvCar.getContext(), 22));
                }
                viewholder.tvCarName.setText(brandBean.getNewBrandInfo().name);
                // The listener is set again on every bind, so it captures the brand at this
                // position rather than the one a recycled row showed before.
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCity(brandBean.getNewBrandInfo());
                    }
                });
            } else if (holder instanceof SelectViewHolder) {
                SelectViewHolder selectViewHolder = (SelectViewHolder) holder;
                // A header bean wraps the same NewBrandInfo as the brand row that follows it, so
                // the header shows that brand's spell.
                selectViewHolder.brandsection.setText(String.valueOf(get(position).getNewBrandInfo().spell));
            }
        }

        class CarAdapterViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.sdv_car)
            SimpleDraweeView sdvCar;
            @Bind(R.id.tv_car_name)
            TextView tvCarName;

            CarAdapterViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Header holder whose brandsection text is filled in onBindViewHolder with the spell of
         * the group.
         */
        class SelectViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.brandsection)
            TextView brandsection;

            SelectViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

}
