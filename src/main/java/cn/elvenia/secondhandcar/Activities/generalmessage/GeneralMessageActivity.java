/*
 * Shows a paged list of general messages with pull-to-refresh and load-more. setupView wires the
 * listeners and then calls autoRefresh, which starts the pull handler and so calls refreshData to
 * fetch page 1 and replace the list. When the adapter asks for more, loadMore fetches pageNo and
 * appends the results. pageNo is the shared paging cursor: a refresh sets it to 2 when more pages
 * exist, and each successful load-more advances it while pages remain. Both response callbacks do
 * nothing once the activity is finishing.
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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Type;

public class GeneralMessageActivity extends BaseActivity {
    @Bind(R.id.refresh_layout)
    PtrClassicFrameLayout mPtrLayout;
    @Bind(R.id.list)
    RecyclerView mListView;
    @Bind(R.id.nav_back)
    View navBack;
    @Bind(R.id.go_search)
    View goSearch;
    private GeneralMessageAdapter mAdapter;
    /**
     * Next page to request on load-more; it only moves after a successful response, so a failed
     * page is asked for again.
     */
    private int pageNo = 1;
    /**
     * Sent with every request, for both refresh and load-more.
     */
    private final int pageSize = 20;

    /**
     * Opens the screen with no extras; the list loads itself once the views are set up.
     */
    public static void startAc(Context context) {
        context.startActivity(new Intent(context, GeneralMessageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the superclass onCreate call, so the id is in place when that call runs.
        mLayoutId = R.layout.activity_general_message;
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the status bar filler view can be found and painted white.
        Tools.setStatusBarFill(getActivity(), findViewById(R.id.status_bar_fill), ContextCompat.getColor(this, R.color.white));
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // A non-null saved state means the system is recreating the activity; it closes instead of
        // rebuilding the list.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popActivity();
            }
        });
        // Every pull goes through refreshData, and a pull is allowed only when the default check
        // reports that the content can be pulled down.
        mPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        mPtrLayout.setResistance(2.5f); // 设置下拉时的阻尼系数
        mPtrLayout.setRatioOfHeaderHeightToRefresh(1.2f); // 触发刷新时移动的位置比例
        mPtrLayout.setDurationToClose(200); // 回弹延时
        mPtrLayout.setDurationToCloseHeader(1000); // 头部回弹时间 (dropdown被触发后，回到初始位置的时间)
        mPtrLayout.getHeader(); // header view, which is already added to PtrFrameLayout
        // With pull-to-refresh off, the refresh starts when the user releases the header past the
        // trigger ratio, not as soon as the header reaches it.
        mPtrLayout.setPullToRefresh(false);
        mPtrLayout.setKeepHeaderWhenRefresh(true);
        mPtrLayout.disableWhenHorizontalMove(true);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GeneralMessageAdapter(this, mListView);
        mListView.setAdapter(mAdapter);
        // The adapter calls back here when the user reaches the end of the list while more data is
        // flagged.
        mAdapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        goSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GeneralMessageSearchActivity.startAc(GeneralMessageActivity.this);
            }
        });
        // autoRefresh triggers onRefreshBegin, so the first load takes the same path as a manual
        // pull; the 100 ms post runs it after setupView has returned.
        mPtrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrLayout.autoRefresh();
            }
        }, 100);
    }

    /**
     * Reloads page 1 and replaces the adapter contents; it is reached only through the pull
     * handler's onRefreshBegin.
     */
    private void refreshData() {
        //刷新
        RequestManager.instance().getGeneralMessageList(1, pageSize, null, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object data, NetException e) {
                // Once the activity is finishing, its views may be gone, so the response is
                // dropped.
                if (isFinishing()) {
                    return;
                }
                // Called before parsing, so the header closes on success, parse failure and
                // network error alike.
                mPtrLayout.refreshComplete();
                if (data != null && e == null) {
                    try {
                        // The anonymous TypeToken subclass keeps the full generic type, which Gson
                        // needs to fill result.data as GeneralMessageInfo.
                        Type type = new TypeToken<BaseResult<GeneralMessageInfo>>() {
                        }.getType();
                        BaseResult<GeneralMessageInfo> result = Tools.gson.fromJson(data.toString(), type);
                        GeneralMessageInfo info = result.data;
                        mAdapter.clear();
                        mAdapter.addAll(info.getList());
                        // If the server reports 3 pages, pageNo becomes 2 and load-more is
                        // enabled; with 1 page, load-more is turned off.
                        if (1 < info.getPaginginator().getPages()) {
                            pageNo = 2;
                            mAdapter.setHaveMoreData(true);
                        } else {
                            mAdapter.setHaveMoreData(false);
                        }
                    } catch (Exception ex) {
                        Tools.showToast(GeneralMessageActivity.this, "解析数据失败");
                    }
                } else {
                    // On a network error the current list is kept unchanged.
                    Tools.showErrorToast(GeneralMessageActivity.this, e);
                }
            }
        });
    }

    /**
     * Appends page pageNo under the same page size and turns load-more on or off from the reported
     * page count.
     */
    private void loadMore() {
        RequestManager.instance().getGeneralMessageList(pageNo, pageSize, null, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object data, NetException e) {
                if (isFinishing()) {
                    return;
                }
                if (data != null && e == null) {
                    try {
                        Type type = new TypeToken<BaseResult<GeneralMessageInfo>>() {
                        }.getType();
                        BaseResult<GeneralMessageInfo> result = Tools.gson.fromJson(data.toString(), type);
                        GeneralMessageInfo info = result.data;
                        mAdapter.addAll(info.getList());
                        // Example: pageNo 2 with 3 pages moves to 3 and keeps load-more on; on the
                        // next load, 3 is not below 3, so load-more turns off.
                        if (pageNo < info.getPaginginator().getPages()) {
                            pageNo++;
                            mAdapter.setHaveMoreData(true);
                        } else {
                            mAdapter.setHaveMoreData(false);
                        }
                    } catch (Exception ex) {
                        Tools.showToast(GeneralMessageActivity.this, "解析数据失败");
                        // pageNo was not advanced, so re-enabling more data lets the next
                        // load-more retry the same page.
                        mAdapter.setHaveMoreData(true);
                    }
                } else {
                    Tools.showErrorToast(GeneralMessageActivity.this, e);
                    mAdapter.setHaveMoreData(true);
                }
            }
        });
    }
}
