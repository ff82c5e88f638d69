/*
 * Shows a filterable list of cars for sale under a banner header, and fades in a search bar as the
 * header collapses. Filter state is kept in two places that every control updates together. One is
 * the SearchSellCarParam sent to RequestManager.searchCar; the other is a 13-slot label array
 * whose non-empty entries become removable chips in a FlowLayout. Each change rebuilds the chips
 * and calls refreshData, which restarts paging at page 1; loadMore then continues from the page
 * that the last successful load advanced to. Four header buttons toggle one dropdown panel at a
 * time, each panel is repainted from carParam when it opens, and EventBus can replace the whole
 * parameter set between onCreate and onDestroy.
 */
package cn.elvenia.secondhandcar.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.MainActivity2;
import cn.elvenia.secondhandcar.Tools.TabFragment;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.BrandFliterAdapter;
import cn.elvenia.secondhandcar.adapter.NormalCarAdapter;
import cn.elvenia.secondhandcar.commonui.FliterTipPop;
import cn.elvenia.secondhandcar.event.NormalCarFliterEvent;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.params.SearchSellCarParam;
import cn.elvenia.secondhandcar.model.result.CarResultListInfo;
import cn.elvenia.secondhandcar.model.result.NewBrandInfo;
import cn.elvenia.secondhandcar.model.result.NewCarBrand;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.secondhandcar.widge.HFRecyclerView;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.ui.loadmore.OnLoadMoreListener;

import com.edmodo.rangebar.RangeBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.wefika.flowlayout.FlowLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mcxtzhang.itemdecorationdemo.model.BrandBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on members not declared here, such as mRootView, mPtrLayout, forceRefresh and endRefresh,
 * which come from TabFragment.
 */
