/*
 * Shows a paged ranking of car models by value retention, filtered by city and model type.
 * setupView configures the list and loads the first page, and the adapter's load-more listener
 * calls loadMore for later pages. currentPage, modelType and mCity are shared by both loaders and
 * by the two filter pop-ups. Choosing a city or type resets currentPage to 1 and calls loadData,
 * which replaces the list. Tapping a row opens PremiumRatePop with that model's detail rows.
 */
package cn.elvenia.secondhandcar.Activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.BaseRecyclerViewAdapter;
import cn.elvenia.secondhandcar.adapter.PremiumRateAdapter;
import cn.elvenia.secondhandcar.commonui.PremiumCarTypePop;
import cn.elvenia.secondhandcar.commonui.PremiumRatePop;
import cn.elvenia.secondhandcar.commonui.SelectCityPop;
import cn.elvenia.secondhandcar.model.result.PremiumCarTypeInfo;
import cn.elvenia.secondhandcar.model.result.PremiumRateListInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.secondhandcar.widge.HFRecyclerView;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.ui.loadmore.OnLoadMoreListener;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class PremiumRateActivity extends BaseActivity {

    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.img_location)
    ImageView imgLocation;
    @Bind(R.id.ll_location)
    LinearLayout llLocation;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.img_type)
    ImageView imgType;
    @Bind(R.id.ll_type)
    LinearLayout llType;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.rcy_premium_rate)
    HFRecyclerView rcyPremiumRate;

    /**
     * Initial filters sent with every request. "0" is shown with the label "全部" and the city with
     * its own name in setupView.
     */
    private String modelType = "0";
    private String mCity = "杭州";
    private SelectCityPop selectCityPop;
    private PremiumCarTypePop premiumCarTypePop;
    private PremiumRatePop premiumRatePop;
    private PremiumRateAdapter adapter;
    private KProgressHUD kProgressHUD;
    /**
     * The next page to request, not the page on screen. When it is 1, loadData replaces the list
     * instead of keeping old rows.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is set before delegating to the base onCreate, so it is already assigned
        // when the base class runs.
        mLayoutId = R.layout.activity_premium_rate;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        tvToolbarTitle.setText("保值率排行");
        rcyPremiumRate.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        adapter = new PremiumRateAdapter(this, rcyPremiumRate);
        rcyPremiumRate.setAdapter(adapter);
        // Rows are separated by 10dp dividers in the background color, including one after the
        // last row.
        rcyPremiumRate.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).size(Tools.dip2px(this, 10))
                .colorResId(R.color.backgroundColor).showLastDivider().build());
        adapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore(modelType, mCity);
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<PremiumRateListInfo.DataBean.ListBean>() {
            @Override
            public void onItemClick(View v, int position, PremiumRateListInfo.DataBean.ListBean data) {
                // The pop-up title joins make and model names without a separator, e.g. "A" and
                // "B" give "AB".
                showDataPop(data.modelPic, data.makeName + data.modelName,data.modelName, data.detailList);
            }
        });

        tvLocation.setText(mCity);
        tvType.setText("全部");

        loadData(modelType, mCity);
    }

    /**
     * Appends the page at currentPage to the adapter, without showing the loading dialog.
     */
    private void loadMore(String modelType, String city) {
        RequestManager.instance().getPremiumCarList(modelType, city, currentPage, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object responseJson, NetException exception) {
                if (exception == null && responseJson != null) {
                    PremiumRateListInfo premiumRateListInfo = new Gson().fromJson(responseJson.toString(), PremiumRateListInfo.class);
                    if (premiumRateListInfo != null && premiumRateListInfo.data != null && premiumRateListInfo.data.list != null) {
                        adapter.addAll(premiumRateListInfo.data.list);
                        // Example with 3 pages: loadData fetches page 1 and moves currentPage to
                        // 2. loadMore fetches 2 and moves to 3. Fetching 3 finds 3 < 3 false, so
                        // load-more is turned off.
                        if (currentPage < premiumRateListInfo.data.paginginator.pages) {
                            currentPage++;
                            adapter.setHaveMoreData(true);
                        } else {
                            adapter.setHaveMoreData(false);
                        }
                    }
                } else {
                    // On error, load-more stops and a toast shows the exception, which is null
                    // when only the body was missing.
                    adapter.notifyDataSetChanged();
                    adapter.setHaveMoreData(false);
                    Tools.showErrorToast(PremiumRateActivity.this, exception);
                }
            }
        });
    }

    /**
     * Loads the page at currentPage with a loading dialog that is created once and reused.
     */
    private void loadData(String modelType, String city) {
        if (kProgressHUD == null) {
            kProgressHUD = Tools.createHUD(this);
        }
        kProgressHUD.show();
        RequestManager.instance().getPremiumCarList(modelType, city, currentPage, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object responseJson, NetException exception) {
                if (kProgressHUD != null && kProgressHUD.isShowing()) {
                    kProgressHUD.dismiss();
                }
                if (exception == null && responseJson != null) {
                    PremiumRateListInfo premiumRateListInfo = new Gson().fromJson(responseJson.toString(), PremiumRateListInfo.class);
                    if (premiumRateListInfo != null && premiumRateListInfo.data != null && premiumRateListInfo.data.list != null) {
                        // Both callers set currentPage to 1 before calling, so a new filter
                        // replaces the rows rather than appending to them.
                        if(currentPage == 1){
                            adapter.reset(premiumRateListInfo.data.list);
                        }
                        if (currentPage < premiumRateListInfo.data.paginginator.pages) {
                            currentPage++;
                            adapter.setHaveMoreData(true);
                        } else {
                            adapter.setHaveMoreData(false);
                        }
                        // A non-empty title from the server replaces the default toolbar title.
                        if(!TextUtils.isEmpty(premiumRateListInfo.data.title)){
                            tvToolbarTitle.setText(premiumRateListInfo.data.title);
                        }
                    }
                } else {
                    adapter.notifyDataSetChanged();
                    adapter.setHaveMoreData(false);
                    Tools.showErrorToast(PremiumRateActivity.this, exception);
                }
            }
        });
    }

    @OnClick({R.id.ll_location, R.id.ll_type, R.id.nav_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_location:
                showSelectCity();
                break;
            case R.id.ll_type:
                showPremiumRatePop();
                break;
            case R.id.nav_back:
                popActivity();
                break;
        }

    }

    /**
     * Closes the type pop-up first so only one filter is open. The city pop-up is created once,
     * and each tap toggles it below llTop.
     */
    private void showSelectCity() {
        if (premiumCarTypePop != null) {
            premiumCarTypePop.dismiss();
        }
        if (selectCityPop == null) {
            selectCityPop = new SelectCityPop(this);
            selectCityPop.setCityClickInterface(new SelectCityPop.CityClickListener() {
                @Override
                public void selectCity(String id, String cityName, String letter) {
                    // A new city restarts paging at page 1 so the list is rebuilt for that city.
                    mCity = cityName;
                    tvLocation.setText(mCity);
                    currentPage = 1;
                    loadData(modelType, mCity);
                }
            });
        }

        if (selectCityPop.isShowing()) {
            selectCityPop.dismiss();
        } else {
            selectCityPop.showAsDropDown(llTop);
        }
    }

    /**
     * Mirrors showSelectCity for the model type filter: closes the city pop-up, creates this one
     * once, and toggles it below llTop.
     */
    private void showPremiumRatePop() {
        if (selectCityPop != null) {
            selectCityPop.dismiss();
        }
        if (premiumCarTypePop == null) {
            premiumCarTypePop = new PremiumCarTypePop(this);
            premiumCarTypePop.setSelectCarListener(new PremiumCarTypePop.SelectCarListener() {
                @Override
                public void selectCar(PremiumCarTypeInfo.DataBean dataBean) {
                    // A new type restarts paging at page 1, and its name replaces the label in the
                    // filter bar.
                    modelType = dataBean.modelType;
                    tvType.setText(dataBean.modelName);
                    currentPage = 1;
                    loadData(modelType, mCity);
                }
            });
        }
        if (premiumCarTypePop.isShowing()) {
            premiumCarTypePop.dismiss();
        } else {
            premiumCarTypePop.showAsDropDown(llTop);
        }
    }

    /**
     * The detail pop-up is built once; later taps pass the new row's data through setData.
     */
    private void showDataPop(String carImgUrl, String title,String modelName,List<PremiumRateListInfo.RateBean> dataList) {
        if (premiumRatePop == null) {
            premiumRatePop = new PremiumRatePop(carImgUrl, title,modelName, dataList,this);
        } else {
            premiumRatePop.setData(carImgUrl, title, modelName,dataList, true);
        }
        // The pop-up is anchored to the bottom of the content view, and the window behind it is
        // dimmed to 0.8 alpha.
        premiumRatePop.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        Tools.backgroundAlpha(this, 0.8f);
    }
}
