/*
 * Shows the current user's list of car purchase requests in a paged, pull-to-refresh list, with
 * toolbar actions to go back or publish a new request. A refresh resets currentPage to 1 and calls
 * loadData, which fetches that page, replaces or extends the adapter, and advances currentPage
 * when the server reports more pages; the adapter's load-more callback reuses loadData for the
 * next page. Refreshes are triggered on every resume and by a RefreshEvent tagged for this list.
 * Row buttons either contact the poster by SMS or phone or, depending on the row type, delete the
 * request or open it for editing.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.NeedsCarAdapter;
import cn.elvenia.secondhandcar.event.RefreshEvent;
import cn.elvenia.secondhandcar.model.result.UrgentCarInfo;
import cn.elvenia.secondhandcar.model.result.UrgentCarInfoDetail;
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

public class MyCarNeedsActivity extends BaseActivity {

    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.img_right)
    ImageView imgRight;

    @Bind(R.id.rc_needs_list)
    RecyclerView rcNeedsList;
    @Bind(R.id.refresh_layout)
    PtrClassicFrameLayout refreshLayout;

    /**
     * The page the next loadData call will fetch. It starts at 1, is set back to 1 when a refresh
     * begins, and moves forward only after a page arrives and the paginator says more pages exist.
     */
    private int currentPage = 1;
    private NeedsCarAdapter adapter;

    @Override
    public void onStart() {
        super.onStart();
        // The activity is subscribed only between onStart and onStop, so a RefreshEvent posted
        // while it is stopped does not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        // Only the refresh_my_needs tag reloads the list, starting again from page 1 through
        // forceRefresh; any other tag is ignored.
        if (event.refreshTag.equals("refresh_my_needs")) {
            forceRefresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the layout id is already set when the base class's
        // creation code runs.
        mLayoutId = R.layout.activity_mycar_needs;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);

        tvToolbarTitle.setText("我的求购");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("发布急求");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcNeedsList.setLayoutManager(manager);
        adapter = new NeedsCarAdapter(this, rcNeedsList);
        adapter.setType(1);
        rcNeedsList.setAdapter(adapter);

        // 12 dp is converted to pixels for the divider height, and a divider is drawn after the
        // last row as well.
        rcNeedsList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(Tools.dip2px(this, 12))
                .colorResId(R.color.edit_gray)
                .showLastDivider()
                .build());

        // The load-more call fetches currentPage, which the previous successful load has already
        // advanced.
        adapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        adapter.setLRListener(new NeedsCarAdapter.LRClickListener() {
            @Override
            public void leftClick(int position, int type, UrgentCarInfo.ListBean bean) {
                if (type == 0) {
                    Uri smsToUri = Uri.parse("smsto:" + bean.getcarTel);
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
                    startActivity(sendIntent);
                } else if (type == 1) {
                    deleteNeeds(position, String.valueOf(bean.id));
                }
            }

            @Override
            public void rightClick(int position, int type, UrgentCarInfo.ListBean bean) {
                if (type == 0) {
                    Uri smsToUri = Uri.parse("tel:" + bean.getcarTel);
                    Intent dailIntent = new Intent(Intent.ACTION_DIAL, smsToUri);
                    startActivity(dailIntent);
                } else if (type == 1) {
                    goToUpdate(String.valueOf(bean.id));
                }
            }
        });

        setupRefreshView();
    }

    protected void setupRefreshView() {
        // The refresh setup is skipped if the layout has no refresh view bound.
        if (refreshLayout == null) {
            return;
        }

        refreshLayout.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes the reply be treated as the first page, so it replaces the
                // rows. Any reply still pending for a later page is then dropped by the page check
                // in loadData.
                currentPage = 1;
                loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
                // A pull starts a refresh only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, footer);
            }
        });

        refreshLayout.setLastUpdateTimeRelateObject(this);
        // A pull must travel 2.5 times the finger distance, and 1.2 header heights past that, to
        // trigger. The refresh fires on release, the header stays shown while loading, and
        // horizontal drags are not treated as pulls.
        refreshLayout.setResistance(2.5f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.getHeader();
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        refreshLayout.disableWhenHorizontalMove(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1, so changes made in the publish or edit
        // screens show up here.
        forceRefresh();
    }

    protected void forceRefresh() {
        if (refreshLayout == null) {
            return;
        }
        // autoRefresh runs 100 ms later from the view's message queue and goes through the
        // handler's onRefreshBegin, so both page reset and load happen there.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 100);
    }

    protected void endRefresh() {
        if (refreshLayout != null) {
            // Closes the refresh header; safe to call when no refresh is in progress is not
            // assumed, it is simply called on every reply.
            refreshLayout.refreshComplete();
        }
    }

    @OnClick({R.id.nav_back, R.id.tv_right})
    public void onViewClicked(View view) {
        // Ids other than the two bound clicks fall through with no action.
        switch (view.getId()) {
            case R.id.nav_back:
                popActivity();
                break;

            case R.id.tv_right:
                goToRelease();
                break;
        }
    }

    private void goToRelease() {
        Intent intent = new Intent(this, NeedsActivity.class);
        pushActivity(intent);
    }

    private void goToUpdate(String needsId) {
        // Requests the full record and passes it to NeedsActivity under KEY_INFO. If the request
        // fails or the reply is empty, it returns without opening anything or showing an error.
        RequestManager.instance().wantToBuyCarDetail(needsId, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object object, NetException exception) {
                if (exception != null || object == null) {
                    return;
                }

                UrgentCarInfoDetail data = new Gson().fromJson(object.toString(), UrgentCarInfoDetail.class);
                Intent intent = new Intent(MyCarNeedsActivity.this, NeedsActivity.class);
                intent.putExtra(NeedsActivity.KEY_INFO, data);
                pushActivity(intent);
            }
        });
    }

    private void deleteNeeds(final int position, String needsId) {
        // On success, the row at the position captured at click time is removed locally without
        // reloading the list; on failure, an error toast is shown and the row stays.
        RequestManager.instance().deleteWanToBy(needsId, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object object, NetException exception) {
                if (exception == null) {
                    adapter.remove(position);
                } else {
                    Tools.showErrorToast(MyCarNeedsActivity.this, exception);
                }
            }
        });
    }

    private void loadData() {
        // Captures the page this request is for, so the reply can be compared with currentPage
        // after a refresh may have reset it.
        final int requestPage = currentPage;
        RequestManager.instance().wantToBuyCarList(1, currentPage, "", new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object object, NetException exception) {
                // The header is closed before any check, so it closes for failed, empty and
                // outdated replies too.
                endRefresh();

                // A reply for a page other than the current one was overtaken by a refresh.
                if (object == null || exception != null || requestPage != currentPage) {
                    return;
                }

                // The reply is expected to be a JsonObject whose data member holds the list and
                // paginator.
                JsonObject jObj = (JsonObject) object;
                UrgentCarInfo data = new Gson().fromJson(jObj.get("data").toString(), UrgentCarInfo.class);
                if (data == null) {
                    return;
                }

                if (data.list != null && data.list.size() > 0) {
                    if (currentPage == 1) {
                        adapter.reset(data.list);
                    } else {
                        adapter.addAll(data.list);
                    }
                } else if (currentPage == 1) {
                    // An empty first page clears the adapter; an empty later page keeps the rows.
                    adapter.clear();
                }

                // With pages = 3, loading page 1 sets currentPage to 2 and enables load-more. Page
                // 2 then moves it to 3. After page 3 arrives, 3 < 3 fails, so load-more is turned
                // off and currentPage stays at 3.
                if (data.paginginator != null && currentPage < data.paginginator.pages) {
                    currentPage++;
                    adapter.setHaveMoreData(true);
                } else {
                    adapter.setHaveMoreData(false);
                }
            }
        });
    }

}
