/*
 * Shows a full-width city picker with three parts: a three-column grid of fixed hot cities, a
 * province list fetched from the server, and a side panel that slides in with the cities of a
 * tapped province. The constructor inflates and binds the layout, then initView wires the adapters
 * and starts the province request. Tapping a province calls showTwoLevelPop, which animates the
 * panel and its backdrop in and loads that province's cities. Tapping a city or a hot city stores
 * the choice in the curr fields, and createResultData reports it through CityClickListener and
 * dismisses the popup.
 */
package cn.elvenia.secondhandcar.commonui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.Tools.ChineseUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.BaseLoadMoreAdapter;
import cn.elvenia.secondhandcar.adapter.BaseRecyclerViewAdapter;
import cn.elvenia.secondhandcar.adapter.ListItemAdapter;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mcxtzhang.itemdecorationdemo.model.MeiTuanBean;
import mcxtzhang.itemdecorationdemo.utils.CommonAdapter;
import mcxtzhang.itemdecorationdemo.utils.ViewHolder;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class SelectCityPop extends PopupWindow {

    @Bind(R.id.rv_hot)
    RecyclerView rvHot;
    private HotCityAdapter hotCityAdapter;
    @Bind(R.id.rv)
    RecyclerView rv;

    /**
     * Province rows; this stays null until the province request in initDatas succeeds.
     */
    private List<MeiTuanBean> mBodyDatas;
    private MeituanAdapter mAdapter;


    private Activity mActivity;
    @Bind(R.id.bg_city)
    View bgCity;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.lv_city)
    ListView lvCity;
    @Bind(R.id.ll_city)
    LinearLayout llCity;
    @Bind(R.id.lv_area)
    ListView lvArea;
    @Bind(R.id.bg_area)
    View bgArea;
    /**
     * Cities of the province last loaded into the side panel; they are replaced on each accepted
     * response and read by row position in TwoLevelClickListener.
     */
    private List<String> mCityDatas;
    private List<String> mAreaDatas;
    private ListItemAdapter mCityAdapter;
    private ListItemAdapter mAreaAdapter;
    /**
     * The current selection, reported together by createResultData; currProvince also tells a late
     * city-list reply whether it still matches the opened province.
     */
    private String currProvince = "";
    private String currCity = "";
    private String currArea = "";


    private CityClickListener cityClickListener;

    public SelectCityPop(Activity activity) {
        super(activity);
        mActivity = activity;
        // With no activity, or a finishing one, the popup is left without content or bound views,
        // and initView never runs.
        if (mActivity == null || mActivity.isFinishing())
            return;

        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.pop_select_city, null);

        // This must run before initView, which uses the rv and rvHot fields filled in here.
        ButterKnife.bind(this, contentView);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
        setAnimationStyle(R.style.AnimationPopupwindowAlpha);
        setClippingEnabled(true);

        initView();
    }

    public void setCityClickInterface(CityClickListener clickinterface) {
        this.cityClickListener = clickinterface;
    }

    private void initView() {
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        // mBodyDatas is still unset at this point; the adapter gets its rows later through
        // setDatas in initDatas.
        mAdapter = new MeituanAdapter(mActivity, R.layout.cityselect_item, mBodyDatas);
        rv.setAdapter(mAdapter);

        // Three columns, so the nine hot cities below fill three rows.
        rvHot.setLayoutManager(new GridLayoutManager(mActivity, 3));
        hotCityAdapter = new HotCityAdapter(mActivity, rvHot);
        rvHot.setAdapter(hotCityAdapter);

        // A hot-city pick sets the city and clears the province, since a hot city is not tied to
        // the last opened province.
        hotCityAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String item) {
                currProvince = "";
                currCity = item;
                createResultData();
            }
        });

        List<String> list = Arrays.asList("北京", "南京", "杭州", "广州", "郑州", "济南", "沈阳", "太原", "石家庄");
        // The hot list is fixed here and is not fetched from the server.
        hotCityAdapter.reset(list);
        initDatas();
    }

    class HotCityAdapter extends BaseLoadMoreAdapter<String> {

        public HotCityAdapter(Context context, RecyclerView recyclerView) {
            super(context, recyclerView);
        }

        @Override
        public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            // Cells are inflated against the parent without attaching, so the RecyclerView adds
            // them itself.
            return new HotCityHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pop_grid_city, parent, false));
        }

        @Override
        public void onBindNormalViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The position is captured at bind time, and the click listener is replaced on every
            // bind so it reports this row's item.
            final String bean = get(position);
            // Holders of any other type get no text or click handling here.
            if (holder instanceof HotCityHolder) {
                ((HotCityHolder) holder).tvHotCity.setText(bean);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicks are dropped while no item listener is set; initView sets one that
                        // records the hot city.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(holder.itemView, position, bean);
                        }
                    }
                });

            }
        }

        class HotCityHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.tv_hot_city)
            TextView tvHotCity;


            HotCityHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Loads the province names once, behind a progress HUD, and turns each name into a MeiTuanBean
     * whose spell is the name's first letter from ChineseUtil. The HUD is dismissed whatever the
     * outcome. On an error, a null result or a non-list result, the province list gets no rows.
     */
    private void initDatas() {
        final KProgressHUD hud = Tools.showHUD(mActivity);
        RequestManager.instance().getProvincesList(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object resultObject, NetException netException) {
                hud.dismiss();
                if (netException == null && resultObject != null && resultObject instanceof List) {
                    List<String> list = (List<String>) resultObject;
                    // A fresh list is built and handed over through setDatas rather than filling
                    // the old reference.
                    mBodyDatas = new ArrayList<MeiTuanBean>();
                    for (int i = 0; i < list.size(); i++) {
                        String city = list.get(i);
                        MeiTuanBean meitauBean = new MeiTuanBean();
                        meitauBean.setCity(city);
                        meitauBean.setSpell(ChineseUtil.getFirstLetter(city));
                        mBodyDatas.add(meitauBean);
                    }
                    mAdapter.setDatas(mBodyDatas);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Handles a tap in the city list. The row position indexes mCityDatas, which is replaced
     * together with the adapter, so the two stay aligned. currProvince still holds the opened
     * province when the result is reported.
     */
    private class TwoLevelClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            currCity = mCityDatas.get(position);
            createResultData();
        }
    }

    //个列表布局的切换动画
    private void showTwoLevelPop(final String province) {
        // The title and currProvince are set before the request, so the reply check below can spot
        // a stale answer. The panel slides in and the backdrop fades from 0 to 1.
        tvCity.setText(province);
        currProvince = province;

        float startX = llCity.getTranslationX();

        setTranslationAnimation(llCity, startX, true);

        bgCity.setAnimation(setBackgroundAnimation(bgCity, 0 , 1, true));

        // Tapping the backdrop reverses both animations and closes the panel but not the popup;
        // currProvince keeps the province that was opened.
        bgCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float startX = llCity.getTranslationX();

                setTranslationAnimation(llCity, startX, false);

                bgCity.setAnimation(setBackgroundAnimation(bgCity, 1 , 0, false));
            }
        });

        // No HUD is shown for this request, and the previous city list stays in the panel until a
        // reply is accepted.
        RequestManager.instance().getCityList(province, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object resultObject, NetException netException) {
                // A reply counts only if no other province was opened since: open A, then B, and
                // A's late reply is dropped because currProvince is B. The result is cast without
                // a type check.
                if (netException == null && resultObject != null && province.equals(currProvince)) {
                    mCityDatas = (List<String>) resultObject;
                    mCityAdapter = new ListItemAdapter(mCityDatas, mActivity);
                    lvCity.setAdapter(mCityAdapter);
                    lvCity.setOnItemClickListener(new TwoLevelClickListener());

                }
            }
        });
    }


    /**
     * Runs for both hot-city and province-city picks; the popup is dismissed even when no listener
     * is set.
     */
    private void createResultData() {
        if (cityClickListener != null) {
            cityClickListener.selectCity(currProvince, currCity, currArea);
        }
        dismiss();
    }


    /**
     * province is empty for a hot-city pick.
     */
    public interface CityClickListener {
        void selectCity(String province, String city, String area);
    }

    /**
     * 设置布局的动画
     *
     * @param view    移动的布局
     * @param startX  开始点
     * @param flag    是从右到做
     */
    private void setTranslationAnimation(final View view, float startX, final boolean flag) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // startX is overwritten in every branch; the incoming value only chooses between the two
        // show paths.
        float endX = 0;

        float width = UIUtil.getScreenWidth(mActivity);

        // flag true shows the panel; false hides it.
        if (flag) {
            //根据宽度动态添加动画
            if (startX < width) {
                // Slides in from the right. For example, at density 3 it moves from 720 px to 0.
                startX = UIUtil.dip2px(mActivity, 240);
                endX = 0;
            } else {
                // When the panel already sits at or past the screen width, it instead slides from
                // 0 to minus 240 dp.
                startX = -0;
                endX = -UIUtil.dip2px(mActivity, 240);
            }
        } else {
            // Hiding always moves from 0 to 240 dp to the right, whatever the current offset.
            startX = 0;
            endX = UIUtil.dip2px(mActivity, 240);
        }

        ObjectAnimator translation = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, startX, endX);
        translation.setDuration(500);
        // Visibility is switched at the ends, so the panel is visible for the whole slide in and
        // turns GONE only after the slide out completes.
        translation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!flag) view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (flag) view.setVisibility(View.VISIBLE);
            }
        });

        translation.start();

        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /**
     * Builds, but does not start, a 300 ms alpha fade from startX to endX; despite their names,
     * these are alpha values from 0 to 1. With flag true the view becomes visible when the fade
     * starts; with flag false it becomes GONE when the fade ends.
     */
    private AlphaAnimation setBackgroundAnimation(final View view, float startX,float endX, final boolean flag) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(startX , endX);

        alphaAnimation.setDuration(300);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (flag)  view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!flag) view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return alphaAnimation;
    }


    public class MeituanAdapter extends CommonAdapter<MeiTuanBean> {

        public MeituanAdapter(Context context, int layoutId, List<MeiTuanBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final MeiTuanBean cityBean) {
            holder.setText(R.id.tvCity, cityBean.getCity());
            // Checked rows use the orange tip color and the others use the regular tip color; the
            // color is set on both paths because row views are reused.
            if (cityBean.checked) {
                holder.setTextColor(R.id.tvCity, ContextCompat.getColor(mContext, R.color.orange_tip));
            } else {
                holder.setTextColor(R.id.tvCity, ContextCompat.getColor(mContext, R.color.text_tip));
            }

            // A row tap opens the side panel for that province rather than selecting it directly.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showTwoLevelPop(cityBean.getCity());
                }
            });
        }
    }

}