public class BuyerNewFragment extends TabFragment {
    /**
     * Request code for the city picker; onActivityResult matches it to read the chosen city name.
     */
    public static final int RESULT_NORMAL_CAR_GO_SELET_CITY = 0xff03;
    /**
     * Static one-shot flag read in onResume: when it is true and the brand button is not selected,
     * the brand panel opens. Every resume clears the flag, whether it acted or not, and the static
     * field is shared by all instances.
     */
    public static boolean SKIP_BRAND = false;
    /**
     * Intent extra key under which the host activity can pass an initial search keyword; read by
     * getKeyKeyword.
     */
    public static String KEY_KEYWORD = "key_keyword";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; onFinanceFliter receives events only between the
        // two.
        EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the inherited onCreateView; the layout id is set first so that
        // it is in place for that call.
        mLayoutId = R.layout.fragment_buyer_2;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // titleBarAlpha holds the last value applied by scrolling, so showing the tab again
            // restores the search bar background and status bar font for the current scroll
            // position.
            setAnyBarAlpha(titleBarAlpha);
        }
    }

    @Bind(R.id.bt_show_num)
    Button btShowNum;

    @Override
    public void onResume() {
        super.onResume();
        // Opens the brand panel through the same toggle the header button uses; the isSelected
        // check keeps the toggle from closing a panel that is already open.
        if (SKIP_BRAND && !mBrandButton.isSelected()) {
            onParamsKeyClick(mBrandButton);
        }
        SKIP_BRAND = false;
        // The city label is refreshed on every resume so it follows carParam.lookCity, including
        // after onFinanceFliter replaced carParam.
        tvAddress.setText(carParam.lookCity);
    }

    @Override
    protected void onNoDestroyViewUpData() {
        // Makes sure a parameter object exists, closes any open dropdown and reloads through
        // forceRefresh with the current filters.
        if (carParam == null) {
            carParam = new SearchSellCarParam();
        }
        hideModalView();
        forceRefresh();
    }


    public String getKeyKeyword(){
        // getStringExtra returns null when the extra is absent, and setupView stores that value
        // as-is in carParam.keyWord and label slot 12.
        return getActivity().getIntent().getStringExtra(KEY_KEYWORD);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinanceFliter(NormalCarFliterEvent carFliterEvent) {
        if (carFliterEvent.carParam!=null){
            carParam = carFliterEvent.carParam;
            conditonList[12] = carParam.keyWord;
            updateFlowLayout();
            refreshData(false);
        }
    }

    /**
     * 更新flowLayout标签
     */
    private void updateFlowLayout() {
        // Chips are rebuilt from scratch, one per non-empty slot in index order, so slot order
        // sets chip order. The reset row shows only if at least one chip exists; for example,
        // slots 2 and 12 filled give two chips and a visible reset row.
        flowLayoutAllFliterItems.removeAllViews();
        boolean isAllSelect = true;

        for (String strCondition : conditonList) {
            if (!TextUtils.isEmpty(strCondition)) {
                isAllSelect = false;
                addLabelView(strCondition);
            }
        }
        if (isAllSelect) {
            llResetPaymentFliter.setVisibility(View.GONE);
        } else {
            llResetPaymentFliter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重置flowLayout标签
     */
    private void resetFlowLayout() {
        // Clears all 13 slots and, through deleteSearchParam, the matching carParam fields,
        // including the keyword and the sort flag. It then reloads once with a progress HUD.
        flowLayoutAllFliterItems.removeAllViews();
        for (int index = 0;index<conditonList.length;index++){
            conditonList[index]="";
            deleteSearchParam(index);
        }
        llResetPaymentFliter.setVisibility(View.GONE);
        refreshData(false);
    }

    @OnClick(R.id.ll_reset_payment_fliter)
    void clickResetFlowCondtion(View view) {
        resetFlowLayout();
    }

    private void addLabelView(final String name) {
        // Inflated with the FlowLayout as parent but with attachToRoot false, so the
        // FlowLayout.LayoutParams set below are the ones in force when addView runs.
        final LinearLayout labelLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.label_tenpay_condition,flowLayoutAllFliterItems,false);
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // 6dp is converted to pixels for the screen density; only the left and top margins are
        // set, which spaces a chip from its left neighbour and from the row above.
        int margin = Tools.dip2px(getActivity(),6f);
        layoutParams.setMargins(margin,margin,0,0);
        labelLayout.setLayoutParams(layoutParams);
        TextView tvName = (TextView) labelLayout.findViewById(R.id.tv_condition_name);
        tvName.setText(name);
        labelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal goes by label text, not by slot. Every slot whose text equals this
                // chip's name is cleared and its carParam fields reset, and refreshData runs once
                // per match. The color and fuel options both labelled 其他 would therefore be
                // removed together by one tap.
                boolean isAllSelect = true;

                for (int index = 0;index<conditonList.length;index++){
                    if (!TextUtils.isEmpty(conditonList[index])){
                        if (conditonList[index].equals(name)){
                            conditonList[index] = "";
                            flowLayoutAllFliterItems.removeView(labelLayout);
                            deleteSearchParam(index);
                            refreshData(false);
                        }
                    }
                    // isAllSelect can only turn false, so after the last iteration the reset row's
                    // visibility reflects whether any slot still holds text.
                    if (!TextUtils.isEmpty(conditonList[index])) {
                        isAllSelect = false;
                    }
                    if (isAllSelect){
                        llResetPaymentFliter.setVisibility(View.GONE);
                    } else {
                        llResetPaymentFliter.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        flowLayoutAllFliterItems.addView(labelLayout);
    }

    /**
     * Maps label slots to carParam fields for chip removal and reset: 0 sort flag, 1 brand, 2
     * price, 3 color, 4 series level, 5 gearbox, 6 age, 7 mileage, 8 displacement, 9 seats, 10
     * fuel, 11 emission, 12 keyword. Range slots clear both bounds. The sort slot returns to flag
     * 0, the default sort row. An index outside 0..12 changes nothing.
     */
    private void deleteSearchParam(int index){
        switch (index) {
            case 0:carParam.flag = 0;break;
            case 1:carParam.appBrandId = "";break;
            case 2:carParam.carAppMinPrice = "";carParam.carAppMaxPrice = "";break;
            case 3:carParam.carColor = "";break;
            case 4:carParam.sellSerieslevel = "";break;
            case 5:carParam.gearboxname = "";break;
            case 6:carParam.startAppTime = "";carParam.endAppTime = "";break;
            case 7:carParam.carAppMinMileage = "";carParam.carAppMaxMileage = "";break;
            case 8:carParam.sellAppMinOutput = ""; carParam.sellAppMaxOutput = "";break;
            case 9:carParam.sellCarseat = "";break;
            case 10:carParam.sellFueltype = "";break;
            case 11:carParam.carEmission = "";break;
            case 12:carParam.keyWord = "";break;
        }
    }
    /**
     * Popup that shows the result count under the panel menu after a successful refresh while the
     * fragment is visible.
     */
    private FliterTipPop fliterTipPop;

    /**
     * Letter index for the brand list; it is filled in updateBrand from the same list the brand
     * adapter shows.
     */
    private IndexBar mIndexBar;

    @Override
    protected void setupView() {
        //沉浸状态栏
        Tools.setStatusBarFill(getActivity(),statusBarFill,ContextCompat.getColor(getContext(),R.color.white));
        Tools.setStatusBarFill(getActivity(),statusBarFill2,ContextCompat.getColor(getContext(),R.color.white));
        // The back arrow is hidden when the host is MainActivity2; onGoHome likewise does nothing
        // there.
        if (getActivity() instanceof MainActivity2) {
            ivBack.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
        }
        rlSearchLayout.setVisibility(View.VISIBLE);
        showCityEmpty(false);
        // The intent keyword seeds both the search parameter and chip slot 12 before the first
        // refresh below.
        carParam.keyWord = getKeyKeyword();
        conditonList[12] = carParam.keyWord;
        fliterTipPop = new FliterTipPop(getActivity());
        // The range bar listeners and STYLE maps must exist before any panel opens, because
        // initSelectStyleView reads them.
        selectStyleView();
        mPriceLeftEdt = (EditText) mRootView.findViewById(R.id.edt_price_left);
        mPriceRightEdt = (EditText) mRootView.findViewById(R.id.edt_price_right);
        // Rebuilt on each setupView, so the map points at the views of the current root.
        // Keys are button ids, and strParam is the price range in 万.
        BUY_PRICE_MAP = new HashMap<Integer, SelectParam>() {
            {
                put(R.id.home_btn_p1000, new SelectParam(null, mRootView.findViewById(R.id.selected_price_p1000)));
                put(R.id.home_btn_p5, new SelectParam("0-5", mRootView.findViewById(R.id.selected_price_p5)));
                put(R.id.home_btn_p10, new SelectParam("5-10", mRootView.findViewById(R.id.selected_price_p10)));
                put(R.id.home_btn_p15, new SelectParam("10-15", mRootView.findViewById(R.id.selected_price_p15)));
                put(R.id.home_btn_p20, new SelectParam("15-20", mRootView.findViewById(R.id.selected_price_p20)));
                put(R.id.home_btn_p30, new SelectParam("20-30", mRootView.findViewById(R.id.selected_price_p30)));
                put(R.id.home_btn_p40, new SelectParam("30-40", mRootView.findViewById(R.id.selected_price_p40)));
                put(R.id.home_btn_p60, new SelectParam("40-60", mRootView.findViewById(R.id.selected_price_p60)));
                put(R.id.home_btn_p60_top, new SelectParam("60-10000", mRootView.findViewById(R.id.selected_price_p60_top)));
            }
        };

        // Sort rows carry their flag in intParam, 0 through 6; the default row is 0, the value
        // deleteSearchParam restores.
        BUY_SORT_MAP = new HashMap<Integer, SelectParam>() {
            {
                put(R.id.home_btn_sort_default, new SelectParam(0, mRootView.findViewById(R.id.selected_sort_default)));
                put(R.id.home_btn_sort_priceup, new SelectParam(1, mRootView.findViewById(R.id.selected_sort_priceup)));
                put(R.id.home_btn_sort_pricedown, new SelectParam(2, mRootView.findViewById(R.id.selected_sort_pricedown)));
                put(R.id.home_btn_sort_ageup, new SelectParam(3, mRootView.findViewById(R.id.selected_sort_ageup)));
                put(R.id.home_btn_sort_agedown, new SelectParam(4, mRootView.findViewById(R.id.selected_sort_agedown)));
                put(R.id.home_btn_sort_mileup, new SelectParam(5, mRootView.findViewById(R.id.selected_sort_mileup)));
                put(R.id.home_btn_sort_miledown, new SelectParam(6, mRootView.findViewById(R.id.selected_sort_miledown)));
            }
        };

        // All dropdown panels start closed behind a hidden shadow view.
        mPanelView.setVisibility(View.GONE);

        mListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new NormalCarAdapter(getActivity(), mListView);
        mListView.setAdapter(mAdapter);
        mListView.addItemDecoration(new HorizontalDividerItemDecoration.Builder
                (getActivity()).size(Tools.dip2px(getActivity(), 1)).colorResId(R.color.backgroundColor).showLastDivider().build());
        // The adapter asks for the next page through this listener; loadMore sends
        // carParam.currentPage as already advanced by the last successful load.
        mAdapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        // This layout manager is passed both to the brand RecyclerView and to the IndexBar below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mBrandListView.setLayoutManager(linearLayoutManager);
        mBrandAdapter = new BrandFliterAdapter(getActivity());
        mBrandListView.setAdapter(mBrandAdapter);
        mBrandAdapter.setBrandFliterListener(new BrandFliterAdapter.BrandFliterClickListener() {
            @Override
            public void brandFliter(String appBrandId, String brandName) {
                //品牌筛选
                onParamsKeyClick(mBrandButton);
                // The brand panel is open when a brand is picked, so the call above closes it. The
                // label slot holds the brand name.
                carParam.appBrandId = appBrandId;
                conditonList[1] = brandName;
                updateFlowLayout();
                refreshData(false);


            }
        });

        TextView tvSideBarHint = (TextView) mRootView.findViewById(R.id.tvSideBarHint);//HintTextView
        mIndexBar = (IndexBar) mRootView.findViewById(R.id.indexBar);//IndexBar
        mIndexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(linearLayoutManager);//设置RecyclerView的LayoutManager
        // Brands load asynchronously; the first car search and the chip rendering run right after,
        // without waiting for them.
        updateBrand();
        forceRefresh();
        updateFlowLayout();

        //滑动监听
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //垂直方向的偏移量  verticalOffset<= 0

                if (verticalOffset == 0) {
                    // Pull-to-refresh is enabled only while the app bar is fully expanded, and the
                    // bar stays transparent there.
                    mPtrLayout.setRefreshEnable(true);
                    setAnyBarAlpha(0);
                } else {
                    mPtrLayout.setRefreshEnable(false);
                    // verticalOffset is zero or negative. For the first 4 pixels the bar stays
                    // transparent; after that alpha grows linearly until the collapse equals
                    // banner height minus search bar height. For example, a 400px banner and a
                    // 100px bar give a 300px span: offset 150 yields 0.5, and 300 or more yields
                    // 1.
                    int offset = Math.abs(verticalOffset);
                    if (offset <= 4) {
                        setAnyBarAlpha(0);
                    } else if (offset <= (sdvTopBanner.getLayoutParams().height - rlSearchLayout.getHeight())) {
                        // The string round trip only turns the ints into floats; dividing floats
                        // avoids integer division, which would give 0 for every offset below the
                        // span.
                        float i1 = Float.parseFloat(String.valueOf(offset));
                        float i2 = Float.parseFloat(String.valueOf(sdvTopBanner.getLayoutParams().height - rlSearchLayout.getHeight()));
                        float result = i1 / i2;
                        setAnyBarAlpha(result);
                    } else {
                        setAnyBarAlpha(1);
                    }


                }
            }
        });
    }

    /**
     * Last alpha applied by setAnyBarAlpha, kept so that onHiddenChanged can restore it when the
     * tab reappears.
     */
    private float titleBarAlpha = 0.0f;

    /**
     * 设置状态栏透明度
     *
     * @param alpha
     */
    private void setAnyBarAlpha(float alpha) {

        // Clamps to 0..1 before the value is stored and turned into a color alpha.
        if (alpha > 1) {
            alpha = 1.0f;
        } else if (alpha < 0) {
            alpha = 0;
        }
        titleBarAlpha = alpha;

        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            // Above 0.75 the status bar is switched to dark font over the near-white fill,
            // otherwise to light font; this happens only where ImmersionBar reports dark font
            // support.
            if (alpha > 0.75) {
                ImmersionBar.with(getActivity())
                        .statusBarDarkFont(true, 0.2f)
                        .init();
            } else {
                ImmersionBar.with(getActivity())
                        .statusBarDarkFont(false)
                        .init();
            }
        }
        // Alpha is mapped onto 0..255; for example, 0.5 gives 127 because the int cast truncates
        // 127.5. The search bar and the status bar fill get the same RGB, so they change together.
        int alphaValue = (int) (255f * alpha);
        rlSearchLayout.setBackgroundColor(Color.argb(alphaValue, 255, 250, 250));
        statusBarFill.setBackgroundColor(Color.argb(alphaValue, 255, 250, 250));
    }

    /**
     * 筛选
     */
    private void selectStyleView() {
        // Car age bar: the tick index is used directly as the value, and the last tick means no
        // upper bound.
        rbCarYear.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex) {
                // While dragging, only the labels change; carParam changes when the thumb is
                // released in onUpListener.
                tvCarYearSmall.setText(String.valueOf(leftPinIndex));
                if ((rightPinIndex + 1) >= rbCarYear.getTickCount()) {
                    tvCarYearBig.setText(String.valueOf("不限"));
                } else {
                    tvCarYearBig.setText(String.valueOf(rightPinIndex));
                }
            }

            @Override
            public void onUpListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex) {
                String carStartTime;
                String carEndTime;
                // Release has three cases. The full span clears both bounds. An open top sends the
                // left index and a fixed upper value of 20. Otherwise both indexes are sent. For
                // example, left 2 with the right thumb on the last tick gives 2 and 20 and the
                // chip 车龄2-20.
                if ((rightPinIndex + 1) >= rbCarYear.getTickCount() && leftPinIndex == 0) {
                    carStartTime = "";
                    carEndTime = "";
                } else if ((rightPinIndex + 1) >= rbCarYear.getTickCount()) {
                    carStartTime = String.valueOf(leftPinIndex);
                    carEndTime = String.valueOf(20);
                } else {
                    carStartTime = String.valueOf(leftPinIndex);
                    carEndTime = String.valueOf(rightPinIndex);
                }

                // Only a real change updates the chip and reloads, so releasing a thumb where it
                // already was sends no request. The equals calls need the stored bounds to be
                // non-null.
                if (!carParam.startAppTime.equals(carStartTime) || !carParam.endAppTime.equals(carEndTime)) {
                    carParam.startAppTime = carStartTime;
                    carParam.endAppTime = carEndTime;
                    if (TextUtils.isEmpty(carStartTime) && TextUtils.isEmpty(carEndTime)) {
                        conditonList[6] = "";
                    } else {
                        conditonList[6] = "车龄" + carParam.startAppTime + "-" + carParam.endAppTime;
                    }
                    updateFlowLayout();
                    refreshData(false);
                }
            }
        });

        // Mileage bar: the tick index is used directly as the value, as on the age bar, but an
        // open top leaves the upper bound empty instead of sending a fixed number.
        rbDistance.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex) {
                tvDistanceSmall.setText(String.valueOf(leftPinIndex));
                if ((rightPinIndex + 1) >= rbDistance.getTickCount()) {
                    tvDistanceBig.setText(String.valueOf("不限"));
                } else {
                    tvDistanceBig.setText(String.valueOf(rightPinIndex));
                }
            }

            @Override
            public void onUpListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex) {
                String carMinMileage;
                String carMaxMileage;
                if ((rightPinIndex + 1) >= rbDistance.getTickCount() && leftPinIndex == 0) {
                    carMinMileage = "";
                    carMaxMileage = "";
                } else if ((rightPinIndex + 1) >= rbDistance.getTickCount()) {
                    carMinMileage = String.valueOf(leftPinIndex);
                    carMaxMileage = "";
                } else {
                    carMinMileage = String.valueOf(leftPinIndex);
                    carMaxMileage = String.valueOf(rightPinIndex);
                }

                if (!carParam.carAppMinMileage.equals(carMinMileage) || !carParam.carAppMaxMileage.equals(carMaxMileage)) {
                    carParam.carAppMinMileage = carMinMileage;
                    carParam.carAppMaxMileage = carMaxMileage;
                    if (TextUtils.isEmpty(carMinMileage) && TextUtils.isEmpty(carMaxMileage)) {
                        conditonList[7] = "";
                    } else {
                        // With an empty upper bound the chip reads, for example, 3-万公里 for left
                        // index 3.
                        conditonList[7] = carMinMileage + "-" + carMaxMileage + "万公里";
                    }
                    updateFlowLayout();
                    refreshData(false);
                }
            }
        });
        // Each displacement tick is 0.5 L, so index 3 both shows and sends 1.5.
        final float f = 0.5f;
        rbDisplacement.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex) {
                tvDisplacementSmall.setText(String.valueOf(leftPinIndex * f));
                if ((rightPinIndex + 1) >= rbDisplacement.getTickCount()) {
                    tvDisplacementBig.setText(String.valueOf("不限"));
                } else {
                    tvDisplacementBig.setText(String.valueOf(rightPinIndex * f));
                }
            }

            @Override
            public void onUpListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex) {
                String carSellAppMinOutput;
                String carSellAppMaxOutput;
                // Same three cases as the age bar, with the open top sent as 20. For example, left
                // index 3 with the right thumb on the last tick gives 1.5 and 20 and the chip
                // 排量1.5-20L.
                if ((rightPinIndex + 1) >= rbDisplacement.getTickCount() && (leftPinIndex == 0)) {
                    carSellAppMinOutput = "";
                    carSellAppMaxOutput = "";
                } else if ((rightPinIndex + 1) >= rbDisplacement.getTickCount()) {
                    carSellAppMinOutput = String.valueOf(leftPinIndex * f);
                    carSellAppMaxOutput = "20";
                } else {
                    carSellAppMinOutput = String.valueOf(leftPinIndex * f);
                    carSellAppMaxOutput = String.valueOf(rightPinIndex * f);
                }
                if (!carParam.sellAppMinOutput.equals(carSellAppMinOutput) || !carParam.sellAppMaxOutput.equals(carSellAppMaxOutput)) {
                    carParam.sellAppMinOutput = carSellAppMinOutput;
                    carParam.sellAppMaxOutput = carSellAppMaxOutput;
                    if (TextUtils.isEmpty(carSellAppMinOutput) && TextUtils.isEmpty(carSellAppMaxOutput)) {
                        conditonList[8] = "";
                    } else {
                        conditonList[8] = "排量" + carSellAppMinOutput + "-" + carSellAppMaxOutput + "L";
                    }
                    updateFlowLayout();
                    refreshData(false);
                }
            }
        });

        // Thumbs start at the full span, which the release handlers treat as no filter.
        rbCarYear.setThumbIndices(0, rbCarYear.getTickCount() - 1);
        rbDistance.setThumbIndices(0, rbDistance.getTickCount() - 1);
        rbDisplacement.setThumbIndices(0, rbDisplacement.getTickCount() - 1);
        // In the style maps each option's own view is view1, so selection is drawn on the tapped
        // view, and the option string is sent unchanged in carParam.
        STYLE_COLOR = new HashMap<Integer, SelectParam>() {
            {
                put(R.id.ll_color_black, new SelectParam("黑色", mRootView.findViewById(R.id.ll_color_black)));
                put(R.id.ll_color_write, new SelectParam("白色", mRootView.findViewById(R.id.ll_color_write)));
                put(R.id.ll_color_silver_gray, new SelectParam("银灰色", mRootView.findViewById(R.id.ll_color_silver_gray)));
                put(R.id.ll_color_dark_grey, new SelectParam("深灰色", mRootView.findViewById(R.id.ll_color_dark_grey)));
                put(R.id.ll_color_red, new SelectParam("红色", mRootView.findViewById(R.id.ll_color_red)));
                put(R.id.ll_color_orange, new SelectParam("橙色", mRootView.findViewById(R.id.ll_color_orange)));
                put(R.id.ll_color_green, new SelectParam("绿色", mRootView.findViewById(R.id.ll_color_green)));
                put(R.id.ll_color_blue, new SelectParam("蓝色", mRootView.findViewById(R.id.ll_color_blue)));
                put(R.id.ll_color_brown_tan, new SelectParam("棕褐色", mRootView.findViewById(R.id.ll_color_brown_tan)));
                put(R.id.ll_color_purple, new SelectParam("紫色", mRootView.findViewById(R.id.ll_color_purple)));
                put(R.id.ll_color_champagne, new SelectParam("香槟色", mRootView.findViewById(R.id.ll_color_champagne)));
                put(R.id.ll_color_yellow, new SelectParam("黄色", mRootView.findViewById(R.id.ll_color_yellow)));
                put(R.id.ll_color_other, new SelectParam("其他", mRootView.findViewById(R.id.ll_color_other)));
            }
        };
        STYLE_MODELS = new HashMap<Integer, SelectParam>() {
            {
                put(R.id.tv_suv, new SelectParam("SUV", mRootView.findViewById(R.id.tv_suv)));
                put(R.id.tv_mpv, new SelectParam("MPV", mRootView.findViewById(R.id.tv_mpv)));
                put(R.id.tv_roadster, new SelectParam("跑车", mRootView.findViewById(R.id.tv_roadster)));
                put(R.id.tv_car, new SelectParam("轿车", mRootView.findViewById(R.id.tv_car)));
                put(R.id.tv_trunck, new SelectParam("皮卡", mRootView.findViewById(R.id.tv_trunck)));
                put(R.id.tv_van, new SelectParam("面包", mRootView.findViewById(R.id.tv_van)));
            }
        };
        STYLE_GEAR_BOX = new HashMap<Integer, SelectParam>() {
            {
                put(R.id.tv_gear_box_automatic, new SelectParam("自动", mRootView.findViewById(R.id.tv_gear_box_automatic)));
                put(R.id.tv_gear_box_manual, new SelectParam("手动", mRootView.findViewById(R.id.tv_gear_box_manual)));
            }
        };
        STYLE_SEAT = new HashMap<Integer, SelectParam>() {
            {
                put(R.id.tv_seat_1, new SelectParam("2座", mRootView.findViewById(R.id.tv_seat_1)));
                put(R.id.tv_seat_2, new SelectParam("4-5座", mRootView.findViewById(R.id.tv_seat_2)));
                put(R.id.tv_seat_3, new SelectParam("5座以上", mRootView.findViewById(R.id.tv_seat_3)));
            }
        };
        STYLE_FUEL = new HashMap<Integer, SelectParam>() {
            {
                put(R.id.tv_fuel_1, new SelectParam("汽油", mRootView.findViewById(R.id.tv_fuel_1)));
                put(R.id.tv_fuel_2, new SelectParam("柴油", mRootView.findViewById(R.id.tv_fuel_2)));
                put(R.id.tv_fuel_3, new SelectParam("电动", mRootView.findViewById(R.id.tv_fuel_3)));
                put(R.id.tv_fuel_4, new SelectParam("油电混合", mRootView.findViewById(R.id.tv_fuel_4)));
                put(R.id.tv_fuel_5, new SelectParam("其他", mRootView.findViewById(R.id.tv_fuel_5)));
            }
        };
        STYLE_DISCHARGE = new HashMap<Integer, SelectParam>() {
            {
                put(R.id.tv_discharge_1, new SelectParam("国一", mRootView.findViewById(R.id.tv_discharge_1)));
                put(R.id.tv_discharge_2, new SelectParam("国二", mRootView.findViewById(R.id.tv_discharge_2)));
                put(R.id.tv_discharge_3, new SelectParam("国三", mRootView.findViewById(R.id.tv_discharge_3)));
                put(R.id.tv_discharge_4, new SelectParam("国四", mRootView.findViewById(R.id.tv_discharge_4)));
                put(R.id.tv_discharge_5, new SelectParam("国五", mRootView.findViewById(R.id.tv_discharge_5)));
                put(R.id.tv_discharge_6, new SelectParam("欧1", mRootView.findViewById(R.id.tv_discharge_6)));
                put(R.id.tv_discharge_7, new SelectParam("欧2", mRootView.findViewById(R.id.tv_discharge_7)));
                put(R.id.tv_discharge_8, new SelectParam("欧3", mRootView.findViewById(R.id.tv_discharge_8)));
                put(R.id.tv_discharge_9, new SelectParam("欧4", mRootView.findViewById(R.id.tv_discharge_9)));
                put(R.id.tv_discharge_10, new SelectParam("欧5", mRootView.findViewById(R.id.tv_discharge_10)));
            }
        };
    }

    /**
     * Repaints the series-level panel from carParam every time it opens, so it shows filters
     * changed elsewhere, such as by chip removal, a reset or an incoming event.
     */
    private void initSelectStyleView() {
        if (carParam == null) {
            carParam = new SearchSellCarParam();
        }
        selectStyleView(rbCarYear, carParam.startAppTime, carParam.endAppTime);
        selectStyleView(rbDistance, carParam.carAppMinMileage, carParam.carAppMaxMileage);
        selectStyleView(rbDisplacement, carParam.sellAppMinOutput, carParam.sellAppMaxOutput);
        selectStyleView(carParam.carColor, STYLE_COLOR);
        selectStyleView(carParam.sellSerieslevel, STYLE_MODELS);
        selectStyleView(carParam.gearboxname, STYLE_GEAR_BOX);
        selectStyleView(carParam.sellCarseat, STYLE_SEAT);
        selectStyleView(carParam.sellFueltype, STYLE_FUEL);
        selectStyleView(carParam.carEmission, STYLE_DISCHARGE);
    }

    private void selectStyleView(String strParam, HashMap<Integer, SelectParam> style) {
        for (SelectParam selectParam : style.values()) {
            // Only the option whose string equals the parameter is selected; an empty or unknown
            // value deselects every option.
            if (!TextUtils.isEmpty(strParam) && strParam.equals(selectParam.strParam)) {
                selectParam.view1.setSelected(true);
            } else {
                selectParam.view1.setSelected(false);
            }
        }
    }

    private void selectStyleView(RangeBar rangeBar, String rangeBarMin, String rangeBarMax) {
        // If either bound is empty the thumbs go to the full span; this includes the open-top
        // mileage case, where only the lower bound is set.
        if (TextUtils.isEmpty(rangeBarMin) || TextUtils.isEmpty(rangeBarMax)) {
            rangeBar.setThumbIndices(0, rangeBar.getTickCount() - 1);
            return;
        }
        int indexBarMin = 0;
        int indexBarMax = Integer.MAX_VALUE;
        try {
            // Displacement strings are litres and are turned back into tick indexes by multiplying
            // by 10 and dividing by 5, that is by 2: 1.5 gives index 3, and the open-top 20 gives
            // 40, which the clamp below limits to the bar.
            if (rangeBar == rbDisplacement) {
                float minMount = Float.parseFloat(rangeBarMin);
                float maxMount = Float.parseFloat(rangeBarMax);
                indexBarMin = (int) (minMount * 10f / 5);
                indexBarMax = (int) (maxMount * 10f / 5);
            } else {
                indexBarMin = Integer.parseInt(rangeBarMin);
                indexBarMax = Integer.parseInt(rangeBarMax);
            }
        } catch (Exception e) {
            indexBarMin = 0;
        }
        int tickCount = rangeBar.getTickCount();
        // Out-of-range indexes are clamped to the bar ends. For example, an age upper bound of 20
        // on a bar with fewer than 21 ticks lands on the last tick, which the bar labels 不限.
        if (indexBarMin < 0 || indexBarMin >= tickCount) {
            indexBarMin = 0;
        }

        if (indexBarMax < 0 || indexBarMax >= tickCount) {
            indexBarMax = tickCount - 1;
        }
        rangeBar.setThumbIndices(indexBarMin, indexBarMax);
    }

    /**
     * Option maps for the series-level panel groups, keyed by view id and rebuilt in
     * selectStyleView.
     */
    HashMap<Integer, SelectParam> STYLE_COLOR;
    HashMap<Integer, SelectParam> STYLE_MODELS;
    HashMap<Integer, SelectParam> STYLE_GEAR_BOX;
    HashMap<Integer, SelectParam> STYLE_SEAT;
    HashMap<Integer, SelectParam> STYLE_FUEL;
    HashMap<Integer, SelectParam> STYLE_DISCHARGE;

    @OnClick({R.id.ll_color_black, R.id.ll_color_other, R.id.ll_color_write, R.id.ll_color_silver_gray, R.id.ll_color_dark_grey, R.id.ll_color_red, R.id.ll_color_orange, R.id.ll_color_green, R.id.ll_color_blue, R.id.ll_color_brown_tan, R.id.ll_color_purple, R.id.ll_color_champagne, R.id.ll_color_yellow})
    void styleColorClick(View view) {
        // One choice per group: every other option is deselected. Tapping the selected option
        // clears the color filter and slot 3; tapping another option selects it and stores its
        // string in both places.
        for (SelectParam selectParam : STYLE_COLOR.values()) {
            if (view != selectParam.view1) {
                selectParam.view1.setSelected(false);
            } else if (view.isSelected()) {
                view.setSelected(false);
                carParam.carColor = "";
                conditonList[3] = "";
            } else {
                view.setSelected(true);
                carParam.carColor = selectParam.strParam;
                conditonList[3] = selectParam.strParam;
            }
        }
        // Reloads after every tap, including a deselection, so the count on the show button
        // follows each change.
        updateFlowLayout();
        refreshData(false);

    }

    @OnClick({R.id.tv_suv, R.id.tv_mpv, R.id.tv_roadster, R.id.tv_car, R.id.tv_trunck, R.id.tv_van})
    void styleModelsClick(View view) {
        // Same one-choice toggle as the color group, writing sellSerieslevel and slot 4.
        for (SelectParam selectParam : STYLE_MODELS.values()) {
            if (view != selectParam.view1) {
                selectParam.view1.setSelected(false);
            } else if (view.isSelected()) {
                view.setSelected(false);
                carParam.sellSerieslevel = "";
                conditonList[4] = "";
            } else {
                view.setSelected(true);
                carParam.sellSerieslevel = selectParam.strParam;
                conditonList[4] = selectParam.strParam;
            }
        }
        updateFlowLayout();
        refreshData(false);
    }

    @OnClick({R.id.tv_gear_box_automatic, R.id.tv_gear_box_manual})
    void styleGearBoxClick(View view) {
        // Same one-choice toggle, writing gearboxname and slot 5.
        for (SelectParam selectParam : STYLE_GEAR_BOX.values()) {
            if (view != selectParam.view1) {
                selectParam.view1.setSelected(false);
            } else if (view.isSelected()) {
                view.setSelected(false);
                carParam.gearboxname = "";
                conditonList[5] = "";
            } else {
                view.setSelected(true);
                carParam.gearboxname = selectParam.strParam;
                conditonList[5] = selectParam.strParam;
            }
        }
        updateFlowLayout();
        refreshData(false);
    }

    @OnClick({R.id.tv_seat_1, R.id.tv_seat_2, R.id.tv_seat_3})
    void styleSeatClick(View view) {
        // Same one-choice toggle, writing sellCarseat and slot 9.
        for (SelectParam selectParam : STYLE_SEAT.values()) {
            if (view != selectParam.view1) {
                selectParam.view1.setSelected(false);
            } else if (view.isSelected()) {
                view.setSelected(false);
                carParam.sellCarseat = "";
                conditonList[9] = "";
            } else {
                view.setSelected(true);
                carParam.sellCarseat = selectParam.strParam;
                conditonList[9] = selectParam.strParam;
            }
        }
        updateFlowLayout();
        refreshData(false);
    }

    @OnClick({R.id.tv_fuel_1, R.id.tv_fuel_2, R.id.tv_fuel_3, R.id.tv_fuel_4, R.id.tv_fuel_5})
    void styleFuelClick(View view) {
        // Same one-choice toggle, writing sellFueltype and slot 10.
        for (SelectParam selectParam : STYLE_FUEL.values()) {
            if (view != selectParam.view1) {
                selectParam.view1.setSelected(false);
            } else if (view.isSelected()) {
                view.setSelected(false);
                carParam.sellFueltype = "";
                conditonList[10] = "";
            } else {
                view.setSelected(true);
                carParam.sellFueltype = selectParam.strParam;
                conditonList[10] = selectParam.strParam;
            }
        }
        updateFlowLayout();
        refreshData(false);
    }

    @OnClick({R.id.tv_discharge_1, R.id.tv_discharge_2, R.id.tv_discharge_3, R.id.tv_discharge_4, R.id.tv_discharge_5, R.id.tv_discharge_6, R.id.tv_discharge_7, R.id.tv_discharge_8, R.id.tv_discharge_9, R.id.tv_discharge_10})
    void styleDischargeClick(View view) {
        // Same one-choice toggle, writing carEmission and slot 11.
        for (SelectParam selectParam : STYLE_DISCHARGE.values()) {
            if (view != selectParam.view1) {
                selectParam.view1.setSelected(false);
            } else if (view.isSelected()) {
                view.setSelected(false);
                carParam.carEmission = "";
                conditonList[11] = "";
            } else {
                view.setSelected(true);
                carParam.carEmission = selectParam.strParam;
                conditonList[11] = selectParam.strParam;
            }
        }
        updateFlowLayout();
        refreshData(false);
    }

    @OnClick(R.id.bt_show_num)
    void btShowNum(View view) {
        // Only closes the panel; the results were already reloaded as each option was tapped, so
        // no request is sent here.
        setButtonState(mSeriesLevelButton, false);
        hideModalView();
    }

    /**
     * One selectable option. strParam holds the value for string filters and price ranges;
     * intParam holds the sort flag and is -1 when the option is built from a string; view1 is the
     * view whose state shows the selection. The price entry with a null string means no price
     * limit.
     */
    private class SelectParam {
        public String strParam;
        public int intParam;
        public View view1;

        public SelectParam(String str, View V) {
            this(str, -1, V);
        }

        public SelectParam(int i, View V) {
            this(null, i, V);
        }

        public SelectParam(String str, int i, View V) {
            strParam = str;
            intParam = i;
            view1 = V;
        }
    }

    // 品牌
    @Bind(R.id.img_all_brand)
    ImageView mBrandImg;
    @Bind(R.id.button_all_brand)
    Button mBrandButton;
    @Bind(R.id.brand_panel)
    View mBrandPanel;
    @Bind(R.id.brand_list)
    RecyclerView mBrandListView;
    protected BrandFliterAdapter mBrandAdapter;

    // 价格面板
    @Bind(R.id.img_all_price)
    ImageView mPriceImg;
    @Bind(R.id.button_all_price)
    Button mPriceButton;
    @Bind(R.id.price_panel)
    View mPricePanel;
    private EditText mPriceLeftEdt;
    private EditText mPriceRightEdt;

    // 排序面板
    @Bind(R.id.img_all_sort)
    ImageView mSortImg;
    @Bind(R.id.button_all_sort)
    Button mSortButton;
    @Bind(R.id.sort_panel)
    View mSortPanel;

    // 车系
    @Bind(R.id.img_all_model)
    ImageView mSeriesLevelImg;
    @Bind(R.id.button_all_model)
    Button mSeriesLevelButton;
    @Bind(R.id.serieslevel_panel)
    View mSeriesLevelPanel;

    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @Bind(R.id.status_bar_fill)
    View statusBarFill;
    @Bind(R.id.ll_search)
    View mSearchView;

    //** View state param *//
    @Bind(R.id.panel_view)
    View mPanelView;

    @Bind(R.id.list)
    HFRecyclerView mListView;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.panel_menu)
    View panelMenu;

    @Bind(R.id.rangebar_car_year)
    RangeBar rbCarYear;
    @Bind(R.id.rangebar_distance)
    RangeBar rbDistance;
    @Bind(R.id.rangebar_displacement)
    RangeBar rbDisplacement;

    @Bind(R.id.tv_car_year_small)
    TextView tvCarYearSmall;
    @Bind(R.id.tv_car_year_big)
    TextView tvCarYearBig;
    @Bind(R.id.tv_distance_small)
    TextView tvDistanceSmall;
    @Bind(R.id.tv_distance_big)
    TextView tvDistanceBig;
    @Bind(R.id.tv_displacement_small)
    TextView tvDisplacementSmall;
    @Bind(R.id.tv_displacement_big)
    TextView tvDisplacementBig;
    @Bind(R.id.flowLayout_all_fliter_items)
    FlowLayout flowLayoutAllFliterItems;
    @Bind(R.id.ll_reset_payment_fliter)
    LinearLayout llResetPaymentFliter;
    @Bind(R.id.sdv_top_banner)
    SimpleDraweeView sdvTopBanner;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.status_bar_fill_2)
    View statusBarFill2;
    @Bind(R.id.rl_search_layout)
    RelativeLayout rlSearchLayout;
    @Bind(R.id.rl_no_search_car)
    RelativeLayout rlNoSearchCar;
    @Bind(R.id.rl_empty_no_city_car)
    RelativeLayout rlEmptyNoCityCar;

    private static HashMap<Integer, String> BUY_BRAND_MAP = new HashMap<Integer, String>() {
        {
            put(R.id.home_btn_audi, "1");
            put(R.id.home_btn_bmw, "9");
            put(R.id.home_btn_vw, "30");
            put(R.id.home_btn_honda, "12");
            put(R.id.home_btn_benz, "6");
            put(R.id.home_btn_hyndai, "129");
            put(R.id.home_btn_nissan, "107");
            put(R.id.home_btn_toyota, "38");
            put(R.id.home_btn_all, "0");
            put(R.id.home_btn_buick, "7");
        }
    };


    /**
     * The search request in use; onFinanceFliter may replace it, and its currentPage field tracks
     * paging across refreshData and loadMore.
     */
    protected SearchSellCarParam carParam = new SearchSellCarParam();
    /**
     * Chip text per filter slot, indexed as in deleteSearchParam. The array starts as all null,
     * which TextUtils.isEmpty treats the same as empty, meaning the filter is off.
     */
    private String[] conditonList = new String[13];
    private static final float DISPLACEMENT_SCALE = 0.5f;

    private HashMap<Integer, SelectParam> BUY_PRICE_MAP;
    private HashMap<Integer, SelectParam> BUY_SORT_MAP;
    private NormalCarAdapter mAdapter;
    /**
     * HUD for filter-driven reloads; refreshData dismisses one that is still showing before it
     * creates the next.
     */
    private KProgressHUD mProgressHUD;

    @OnClick({R.id.home_btn_p1000, R.id.home_btn_p5, R.id.home_btn_p10, R.id.home_btn_p15, R.id.home_btn_p20, R.id.home_btn_p30, R.id.home_btn_p40, R.id.home_btn_p60, R.id.home_btn_p60_top})
    void onPriceClick(View view) {
        // The price panel is open when these presets are tapped, so this toggle closes it.
        onParamsKeyClick(mPriceButton);
        SelectParam selectParam = BUY_PRICE_MAP.get(view.getId());
        if (!TextUtils.isEmpty(selectParam.strParam)) {
            // Preset strings are split on the dash into the two bounds. For example, 5-10 gives
            // min 5, max 10 and the chip 价格5-10万; the top preset 60-10000 sends 10000 as max.
            String[] prices = selectParam.strParam.split("-");
            carParam.carAppMinPrice = prices[0];
            carParam.carAppMaxPrice = prices[1];
            conditonList[2] = "价格" + selectParam.strParam + "万";
        } else {
            // 不限价格：清除价格条件
            carParam.carAppMinPrice = "";
            carParam.carAppMaxPrice = "";
            conditonList[2] = "";
        }
        for (Integer key : BUY_PRICE_MAP.keySet()) {
            System.out.println("Key = " + key);
            if (key == view.getId()) {
                view.setSelected(true);
                if (((ViewGroup) view).getChildAt(0) instanceof TextView) {
                    ((TextView) ((ViewGroup) view).getChildAt(0)).setTextColor(
                            ContextCompat.getColor(getActivity(), R.color.orange_tip));
                }
            } else {
                view.setSelected(false);
                if (((ViewGroup) view).getChildAt(0) instanceof TextView) {
                    ((TextView) ((ViewGroup) view).getChildAt(0)).setTextColor(
                            ContextCompat.getColor(getActivity(), R.color.font3));
                }
            }
        }
        updateFlowLayout();
        refreshData(false);
    }

    @OnClick({R.id.iv_price_back, R.id.bt_price_confirm})
    void onPriceBackAndConfirmClick(View view) {
        if (view.getId() == R.id.bt_price_confirm) {
            String minPrice = mPriceLeftEdt.getText().toString().trim();
            String maxPrice = mPriceRightEdt.getText().toString().trim();

            // Both boxes must be filled. Non-integer text throws NumberFormatException, which is
            // only logged, so the filters and the open panel stay unchanged.
            if (minPrice.length() > 0 && maxPrice.length() > 0) {
                try {
                    int minPriceInt = Integer.parseInt(minPrice);
                    int maxPriceInt = Integer.parseInt(maxPrice);
                    String text;
                    // Reversed bounds are swapped: entering 20 and 5 gives min 5, max 20 and the
                    // chip 价格5-20万.
                    if (minPriceInt > maxPriceInt) {
                        text = maxPrice + "-" + minPrice;
                        carParam.carAppMinPrice = maxPrice;
                        carParam.carAppMaxPrice = minPrice;
                    } else {
                        text = minPrice + "-" + maxPrice;
                        carParam.carAppMinPrice = minPrice;
                        carParam.carAppMaxPrice = maxPrice;
                    }
                    // The panel closes only after a valid entry.
                    onParamsKeyClick(mPriceButton);

                    conditonList[2] = "价格" + text + "万";
                    updateFlowLayout();
                    refreshData(false);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                Tools.showToast(getContext(), "请输入价格");
            }

        } else if (view.getId() == R.id.iv_price_back) {
            // Back closes the price panel without changing any filter.
            onParamsKeyClick(mPriceButton);
        }
    }

    @OnClick({R.id.home_btn_sort_default, R.id.home_btn_sort_priceup, R.id.home_btn_sort_pricedown, R.id.home_btn_sort_ageup, R.id.home_btn_sort_agedown, R.id.home_btn_sort_mileup, R.id.home_btn_sort_miledown})
    void onSortClick(RelativeLayout view) {
        // The sort panel closes first. The flag comes from the tapped row's intParam, and the chip
        // takes the text of the row's first TextView, so choosing the default sort also shows a
        // chip.
        onParamsKeyClick(mSortButton);
        SelectParam selectParam = BUY_SORT_MAP.get(view.getId());
        carParam.flag = (selectParam.intParam);
        if (view.getChildAt(0) != null && view.getChildAt(0) instanceof TextView) {
            conditonList[0] = (((TextView) view.getChildAt(0)).getText().toString());
            ((TextView) view.getChildAt(0)).setSelected(true);
        }
        updateFlowLayout();
        refreshData(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city picker result is handled; a cancelled result or one without data leaves
        // the city unchanged.
        switch (requestCode) {
            case RESULT_NORMAL_CAR_GO_SELET_CITY:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String cityName = data.getStringExtra("CITYNAME");
                    updateCity(cityName);
                }
                break;
        }
    }

    @OnClick(R.id.ll_search)
    void searchClick() {
        // Search needs a login. Without one, the login screen opens with request code 1001, which
        // onActivityResult does not handle.
        if (!MainLogic.instance().getDataManager().isLogin()) {
            presentActivity(new Intent(getActivity(), NewLoginActivity.class), 1001);
        } else {
            pushActivity(new Intent(getActivity(), SearchActivity.class));
        }
    }

    @OnClick(R.id.ll_address)
    void addressClick(View view) {
        // The chosen city returns through onActivityResult under RESULT_NORMAL_CAR_GO_SELET_CITY.
        NewSelectCityActivity.goActivity(this, RESULT_NORMAL_CAR_GO_SELET_CITY, false);
    }

    /**
     * 重置
     * @param view
     */
    @OnClick(R.id.tv_re)
    void reSearch(View view) {
        resetFlowLayout();
    }

    @Override
    protected void beginRefresh() {
        super.beginRefresh();
        // Pull-to-refresh passes true, so no HUD is shown on top of the pull indicator.
        refreshData(true);
    }

    private void refreshData(boolean isUDR) {
        // Each refresh restarts at page 1, and success advances currentPage so that loadMore
        // fetches the next page. With 3 pages: refresh leaves 2, the first load fetches 2 and
        // leaves 3, the next fetches 3 and then stops.
        carParam.currentPage = 1;

        if (!isUDR) {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            mProgressHUD = Tools.createHUD(getContext());
            mProgressHUD.show();
        }

        RequestManager.instance().searchCar(carParam, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException e) {
                endRefresh();
                // The HUD is dismissed only while the activity is alive, and the reference is
                // cleared once it is dismissed.
                if (mProgressHUD != null && getActivity() != null && !getActivity().isFinishing()) {
                    if (mProgressHUD.isShowing()) {
                        mProgressHUD.dismiss();
                        mProgressHUD = null;
                    }
                }
                // A null bound button means the views are gone, so the response is dropped before
                // any view is touched.
                if (btShowNum == null) {
                    return;
                }
                if (response != null && e == null) {
                    showCityEmpty(false);
                    JsonObject fanResponse = (JsonObject) response;
                    JsonObject data = fanResponse.getAsJsonObject("data");
                    Gson gson = new Gson();
                    CarResultListInfo carResultListInfo = gson.fromJson(data, CarResultListInfo.class);
                    if (TextUtils.isEmpty(carResultListInfo.pic)) {
                        sdvTopBanner.setVisibility(View.GONE);
                    } else {
                        sdvTopBanner.setVisibility(View.VISIBLE);
                        sdvTopBanner.setImageURI(Uri.parse(carResultListInfo.pic));
                    }
                    // reset replaces the list contents with this first page.
                    mAdapter.reset(carResultListInfo.list);
                    // paginginator.items is the total number of matches, while list holds only
                    // this page.
                    mTotalCar = String.valueOf(carResultListInfo.paginginator.items);
                    if (btShowNum != null) {
                        if (carResultListInfo.list.size() > 0) {
                            btShowNum.setText("已为您找到" + mTotalCar + "辆车");
                            if (fliterTipPop != null && isVisible()) {
                                fliterTipPop.setText(carResultListInfo.paginginator.items);
                                fliterTipPop.showAsDropDown(panelMenu);
                            }
                        } else {
                            btShowNum.setText("暂时未找到该车型");
                        }
                    }

                    if (carResultListInfo.list.size() <= 0) {
                        showEmpty(true);
                    } else {
                        showEmpty(false);
                    }
                    // pages is the total page count; more data is offered only while the page just
                    // loaded is below it.
                    if (carParam.currentPage < carResultListInfo.paginginator.pages) {
                        mAdapter.setHaveMoreData(true);
                        carParam.currentPage += 1;
                    } else {
                        mAdapter.setHaveMoreData(false);
                    }

                } else {
                    // Error code 2 switches to the no-cars-in-city view. Code 200 is treated as no
                    // results and empties the list. Any other code shows an error toast and keeps
                    // the current list.
                    if (e.getCode() == 2) {
                        showCityEmpty(true);
                    } else if (e.getCode() == 200) {
                        mAdapter.clear();
                        mAdapter.setHaveMoreData(false);
                        if (btShowNum != null) {
                            btShowNum.setText("暂时未找到该车型");
                        }
                    } else {
                        Tools.showErrorToast(getContext(), e);

                    }
                }
            }
        });
    }

    /**
     * Swaps the list for the rlNoSearchCar placeholder sized to the pull layout's measured height;
     * the pull layout stays visible so it can still be pulled. Returns early when the views are
     * gone.
     */
    private void showEmpty(boolean isShow) {
        if (rlNoSearchCar == null || mListView == null) {
            return;
        }
        if (isShow) {
            rlNoSearchCar.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = rlNoSearchCar.getLayoutParams();
            layoutParams.height = mPtrLayout.getMeasuredHeight();
            mPtrLayout.setVisibility(View.VISIBLE);
        } else {
            rlNoSearchCar.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mPtrLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The city-level empty state hides the whole pull layout, list included, and shows
     * rlEmptyNoCityCar instead.
     */
    private void showCityEmpty(boolean isShow) {
        if (rlEmptyNoCityCar == null || mPtrLayout == null) {
            return;
        }
        if (isShow) {
            rlEmptyNoCityCar.setVisibility(View.VISIBLE);
            mPtrLayout.setVisibility(View.GONE);
        } else {
            rlEmptyNoCityCar.setVisibility(View.GONE);
            mPtrLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends carParam with the page already advanced by the previous load. A non-empty page is
     * appended and advances paging the same way refreshData does; an empty page or any error turns
     * off further loading.
     */
    private void loadMore() {
        RequestManager.instance().searchCar(carParam, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException e) {
                if (response != null && e == null) {
                    JsonObject fanResponse = (JsonObject) response;
                    JsonObject data = fanResponse.getAsJsonObject("data");
                    Gson gson = new Gson();
                    CarResultListInfo carResultListInfo = gson.fromJson(data, CarResultListInfo.class);
                    if (carResultListInfo.list != null && carResultListInfo.list.size() > 0) {
                        mAdapter.addAll(carResultListInfo.list);
                        if (carParam.currentPage < carResultListInfo.paginginator.pages) {
                            mAdapter.setHaveMoreData(true);
                            carParam.currentPage += 1;
                        } else {
                            mAdapter.setHaveMoreData(false);
                        }

                    } else {
                        mAdapter.notifyDataSetChanged();
                        mAdapter.setHaveMoreData(false);
                    }
                } else {
                    if (e.getCode() == 200) {
                        if (btShowNum != null) {
                            btShowNum.setText("暂时未找到该车型");
                        }
                        mAdapter.notifyDataSetChanged();
                        mAdapter.setHaveMoreData(false);
                    } else {
                        Tools.showErrorToast(getContext(), e);
                        mAdapter.notifyDataSetChanged();
                        mAdapter.setHaveMoreData(false);
                    }

                }
            }
        });
    }

    /**
     * Gives a header button and the second child of its parent the same selected state; returns
     * early when nothing would change.
     */
    private void setButtonState(View view, boolean state) {
        if (view.isSelected() == state) {
            return;
        }
        view.setSelected(state);
        ((ViewGroup) view.getParent()).getChildAt(1).setSelected(state);
    }

    /**
     * Hides the shadow view with the panels inside it and deselects all four header buttons.
     */
    private void hideModalView() {
        mPanelView.setVisibility(View.GONE);
        setButtonState(mPriceButton, false);
        setButtonState(mBrandButton, false);
        setButtonState(mSeriesLevelButton, false);
        setButtonState(mSortButton, false);
    }

    private void showPriceView() {
        // The price panel is repainted from carParam before it is shown, so the preset highlight
        // and the text boxes match the current bounds.
        initPriceViewState(carParam.carAppMinPrice, carParam.carAppMaxPrice);
        mPanelView.setVisibility(View.VISIBLE);
        mBrandPanel.setVisibility(View.GONE);
        mSortPanel.setVisibility(View.GONE);
        mSeriesLevelPanel.setVisibility(View.GONE);
        mPricePanel.setVisibility(View.VISIBLE);
    }

    private void showBrandView() {
        mPanelView.setVisibility(View.VISIBLE);
        mBrandPanel.setVisibility(View.VISIBLE);
        mSortPanel.setVisibility(View.GONE);
        mSeriesLevelPanel.setVisibility(View.GONE);
        mPricePanel.setVisibility(View.GONE);
    }

    private void showSeriesLevelView() {
        mPanelView.setVisibility(View.VISIBLE);
        mBrandPanel.setVisibility(View.GONE);
        mSortPanel.setVisibility(View.GONE);
        mSeriesLevelPanel.setVisibility(View.VISIBLE);
        mPricePanel.setVisibility(View.GONE);

        // The range bars and style groups are reset from carParam each time this panel is shown.
        initSelectStyleView();

    }

    private void showSortView() {
        initSortViewState(carParam.flag);
        mPanelView.setVisibility(View.VISIBLE);
        mBrandPanel.setVisibility(View.GONE);
        mSortPanel.setVisibility(View.VISIBLE);
        mSeriesLevelPanel.setVisibility(View.GONE);
        mPricePanel.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_back)
    void onGoHome(View view) {
        // Pops only when the host is not MainActivity2, where the back arrow is hidden.
        if (!(getActivity() instanceof MainActivity2)) {
            popActivity();
        }
    }

    @OnClick(R.id.panel_view)
    void onShadow(View view) {
        hideModalView();

    }

    @OnClick({R.id.ll_all_price, R.id.ll_all_brand, R.id.ll_all_sort, R.id.ll_all_model})
    void onPanelClick(LinearLayout view) {
        // Row-level version of onParamsKeyClick: it applies the same toggle to the row's first
        // child Button, so tapping the row of an open panel closes it.
        if (view.getChildAt(0) != null && view.getChildAt(0) instanceof Button) {
            Button button = (Button) view.getChildAt(0);
            boolean isSelected = button.isSelected();
            setButtonState(mBrandButton, button == mBrandButton);
            setButtonState(mPriceButton, button == mPriceButton);
            setButtonState(mSeriesLevelButton, button == mSeriesLevelButton);
            setButtonState(mSortButton, button == mSortButton);
            if (isSelected) {
                setButtonState(button, false);
                hideModalView();
                return;
            }
        }

        switch (view.getId()) {
            case R.id.ll_all_brand:
                showBrandView();
                break;
            case R.id.ll_all_model:
                showSeriesLevelView();
                break;
            case R.id.ll_all_price:
                showPriceView();
                break;
            case R.id.ll_all_sort:
                showSortView();
                break;
            default:
                break;
        }

    }

    @OnClick({R.id.button_all_brand, R.id.button_all_price, R.id.button_all_model, R.id.button_all_sort})
    void onParamsKeyClick(View view) {
        // Read before the four setButtonState calls, which select this button and clear the
        // others. If it was already selected the panel closes, so two calls in a row open and then
        // close; the brand, price and sort handlers use this to close their own open panel.
        boolean isSelected = view.isSelected();

        setButtonState(mBrandButton, view == mBrandButton);
        setButtonState(mPriceButton, view == mPriceButton);
        setButtonState(mSeriesLevelButton, view == mSeriesLevelButton);
        setButtonState(mSortButton, view == mSortButton);

        if (isSelected) {
            setButtonState(view, false);
            hideModalView();
            return;
        }

        switch (view.getId()) {
            case R.id.button_all_brand:
                showBrandView();
                break;
            case R.id.button_all_model:
                showSeriesLevelView();
                break;
            case R.id.button_all_price:
                showPriceView();
                break;
            case R.id.button_all_sort:
                showSortView();
                break;
            default:
                break;
        }
    }

    private void initPriceViewState(String minPrice, String maxPrice) {
        for (SelectParam priceParam : BUY_PRICE_MAP.values()) {
            if (priceParam == null || priceParam.view1 == null) {
                continue;
            }
            // Only the preset that matches the exact min-max string is highlighted, on the
            // indicator's parent and in its text color: min 5 and max 10 highlight 5-10. Custom
            // bounds such as 7-12, or empty bounds, highlight none, and the null-string preset is
            // always cleared here.
            if (minPrice != null && priceParam.strParam != null && maxPrice != null) {
                String p = "";
                if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
                    p = minPrice + "-" + maxPrice;
                }
                if (p.equals(priceParam.strParam)) {
                    if (priceParam.view1.getParent() != null) {
                        ((ViewGroup) priceParam.view1.getParent()).setSelected(true);
                    }
                    if (priceParam.view1 instanceof TextView) {
                        ((TextView) priceParam.view1).setTextColor(
                                ContextCompat.getColor(getActivity(), R.color.orange_tip));
                    }
                } else {
                    if (priceParam.view1.getParent() != null) {
                        ((ViewGroup) priceParam.view1.getParent()).setSelected(false);
                    }
                    if (priceParam.view1 instanceof TextView) {
                        ((TextView) priceParam.view1).setTextColor(
                                ContextCompat.getColor(getActivity(), R.color.font3));
                    }
                }
            } else {
                if (priceParam.view1.getParent() != null) {
                    ((ViewGroup) priceParam.view1.getParent()).setSelected(false);
                }
                if (priceParam.view1 instanceof TextView) {
                    ((TextView) priceParam.view1).setTextColor(
                            ContextCompat.getColor(getActivity(), R.color.font3));
                }
            }
        }

        // The text boxes always show the current bounds, so a custom range can be edited from
        // them.
        mPriceLeftEdt.setText(minPrice);
        mPriceRightEdt.setText(maxPrice);
    }

    /**
     * Shows the indicator of the row whose flag equals iTag and hides the others, and selects that
     * row's first TextView; each row is found in the root view by its map key.
     */
    private void initSortViewState(int iTag) {
        for (Map.Entry<Integer, SelectParam> entry : BUY_SORT_MAP.entrySet()) {
            SelectParam priceParam = entry.getValue();
            Integer key = entry.getKey();

            if (priceParam == null || priceParam.view1 == null) {
                continue;
            }
            ViewGroup viewGroup = (ViewGroup) mRootView.findViewById(key);
            if (priceParam.intParam == iTag) {
                priceParam.view1.setVisibility(View.VISIBLE);
                if (viewGroup.getChildCount() > 0 && viewGroup.getChildAt(0) instanceof TextView) {
                    ((TextView) viewGroup.getChildAt(0)).setSelected(true);
                }
            } else {
                priceParam.view1.setVisibility(View.GONE);
                if (viewGroup.getChildCount() > 0 && viewGroup.getChildAt(0) instanceof TextView) {
                    ((TextView) viewGroup.getChildAt(0)).setSelected(false);
                }
            }
        }
    }

    /**
     * Total match count from the last successful refresh, stored as text.
     */
    public String mTotalCar = "";

    private void updateBrand() {
        RequestManager.instance().getBrandBySpell(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object o, NetException e) {
                // Returns only when there is an error and no data; otherwise o is parsed as JSON
                // text.
                if (e != null && o == null) {
                    return;
                }
                Gson gson = new Gson();
                NewCarBrand newCarBrand = gson.fromJson(o.toString(), NewCarBrand.class);

                List<NewBrandInfo> brands = new ArrayList<>();

                // The groups in the response are flattened, in order, into one list.
                for (int i = 0; i < newCarBrand.data.list.size(); i++) {
                    brands.addAll(newCarBrand.data.list.get(i).listone);
                }

                List<BrandBean> sourceDatas = new ArrayList<>();
                String indexString = "";
                // A header entry, built with true, is inserted whenever the spell key changes,
                // compared without case. Spells A, a, B give header A, A, a, header B, B. Equal
                // keys must arrive grouped, or a key gets several headers.
                for (NewBrandInfo newBrandInfo : brands) {
                    if (!newBrandInfo.spell.equalsIgnoreCase(indexString)) {
                        sourceDatas.add(new BrandBean(newBrandInfo, true));
                        indexString = newBrandInfo.spell;
                    }
                    sourceDatas.add(new BrandBean(newBrandInfo, false));
                }

                // The same list feeds the IndexBar and the brand adapter, so index entries line up
                // with list positions.
                mIndexBar.setSourceDatasAlreadySorted(false);
                mIndexBar.setmSourceDatas(sourceDatas) //需要显示的数据
                        .invalidate();
                mBrandAdapter.reset(sourceDatas);
            }
        });

    }

    /**
     * Changing the city also clears every filter, the keyword included, and reloads through
     * resetFlowLayout.
     */
    public void updateCity(String cityName) {
        tvAddress.setText(cityName);
        carParam.lookCity = cityName;
        resetFlowLayout();

    }


}
