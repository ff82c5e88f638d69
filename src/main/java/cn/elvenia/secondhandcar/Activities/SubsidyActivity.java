/*
 * Shows a paged list of subsidy records with a total amount, and offers pull-to-refresh,
 * load-more, redeeming and a help page. setupView configures the pull-to-refresh frame and the
 * adapter, then calls forceRefresh, whose autoRefresh runs the frame's handler, and that handler
 * calls beginRefresh and then refreshData. refreshData fetches page 1 and replaces the list.
 * loadMore fetches pageIndex and appends to the list. Both share pageIndex, the listGeneration
 * counter and one progress HUD field. A successful redeem triggers a new refresh.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.ToastSet;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.SubsidyAdapter;
import cn.elvenia.secondhandcar.model.result.SubsidyRecordInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.secondhandcar.widge.WebExplainPopup;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.ui.loadmore.OnLoadMoreListener;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class SubsidyActivity extends BaseActivity {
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
    private SubsidyAdapter mAdapter;
    /**
     * Next page to request. A refresh resets it to 1, and it advances only when a successful reply
     * reports more pages. With pages = 3: refresh fetches 1 and sets it to 2; load-more fetches 2
     * and sets it to 3; load-more fetches 3, 3 < 3 is false, so it stays 3 and more-data is turned
     * off.
     */
    private int pageIndex = 1;
    /**
     * Changes when a refresh starts and when its reply arrives, so a load-more reply from before
     * either point is not appended.
     */
    private int listGeneration;
    /**
     * Shared by a non-pull refresh and by load-more; whichever reply comes first dismisses the HUD
     * currently held here and nulls the field.
     */
    private KProgressHUD mProgressHUD;
    /**
     * Separate from mProgressHUD so that a list reply does not dismiss the redeem HUD.
     */
    private KProgressHUD exchangeProgressHUD;
    /**
     * Created on the first help click, then reused.
     */
    private WebExplainPopup webExplainPopup;

    public static void startAc(Context context) {
        context.startActivity(new Intent(context, SubsidyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_subsidy;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        Tools.setStatusBarFill(this, statusBarFill, 0);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // onRefreshBegin routes both user pulls and autoRefresh into beginRefresh.
        // checkCanDoRefresh allows a pull only when the content is scrolled to the top.
        mPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                beginRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        // Resistance 2.5 slows the header against the finger, and a pull of 1.2 times the header
        // height triggers a refresh. The close durations are in milliseconds.
        mPtrLayout.setResistance(2.5f);
        mPtrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrLayout.setDurationToClose(200);
        mPtrLayout.setDurationToCloseHeader(1000);
        mPtrLayout.getHeader();
        // With false, the refresh starts on release instead of as soon as the threshold is
        // crossed; the header stays visible while loading, and horizontal drags do not start a
        // pull.
        mPtrLayout.setPullToRefresh(false);
        mPtrLayout.setKeepHeaderWhenRefresh(true);
        mPtrLayout.disableWhenHorizontalMove(true);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SubsidyAdapter(this, mListView);
        mListView.setAdapter(mAdapter);
        // The adapter also supplies the divider paint; a divider is drawn after the last row as
        // well.
        mListView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).paintProvider(mAdapter).showLastDivider().build());
        mAdapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Initial load, through the same pull-refresh path a user pull takes.
        forceRefresh();
    }

    @OnClick(R.id.nav_back)
    void backClick(View view) {
        popActivity();
    }

    @OnClick(R.id.btn_recharge)
    public void onViewClicked() {
        exchangeSubsidy();
    }

    protected void forceRefresh() {
        if (mPtrLayout == null) {
            // The refresh has not been initialized
            return;
        }
        // autoRefresh opens the header and invokes the PtrHandler, so this reaches beginRefresh
        // after a 100 ms delay.
        mPtrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrLayout.autoRefresh();
            }
        }, 100);
    }

    protected void beginRefresh() {
        // true means no HUD is shown, since the pull header already indicates loading.
        refreshData(true);
    }

    protected void endRefresh() {
        if (mPtrLayout != null) {
            mPtrLayout.refreshComplete();
        }
    }

    private void refreshData(boolean isPull) {
        pageIndex = 1;
        // Bumped before the request so that any load-more already in flight stops matching.
        listGeneration++;
        if (!isPull) { // Pull request without loading dialog
            mProgressHUD = Tools.createHUD(this);
            mProgressHUD.show();
        }
        RequestManager.instance().subsidyList(pageIndex, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException e) {
                // Bumped again on reply. Example: the counter is 4, a refresh starts and makes it
                // 5, a load-more captures 5, the refresh reply makes it 6, and the load-more reply
                // sees 5 != 6 and is dropped.
                listGeneration++;
                // Replies arriving after the activity has started finishing are ignored, without
                // touching views.
                if (!isFinishing()) {
                    if (mProgressHUD != null && mProgressHUD.isShowing()) {
                        mProgressHUD.dismiss();
                        mProgressHUD = null;
                    }
                    endRefresh();
                    if (result != null && e == null) {
                        Gson gson = new Gson();
                        SubsidyRecordInfo info = gson.fromJson(result.toString(), SubsidyRecordInfo.class);
                        // Clearing before adding makes page 1 replace whatever was listed.
                        mAdapter.clear();
                        mAdapter.addAll(info.data.list);
                        // pages is the server's total page count; pageIndex is 1 here.
                        if (pageIndex < info.data.paginginator.pages) {
                            pageIndex++;
                            mAdapter.setHaveMoreData(true);
                        } else {
                            mAdapter.setHaveMoreData(false);
                        }
                        tvMoney.setText(info.data.sumNum);
                    } else {
                        // On failure the old rows stay, and further loading is switched off until
                        // the next refresh.
                        Tools.showErrorToast(SubsidyActivity.this, e);
                        mAdapter.setHaveMoreData(false);
                    }
                }
            }
        });
    }

    private void loadMore() {
        // A HUD is shown for each load-more, overwriting the field if a refresh HUD is still held
        // there.
        mProgressHUD = Tools.createHUD(this);
        mProgressHUD.show();
        // Snapshot compared on reply; any refresh started or finished meanwhile makes the reply
        // stale.
        final int generation = listGeneration;
        RequestManager.instance().subsidyList(pageIndex, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException e) {
                if (!isFinishing()) {
                    // The HUD is dismissed before the stale check, so even a dropped reply clears
                    // it.
                    if (mProgressHUD != null && mProgressHUD.isShowing()) {
                        mProgressHUD.dismiss();
                        mProgressHUD = null;
                    }
                    if (generation != listGeneration) {
                        return;
                    }
                    endRefresh();
                    if (result != null && e == null) {
                        Gson gson = new Gson();
                        SubsidyRecordInfo info = gson.fromJson(result.toString(), SubsidyRecordInfo.class);
                        // Appends without clearing, unlike refreshData.
                        mAdapter.addAll(info.data.list);
                        if (pageIndex < info.data.paginginator.pages) {
                            pageIndex++;
                            mAdapter.setHaveMoreData(true);
                        } else {
                            mAdapter.setHaveMoreData(false);
                        }
                        tvMoney.setText(info.data.sumNum);
                    } else {
                        Tools.showErrorToast(SubsidyActivity.this, e);
                        mAdapter.setHaveMoreData(false);
                    }
                }
            }
        });
    }

    /**
     * Redeems the subsidy balance with no arguments; the reply decides between an error toast and
     * a reload.
     */
    private void exchangeSubsidy() {
        exchangeProgressHUD = Tools.createHUD(this);
        exchangeProgressHUD.show();
        RequestManager.instance().exchangeSubsidy(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException e) {
                if (!isFinishing()) {
                    if (exchangeProgressHUD != null && exchangeProgressHUD.isShowing()) {
                        exchangeProgressHUD.dismiss();
                        exchangeProgressHUD = null;
                    }
                    // Only the exception is checked; a null result with no exception counts as
                    // success.
                    if (e != null) {
                        Tools.showErrorToast(SubsidyActivity.this, e);
                    } else {
                        ToastSet.showText(SubsidyActivity.this, "兑换成功");
                        // Reloads through pull-refresh, so the new balance and records show with
                        // the header instead of a HUD.
                        forceRefresh();
                    }
                }
            }
        });
    }

    @OnClick(R.id.help)
    void help(View view) {
        // Help page path resolved against the request manager's base URL.
        String url = RequestManager.BASE_URL + "/views/introduce/goldDesc.html";
        if (webExplainPopup == null) {
            webExplainPopup = WebExplainPopup.newInstance(url);
        }
        try {
            // The URL is set on every click, so the reused popup always points at the current
            // address.
            webExplainPopup.setUrl(url);
            // Skips show when the popup is already visible, so repeated taps do not add it twice.
            if (!webExplainPopup.isVisible()) {
                webExplainPopup.show(getSupportFragmentManager(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
