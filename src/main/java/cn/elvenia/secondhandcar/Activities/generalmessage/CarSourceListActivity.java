/*
 * Lists one user's car sources in a pull-to-refresh RecyclerView with paged load-more. startAc
 * passes the user id as an extra, and setupView reads it, sets up the refresh layout and adapter,
 * then starts an automatic refresh. refreshData always fetches page 1 and replaces the list, while
 * loadMore fetches pageNo and appends to it. Both parse BaseResult<GeneralMessageInfo> and use the
 * paginator's page count to turn load-more on or off. pageNo, the next page to request, is shared
 * by both paths.
 */
package cn.elvenia.secondhandcar.Activities.generalmessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import cn.elvenia.secondhandcar.Activities.generalmessage.adapter.GeneralMessageAdapter;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.GeneralMessageInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.ui.loadmore.OnLoadMoreListener;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Type;

/**
 * 车源列表界面
 */
public class CarSourceListActivity extends BaseActivity {

    private GeneralMessageAdapter mAdapter;
    /**
     * Next page for loadMore; refreshData sets it to 2 only when the server reports more than one
     * page.
     */
    private int pageNo = 1;
    private final int pageSize = 20;
    private String userId;

    @Bind(R.id.list)
    RecyclerView mListView;
    @Bind(R.id.refresh_layout)
    PtrClassicFrameLayout mPtrLayout;
    @Bind(R.id.nav_back)
    View navBack;

    public static void startAc(Context context, String userId){
        Intent intent = new Intent(context, CarSourceListActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_car_source_list;
        super.onCreate(savedInstanceState);
        Tools.setStatusBarFill(getActivity(), findViewById(R.id.status_bar_fill), ContextCompat.getColor(this, R.color.white));
        ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // A recreated instance finishes at once instead of rebuilding, so userId is never restored
        // from saved state.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        userId = getIntent().getStringExtra("userId");

        navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popActivity();
            }
        });

        // 设置刷新
        mPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                CarSourceListActivity.this.refreshData();
            }
        });


        mPtrLayout.setLastUpdateTimeRelateObject(this);
        // The content moves 2.5 times slower than the finger, and the header must be pulled to 1.2
        // times its height to trigger a refresh.
        mPtrLayout.setResistance(2.5f);
        mPtrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrLayout.setDurationToClose(200);
        mPtrLayout.setDurationToCloseHeader(1000);
        mPtrLayout.getHeader();
        // With pull-to-refresh off, the refresh starts on release past the threshold rather than
        // as soon as it is reached.
        mPtrLayout.setPullToRefresh(false);
        mPtrLayout.setKeepHeaderWhenRefresh(true);
        mPtrLayout.disableWhenHorizontalMove(true);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GeneralMessageAdapter(this, mListView);

        mListView.setAdapter(mAdapter);
        mAdapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // autoRefresh runs 100 ms later through onRefreshBegin, so the first page loads without
        // the user pulling.
        mPtrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrLayout.autoRefresh();
            }
        }, 100);
    }

    private void refreshData() {
        // Always requests page 1 rather than pageNo, so a refresh restarts paging from the top.
        RequestManager.instance().getCarSourceList(1,pageSize,userId, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object responseObject, NetException error) {
                // Results that arrive after the activity starts finishing are dropped, so no view
                // is touched.
                if (isFinishing()) return;
                // Closes the refresh header before parsing, on success and on failure alike.
                mPtrLayout.refreshComplete();
                if (responseObject != null && error == null) {
                    try {
                        Type type = new TypeToken<BaseResult<GeneralMessageInfo>>() {
                        }.getType();
                        BaseResult<GeneralMessageInfo> data = Tools.gson.fromJson(responseObject.toString(), type);
                        GeneralMessageInfo info = data.data;
                        mAdapter.clear();
                        mAdapter.addAll(info.getList());
                        // Example: with 3 pages pageNo becomes 2 and load-more is enabled; with 1
                        // page load-more is disabled and pageNo keeps its old value.
                        if (1 < info.getPaginginator().getPages()) {
                            pageNo = 1 + 1;
                            mAdapter.setHaveMoreData(true);
                        } else {
                            mAdapter.setHaveMoreData(false);
                        }
                    } catch (Exception e) {
                        Tools.showToast(getActivity(), "解析数据失败");
                    }
                } else {
                    Tools.showErrorToast(getActivity(), error);
                }
            }
        });
    }

    private void loadMore() {
        // Sends the shared pageNo, which stays 1 until a refresh reports more than one page.
        RequestManager.instance().getCarSourceList(pageNo,pageSize,userId, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object responseObject, NetException error) {
                if (isFinishing()) return;
                if (responseObject != null && error == null) {
                    try {
                        Type type = new TypeToken<BaseResult<GeneralMessageInfo>>() {
                        }.getType();
                        BaseResult<GeneralMessageInfo> data = Tools.gson.fromJson(responseObject.toString(), type);
                        GeneralMessageInfo info = data.data;
                        mAdapter.addAll(info.getList());
                        // Example: on page 2 of 3 the items are appended and pageNo becomes 3;
                        // after page 3 loads, 3 < 3 fails and load-more turns off.
                        if (pageNo < info.getPaginginator().getPages()) {
                            pageNo++;
                            mAdapter.setHaveMoreData(true);
                        } else {
                            mAdapter.setHaveMoreData(false);
                        }
                    } catch (Exception e) {
                        Tools.showToast(getActivity(), "解析数据失败");
                        // On failure load-more stays enabled and pageNo is not advanced, so the
                        // next load-more retries the same page.
                        mAdapter.setHaveMoreData(true);
                    }
                } else {
                    // A network failure likewise keeps load-more on for a retry of the same
                    // pageNo.
                    Tools.showErrorToast(getActivity(), error);
                    mAdapter.setHaveMoreData(true);
                }
            }
        });
    }
}
