/*
 * Shows the wallet screen, with the account balance at the top and a paged list of wallet records
 * below it, backed by pull-to-refresh and load-more. setupView configures the refresh layout and
 * adapter, then starts the first list refresh and the balance fetch. A refresh goes through
 * autoRefresh, the PtrHandler, beginRefresh and refreshData, which reloads page 1 and replaces the
 * list. loadMore appends the page at pageIndex, the next page to fetch, which both paths advance
 * after each successful response. A PayEvent on the EventBus (registered in onCreate, unregistered
 * in onDestroy) repeats both fetches.
 */
package cn.elvenia.secondhandcar.Activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.MyWalletRecordAdapter;
import cn.elvenia.secondhandcar.event.PayEvent;
import cn.elvenia.secondhandcar.model.result.WalletRecord;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.ui.loadmore.OnLoadMoreListener;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletActivity extends BaseActivity {

    @Bind(R.id.refresh_layout)
    PtrClassicFrameLayout mPtrLayout;
    @Bind(R.id.list)
    RecyclerView mListView;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.status_bar_fill)
    View statusBarFill;

    /**
     * The loading dialog is shared between requests, and each callback dismisses it and sets it
     * back to null.
     */
    private KProgressHUD mProgressHUD;
    /**
     * Holds the 1-based page number for the next request. With pages = 3, a refresh loads page 1
     * and sets 2, a load-more loads 2 and sets 3, and the next load-more loads 3 and stops.
     */
    private int pageIndex = 1;
    private MyWalletRecordAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_my_wallet;
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events only reach this activity while
        // it exists.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Delivered on the main thread, so the view updates run on the UI thread, and both the list
     * and the balance are reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayEvent pay){
        forceRefresh();
        getResidualAmount();
    }
    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        Tools.setStatusBarFill(this, statusBarFill, 0);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        // onRefreshBegin runs whether the refresh starts from a pull or from autoRefresh.
        // checkCanDoRefresh allows a pull only when the content can be pulled down.
        mPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                beginRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        mPtrLayout.setLastUpdateTimeRelateObject(this);
        // The resistance slows the header relative to the finger, and the ratio of 1.2 means the
        // header must be dragged past 1.2 times its height to trigger.
        mPtrLayout.setResistance(2.5f);
        mPtrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrLayout.setDurationToClose(200);
        mPtrLayout.setDurationToCloseHeader(1000);

        mPtrLayout.getHeader();
        // With pull-to-refresh off, the refresh fires on release, and the header stays visible
        // while it runs.
        mPtrLayout.setPullToRefresh(false);
        mPtrLayout.setKeepHeaderWhenRefresh(true);
        mPtrLayout.disableWhenHorizontalMove(true);

        mListView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyWalletRecordAdapter(this, mListView);
        mListView.setAdapter(mAdapter);

        // The adapter supplies the divider paint for each row, and showLastDivider also draws one
        // under the final row.
        mListView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .paintProvider(mAdapter).showLastDivider().build());


        // The adapter's load-more callback fetches the next page through loadMore.
        mAdapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        forceRefresh();
        getResidualAmount();
    }

    @OnClick(R.id.nav_back)
    void backClick(View view) {
        popActivity();
    }


    /**
     * Returns early if the refresh layout is not bound. Otherwise autoRefresh is posted 100 ms
     * later on the layout's queue instead of being called at once.
     */
    protected void forceRefresh() {
        if (mPtrLayout == null) return;
        mPtrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrLayout.autoRefresh();
            }
        }, 100);
    }

    /**
     * true means the refresh header is the indicator, so refreshData shows no dialog.
     */
    protected void beginRefresh() {
        refreshData(true);
    }

    protected void endRefresh() {
        if (mPtrLayout != null)
            mPtrLayout.refreshComplete();
    }

    private void refreshData(boolean flag) {

        pageIndex = 1;

        // Only a false flag shows the dialog, and beginRefresh always passes true.
        if (flag == false) {
            mProgressHUD = Tools.createHUD(this);
            mProgressHUD.show();
        }

        RequestManager.instance().getPayWalletRecord(pageIndex, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object ret, NetException e) {
                // If the activity is closing, the callback returns before touching any view or the
                // adapter.
                if (isFinishing())
                    return;
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                    mProgressHUD = null;
                }

                // Called on success and on failure alike, so the refresh header always collapses.
                endRefresh();

                if (ret != null && e == null) {
                    Gson mGson = new Gson();
                    WalletRecord mWalletRecord = mGson.fromJson(ret.toString(), WalletRecord.class);
                    // A refresh replaces the list rather than appending to it.
                    mAdapter.clear();
                    mAdapter.addAll(mWalletRecord.data.list);
                    // The page counter advances only while pages remain, so it always names the
                    // next page to load.
                    if (pageIndex < mWalletRecord.data.paginginator.pages) {
                        pageIndex++;
                        mAdapter.setHaveMoreData(true);
                    } else {
                        mAdapter.setHaveMoreData(false);
                    }

                } else {
                    Tools.showErrorToast(MyWalletActivity.this, e);
                    // On failure no more pages are offered until the next refresh succeeds.
                    mAdapter.setHaveMoreData(false);
                }
            }
        });
    }

    /**
     * Requests pageIndex as already advanced by the previous success and always shows the dialog,
     * since no refresh header is involved.
     */
    private void loadMore() {
        mProgressHUD = Tools.createHUD(this);
        mProgressHUD.show();
        RequestManager.instance().getPayWalletRecord(pageIndex, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object ret, NetException e) {
                if (isFinishing())
                    return;

                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                    mProgressHUD = null;
                }

                endRefresh();

                if (ret != null && e == null) {
                    Gson mGson = new Gson();
                    WalletRecord mWalletRecord = mGson.fromJson(ret.toString(), WalletRecord.class);
                    // The page is appended to the rows already in the adapter.
                    mAdapter.addAll(mWalletRecord.data.list);
                    if (pageIndex < mWalletRecord.data.paginginator.pages) {
                        pageIndex++;
                        mAdapter.setHaveMoreData(true);
                    } else {
                        mAdapter.setHaveMoreData(false);
                    }
                } else {
                    Tools.showErrorToast(MyWalletActivity.this, e);
                    mAdapter.setHaveMoreData(false);
                }
            }
        });
    }

    /**
     * Fetches the balance, and a response that is not a JsonObject, or that comes with an error,
     * shows an error toast.
     */
    private void getResidualAmount() {
        RequestManager.instance().getMyAccount(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object ret, NetException e) {
                if (ret != null && ret instanceof JsonObject && e == null) {
                    JsonObject jsonObject = (JsonObject) ret;
                    // Expects a response shaped like {"data":{"account":...}} and shows account as
                    // text unchanged.
                    String account = ((JsonObject) jsonObject.get("data")).get("account").getAsString();
                    tvMoney.setText(account);
                } else {
                    Tools.showErrorToast(MyWalletActivity.this, e);
                }
            }
        });
    }

    @OnClick(R.id.btn_recharge)
    public void onViewClicked() {
        // Opens the recharge screen through its static starter.
        RechargeActivity.startAc(this);
    }
}
