/*
 * Shows a paged list of purchase requests in a pull-to-refresh RecyclerView, filtered by a city
 * chosen in a picker screen. Every full reload sets currentPage to 1, bumps loadSerial and calls
 * loadData for currentCity. The load-more callback calls loadData without those resets to fetch
 * the next page. Results replace or extend the adapter's list and advance currentPage, and a
 * RefreshEvent tagged refresh_my_needs triggers the same reload while the screen is started.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.NeedsCarAdapter;
import cn.elvenia.secondhandcar.event.RefreshEvent;
import cn.elvenia.secondhandcar.model.result.UrgentCarInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.ui.loadmore.OnLoadMoreListener;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 紧急采购
 */
public class CarNeedsActivity extends BaseActivity {
    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.ll_city)
    LinearLayout llCity;
    @Bind(R.id.rc_needs_list)
    RecyclerView rcNeedsList;
    @Bind(R.id.refresh_layout)
    PtrClassicFrameLayout refreshLayout;
    @Bind(R.id.view_anniu)
    View viewAnniu;
    @Bind(R.id.ll_none)
    LinearLayout llNone;
    /**
     * Page the next loadData call asks for. It is reset to 1 for a reload and advanced only after
     * a response shows that more pages remain.
     */
    private int currentPage = 1;
    /**
     * City sent with each request. It stays empty until a city is picked, and it is set back to
     * empty when the picker returns 全国.
     */
    private String currentCity = "";
    /**
     * Bumped whenever currentPage is reset to 1; responses to requests made before that are dropped.
     */
    private int loadSerial = 0;

    private NeedsCarAdapter adapter;

    /**
     * Request code for the city picker; onActivityResult only reacts to results that carry this
     * code.
     */
    public static final int RESULT_GO_SELET_CITY = 1120;

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so refresh events posted while the screen is
        // stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {

        if (event.refreshTag.equals("refresh_my_needs")) {
            forceRefresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_needs_list;
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcNeedsList.setLayoutManager(manager);
        adapter = new NeedsCarAdapter(this, rcNeedsList);
        adapter.setType(0);
        rcNeedsList.setAdapter(adapter);
        rcNeedsList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(Tools.dip2px(this, 12))
                .colorResId(R.color.edit_gray)
                .showLastDivider()
                .build());
        // The adapter calls this when it wants more rows; it reuses currentPage and loadSerial as
        // the last response left them.
        adapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        adapter.setLRListener(new NeedsCarAdapter.LRClickListener() {
            @Override
            public void leftClick(int phoneOrSms, int carExist, UrgentCarInfo.ListBean item) {
                // Only when carExist is 0 does this open an SMS composer addressed to
                // item.getcarTel; other values do nothing.
                if (carExist == 0) {
                    Uri uri = Uri.parse("smsto:" + item.getcarTel);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }

            @Override
            public void rightClick(int phoneOrSms, int carExist, UrgentCarInfo.ListBean item) {
                if (carExist == 0) {
                    // ACTION_DIAL only fills the number into the dialer; the user still places the
                    // call.
                    Uri uri = Uri.parse("tel:" + item.getcarTel);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                }
            }
        });
        setupRefreshView();
        forceRefresh();
    }

    protected void setupRefreshView() {
        if (refreshLayout == null) {
            return;
        }

        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull restarts at page 1 and bumps loadSerial, so replies to requests sent
                // before the pull are dropped.
                currentPage = 1;
                loadSerial++;
                loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        refreshLayout.setLastUpdateTimeRelateObject(this);//根据具体类(fragment/activity)的名称保存下拉的刷新时间
        refreshLayout.setResistance(2.5f);//阻尼系数,用手指下拉时的沉重感,越大越沉重
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);//触发刷新时移动的位置比例
        refreshLayout.setDurationToClose(200);//回弹时长
        refreshLayout.setDurationToCloseHeader(1000);//头部回弹时长
        refreshLayout.getHeader();

        refreshLayout.setPullToRefresh(false);//松手后才刷新
        refreshLayout.setKeepHeaderWhenRefresh(true);//刷新时保持头部可见
        refreshLayout.disableWhenHorizontalMove(true);//水平移动时,不刷新
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    protected void forceRefresh() {
        if (refreshLayout == null) {
            return;
        }

        // autoRefresh is posted 100 ms later instead of being called at once. It runs
        // onRefreshBegin above, so this path also resets the page and the serial.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 100);
    }

    protected void endRefresh() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }


    @OnClick({R.id.nav_back, R.id.ll_city, R.id.view_anniu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nav_back:
                popActivity();
                break;
            case R.id.view_anniu:
                pushActivity(new Intent(this, MyCarNeedsActivity.class));
                break;
            case R.id.ll_city:
                NewSelectCityActivity.goActivity(this, RESULT_GO_SELET_CITY, false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_GO_SELET_CITY && resultCode == RESULT_OK && data != null) {
            currentCity = data.getStringExtra("CITYNAME");
            // The label keeps the picked name even when it is 全国, although the request then goes
            // out with an empty city.
            tvRight.setText(currentCity);
            if (!TextUtils.isEmpty(currentCity) && currentCity.equals("全国"))
                currentCity = "";
            // Same reset as a pull: page 1 and a new serial, so a page still in flight for the old
            // city is discarded.
            currentPage = 1;
            loadSerial++;
            loadData();
        }
    }

    private void showEmpty(boolean showEmpty) {
        if (showEmpty) {
            llNone.setVisibility(View.VISIBLE);
            rcNeedsList.setVisibility(View.GONE);
        } else {
            llNone.setVisibility(View.GONE);
            rcNeedsList.setVisibility(View.VISIBLE);
        }
    }

    private void loadData() {
        // The serial is captured when the request is sent. For example, if a page 2 load goes out
        // at serial 3 and the user then picks a city (serial 4), the page 2 reply finds 3 != 4 and
        // is dropped without touching the list or the page.
        final int serial = loadSerial;
        RequestManager.instance().wantToBuyCarList(0, currentPage, currentCity, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object request, NetException e) {
                if (serial != loadSerial) {
                    return;
                }
                // The refresh header is closed before the error checks, so a failed request still
                // ends the refresh.
                endRefresh();
                if (request == null || e != null) {
                    return;
                }
                // The response is expected to be a JsonObject whose data member Gson maps onto
                // UrgentCarInfo.
                UrgentCarInfo result = new Gson().fromJson(((JsonObject) request).get("data").toString(), UrgentCarInfo.class);
                if (result == null) {
                    return;
                }
                // A non-empty page 1 replaces the list and a later page appends to it. An empty
                // page 1 clears the list and shows the empty view, while an empty later page
                // changes nothing.
                if (result.list != null && result.list.size() > 0) {
                    showEmpty(false);
                    if (currentPage == 1)
                        adapter.reset(result.list);
                    else
                        adapter.addAll(result.list);
                } else if (currentPage == 1) {
                    adapter.clear();
                    showEmpty(true);
                }

                // For example, with pages 3, after page 1 currentPage becomes 2 and more data is
                // allowed. After page 3 the check 3 < 3 fails and load-more stops; a missing
                // paginginator also stops it.
                if (result.paginginator != null && currentPage < result.paginginator.pages) {
                    currentPage++;
                    adapter.setHaveMoreData(true);
                } else
                    adapter.setHaveMoreData(false);

            }
        });
    }


}
