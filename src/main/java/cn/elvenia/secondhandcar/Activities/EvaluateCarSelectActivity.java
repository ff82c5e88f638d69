/*
 * Lets the user pick a car brand, then a series of that brand, then a model, and returns all three
 * to the caller. Brands load once into a RecyclerView, grouped under letter headers, with an index
 * bar beside it. Tapping a brand slides in the series panel (llCity/lvCity over the bgCity
 * backdrop) and fetches that brand's series. Tapping a series slides in the model list (lvArea
 * over bgArea) and fetches its models. The picks are kept in brandInfo, seriesInfo and modelInfo;
 * choosing a model puts them into the result intent and finishes. The back key closes the deepest
 * open panel first, and a tap on a backdrop closes its own panel.
 */
package cn.elvenia.secondhandcar.Activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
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

public class EvaluateCarSelectActivity extends AppCompatActivity {


    /**
     * Selections made so far; createResultData returns all three. brandInfo also tells the series
     * callback whether its brand is still the current one.
     */
    private NewBrandInfo brandInfo;
    private NewCarSeriesInfo seriesInfo;
    private NewCarModelInfo modelInfo;
    private TextView tvCity;
    private LinearLayout llCity;
    private ListView lvCity;
    private View bgCity;
    private ListView lvArea;
    private View bgArea;
    private boolean isIn = false;
    private SeriesAdapter mSeriesAdapter;
    private ModelAdapter mModelAdapter;
    private RecyclerView mRv;
    private IndexBar indexBar;
    private TextView tvSliderHint;
    private CarAdapter mAdapter;
    private List<NewBrandInfo> brandDatas;
    /**
     * Lists behind the series and model ListViews. Click positions index into them, so each is
     * replaced together with its adapter.
     */
    private List<NewCarSeriesInfo> seriesDatas;
    private List<NewCarModelInfo> modelDatas;
    /**
     * Extra keys under which createResultData stores the three selections in the result intent.
     */
    public static final String KEY_BRAND = "key_brand";
    public static final String KEY_SEIRES = "key_series";
    public static final String KEY_MODEL = "key_model";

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
        indexBar = (IndexBar) findViewById(R.id.indexBar);
        tvSliderHint = (TextView) findViewById(R.id.tvSideBarHint);
        mRv = (RecyclerView) findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(layoutManager);
        mAdapter = new CarAdapter(this);
        mRv.setAdapter(mAdapter);
        // The index bar shares the brand list's layout manager, which lets it move the list to a
        // letter. It also gets tvSliderHint to show the letter being pressed.
        indexBar.setmPressedShowTextView(tvSliderHint)
                .setNeedRealIndex(true)
                .setmLayoutManager(layoutManager);
        // Runs after the adapter and index bar exist, because the request's callback fills both.
        initDatas();

        findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the toolbar back button reports a cancel with no data.
                setResult(RESULT_CANCELED, null);
                finish();
                overridePendingTransition(R.animator.in_from_left, R.animator.out_to_right);
            }
        });


    }

    private void initDatas() {
        final KProgressHUD hud = Tools.showHUD(this);
        RequestManager.instance().getEvaluateBrandBySpell(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object reponseObj, NetException error) {
                // Dismissed before the error check, so a failed or empty response also closes the
                // HUD and leaves the brand list empty.
                hud.dismiss();
                if (error != null || reponseObj == null) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    NewCarBrand newCarBrand = gson.fromJson(reponseObj.toString(), NewCarBrand.class);
                    List<NewBrandInfo> allBrands = new ArrayList<>();
                    // The response groups brands by letter. Each group's spell is copied onto its
                    // brands so that single brands can later supply the header text. Flattening
                    // keeps the groups in response order.
                    for (int i = 0; i < newCarBrand.data.list.size(); i++) {
                        for (int j = 0; j < newCarBrand.data.list.get(i).listone.size(); j++) {
                            newCarBrand.data.list.get(i).listone.get(j).spell = newCarBrand.data.list.get(i).spell;
                        }
                        allBrands.addAll(newCarBrand.data.list.get(i).listone);
                    }
                    List<BrandBean> beans = new ArrayList<>();
                    String flag = "";
                    // Puts a header bean before each run of brands whose spell differs, ignoring
                    // case, from the one before. The header wraps that run's first brand. Example:
                    // groups A{Audi, Acura} and B{BMW} give five beans: head(Audi), Audi, Acura,
                    // head(BMW), BMW.
                    for (int i = 0; i < allBrands.size(); i++) {
                        NewBrandInfo info = allBrands.get(i);
                        if (!info.spell.equalsIgnoreCase(flag)) {
                            beans.add(new BrandBean(info, true));
                            flag = info.spell;
                        }
                        beans.add(new BrandBean(info, false));
                    }
                    indexBar.setSourceDatasAlreadySorted(false);
                    // The index bar and the adapter receive the same bean list, headers included.
                    // invalidate redraws the bar with the new letters.
                    indexBar.setmSourceDatas(beans).invalidate();
                    mAdapter.reset(beans);

                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Called from each brand row's click listener in CarAdapter.
     */
    public void selectCity(NewBrandInfo brandInfo) {
        showTwoLevelPop(brandInfo);
    }

    /**
     * Slides in the series panel and fades in its backdrop, then requests the brand's series.
     * Until the response arrives, lvCity shows no rows.
     */
    private void showTwoLevelPop(final NewBrandInfo brandInfo) {
        tvCity.setText(brandInfo.name);
        // Recorded before the request so the callback below can check whether this brand is still
        // the current one.
        this.brandInfo = brandInfo;
        lvCity.setAdapter(null);
        float start = llCity.getTranslationX();
        // Slides the series panel in. The current translation only chooses the direction inside
        // setTranslationAnimation.
        setTranslationAnimation(llCity, start, true);
        bgCity.setAnimation(setBackgroundAnimation(bgCity, 0, 1, true));
        // A tap on the backdrop slides the series panel out and fades the backdrop away. The
        // listener is replaced on every call, not added.
        bgCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float start = llCity.getTranslationX();
                setTranslationAnimation(llCity, start, false);
                bgCity.setAnimation(setBackgroundAnimation(bgCity, 1, 0, false));
            }
        });
        RequestManager.instance().getEvaluateCarSeriesList(brandInfo.id, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object reponseObj, NetException error) {
                // Drops the response if another brand was tapped after this request went out,
                // comparing by reference, so a late reply cannot fill the panel with the wrong
                // brand's series.
                if (error != null || reponseObj == null || EvaluateCarSelectActivity.this.brandInfo != brandInfo) {
                    return;
                }
                Gson gson = new Gson();
                NewCarSeries newCarSeries = gson.fromJson(reponseObj.toString(), NewCarSeries.class);
                // The list and the adapter are swapped together so TwoLevelClickListener's
                // positions index the list being shown.
                seriesDatas = newCarSeries.data.list;
                mSeriesAdapter = new SeriesAdapter(seriesDatas, EvaluateCarSelectActivity.this);
                lvCity.setAdapter(mSeriesAdapter);
                lvCity.setOnItemClickListener(new TwoLevelClickListener());
            }
        });


    }

    private void showThreeLevelPop(NewCarSeriesInfo seriesInfo) {
        this.seriesInfo = seriesInfo;
        float start = lvArea.getTranslationX();
        setTranslationAnimation(lvArea, start, true);
        // This backdrop fades in from 0.7 alpha, while bgCity fades in from 0.
        bgArea.setAnimation(setBackgroundAnimation(bgArea, 0.7f, 1, true));
        // Returns true for every event, so the whole gesture stays on the backdrop. Only ACTION_UP
        // closes the model list, fades bgArea out and bgCity back in, then removes the listener so
        // it runs once.
        bgArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return true;
                }
                float start = lvArea.getTranslationX();
                setTranslationAnimation(lvArea, start, false);
                bgArea.setAnimation(setBackgroundAnimation(bgArea, 1, 0, false));
                bgCity.setAnimation(setBackgroundAnimation(bgCity, 0f, 1, true));
                bgArea.setOnTouchListener(null);
                return true;
            }
        });
        RequestManager.instance().getEvaluateCarModelList(seriesInfo.id, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object reponseObj, NetException error) {
                if (error != null || reponseObj == null) {
                    return;
                }
                Gson gson = new Gson();
                NewCarMode newCarMode = gson.fromJson(reponseObj.toString(), NewCarMode.class);
                // As with the series list, the model list and its adapter are replaced together,
                // so ThreeLevelClickListener's positions match the rows shown.
                modelDatas = newCarMode.data.list;
                mModelAdapter = new ModelAdapter(modelDatas, EvaluateCarSelectActivity.this);
                lvArea.setAdapter(mModelAdapter);
                lvArea.setOnItemClickListener(new ThreeLevelClickListener());
            }
        });
    }

    /**
     * 平移动画
     */
    private void setTranslationAnimation(final View view, float start, final boolean isIn) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // fromX and toX are fixed offsets; start only picks the branch. Sliding in from a
        // translation below the screen width goes from 240dp right of rest to 0; otherwise it goes
        // from 0 to -240dp. Sliding out goes from 0 to 240dp. Example: start 0 on a 1080px-wide
        // screen with isIn true gives fromX = dip2px(240) and toX = 0.
        float fromX = 0;
        float toX = 0;
        float width = UIUtil.getScreenWidth(this);

        if (isIn) {
            if (start < width) {
                fromX = UIUtil.dip2px(this, 240);
            } else {
                toX = -UIUtil.dip2px(this, 240);
            }
        } else {
            toX = UIUtil.dip2px(this, 240);
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, fromX, toX);
        anim.setDuration(500);
        // Visibility follows the direction. An entering view becomes VISIBLE when the slide
        // starts, and a leaving view becomes GONE when it ends, so a closed panel takes no space
        // or touches.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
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
        anim.start();
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /**
     * 背景渐变
     *
     * @param view     背景
     * @param isIn     是否渐入
     */
    private AlphaAnimation setBackgroundAnimation(final View view, float startAlpha, float endAlpha, final boolean isIn) {
        // Builds the fade but does not start it; callers hand it to View.setAnimation. Visibility
        // is handled as in setTranslationAnimation, over 300 ms instead of 500 ms.
        AlphaAnimation animation = new AlphaAnimation(startAlpha, endAlpha);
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

    private void createResultData() {
        // Reuses the launching intent as the result, so the caller's own extras come back along
        // with the three picks.
        Intent intent = getIntent();
        // modelInfo is set just before this call. brandInfo and seriesInfo hold the brand and
        // series tapped last.
        intent.putExtra(KEY_BRAND, brandInfo);
        intent.putExtra(KEY_SEIRES, seriesInfo);
        intent.putExtra(KEY_MODEL, modelInfo);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.animator.in_from_left, R.animator.out_to_right);
    }


    /**
     * 车系列表点击
     */
    private class TwoLevelClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position matches seriesDatas because mSeriesAdapter was built on that same list.
            showThreeLevelPop(seriesDatas.get(position));
        }
    }

    /**
     * 车型列表点击
     */
    private class ThreeLevelClickListener implements AdapterView.OnItemClickListener {

        public ThreeLevelClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Storing the model and returning at once ends the activity with RESULT_OK.
            modelInfo = modelDatas.get(position);
            createResultData();
        }
    }

    /**
     * Brand list adapter. Header beans show as letter sections (view type 2) and all other beans
     * as brand rows (view type 1).
     */
    class CarAdapter extends BaseRecyclerViewAdapter<BrandBean> {

        public CarAdapter(Context mContext) {
            super(mContext);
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
            // Every view type other than 1 inflates the section layout.
            if (viewType == 1)
                return new CarAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_carbrand, parent, false));
            return new SelectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_brand_section, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            final BrandBean info = get(position);
            if (holder instanceof CarAdapterViewHolder) {
                CarAdapterViewHolder viewHolder = (CarAdapterViewHolder) holder;

                // Visibility is set in both branches so a recycled row never keeps showing the
                // previous brand's logo. The logo is requested at 22dp square.
                if (!TextUtils.isEmpty(info.getNewBrandInfo().imgUrl)) {
                    viewHolder.sdvCar.setVisibility(View.VISIBLE);
                    FrescoUtil.displayImg(viewHolder.sdvCar, Uri.parse(info.getNewBrandInfo().imgUrl), Tools.dip2px(viewHolder.sdvCar.getContext(), 22), Tools.dip2px(viewHolder.sdvCar.getContext(), 22));
                } else {
                    viewHolder.sdvCar.setVisibility(View.GONE);
                }


                viewHolder.tvCarName.setText(info.getNewBrandInfo().name);
                // Rebound on every bind so the click reports the bean at this row's current
                // position.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCity(info.getNewBrandInfo());
                    }
                });

            } else if (holder instanceof SelectViewHolder) {
                ((SelectViewHolder) holder).brandsection.setText(String.valueOf(get(position).getNewBrandInfo().spell));
            }
        }

        /**
         * Holder for brand rows; ButterKnife.bind fills sdvCar and tvCarName from the row view.
         */
        class CarAdapterViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.sdv_car)
            SimpleDraweeView sdvCar;
            @Bind(R.id.tv_car_name)
            TextView tvCarName;

            CarAdapterViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        class SelectViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.brandsection)
            TextView brandsection;

            SelectViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Series list adapter. It keeps the given list by reference and shows each series' name in a
     * single text row.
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
            SeriesViewHolder holder = null;
            // A row is inflated only when no view is offered for recycling. Its TextView is found
            // once and stored in the tag, so later binds only change the text.
            if (convertView == null) {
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
     * Model list adapter. It uses the same row layout and recycling as SeriesAdapter and shows
     * each model's name.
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
            ModelHolder holder = null;
            if (convertView == null) {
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
     * 监听back键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Closes the deepest open level first: the model list (fading bgCity back in), else the
        // series panel, else the activity. The test is visibility, and a panel becomes GONE only
        // when its slide-out ends.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (lvArea.getVisibility() == View.VISIBLE) {
                float start = lvArea.getTranslationX();
                setTranslationAnimation(lvArea, start, false);
                bgArea.setAnimation(setBackgroundAnimation(bgArea, 1, 0, false));
                bgCity.setAnimation(setBackgroundAnimation(bgCity, 0f, 1, true));
                bgArea.setOnTouchListener(null);
            } else if (llCity.getVisibility() == View.VISIBLE) {
                float start = llCity.getTranslationX();
                setTranslationAnimation(llCity, start, false);
                bgCity.setAnimation(setBackgroundAnimation(bgCity, 1, 0, false));
                bgCity.setOnTouchListener(null);
            } else {
                // finish is called without setResult, so the caller receives the activity's
                // default RESULT_CANCELED.
                finish();
            }
            // The key press is consumed in all three cases.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
