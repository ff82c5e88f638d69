/*
 * Shows a paged list of dealers, fetched through RequestManager and parsed from JSON with Gson. A
 * pull-to-refresh, an EventBus search event and the adapter's load-more callback all call
 * refreshData, which reads the shared currentPage and keyWord. A fresh load resets currentPage to
 * 1, and a page 1 reply replaces the adapter contents. Later replies are appended, and currentPage
 * advances only while the server reports more pages.
 */
package cn.elvenia.secondhandcar.Activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import cn.elvenia.secondhandcar.Tools.PullRefreshFragment;
import cn.elvenia.secondhandcar.adapter.DealerAdapter;
import cn.elvenia.secondhandcar.commonui.ItemDivider;
import cn.elvenia.secondhandcar.event.DealerSearchEvent;
import cn.elvenia.secondhandcar.model.result.DealperShipInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.ui.loadmore.OnLoadMoreListener;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车商列表
 */
public class DealerListFragment  extends PullRefreshFragment {

    @Bind(R.id.rc_dealer_list)
    RecyclerView rcDealerList;
    private DealerAdapter adapter;
    /**
     * This is the 1-based page sent with the next request, and it moves forward only when a reply
     * shows that pages remain.
     */
    private int currentPage = 1;
    /**
     * Refresh and load-more both reuse this, so later pages keep the same filter. It stays empty
     * until a search event arrives.
     */
    private String keyWord="";

    //注册Event
    @Override
    public void onStart() {
        super.onStart();
        // Search events are delivered only between onStart and onStop.
        EventBus.getDefault().register(this);
    }
    //取消注册Event
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    //接收搜索事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DealerSearchEvent event) {
        // A null search is ignored, but an empty one still restarts the list from page 1.
        if(event.search!=null)
        {
            currentPage=1;
            keyWord=event.search;
            refreshData(keyWord);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutId = R.layout.fragment_dealer_list;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView()
    {
        super.setupView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcDealerList.setLayoutManager(layoutManager);

        adapter = new DealerAdapter(getActivity(), rcDealerList);
        rcDealerList.setAdapter(adapter);
        rcDealerList.addItemDecoration(new ItemDivider(getContext()));

        forceRefresh();

        adapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more leaves currentPage as it is and fetches whatever page the last reply
                // advanced it to.
                refreshData(keyWord);
            }
        });
    }

    @Override
    protected void beginRefresh() {
        currentPage=1;
        refreshData(keyWord);
    }

    private void refreshData(String key)
    {
        RequestManager.instance().getStarDealership(key,currentPage, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException e) {

                // Stopped before any check, so the indicator also ends on errors and empty
                // replies.
                endRefresh();

                if (e != null || result == null) {
                    return;
                }

                DealperShipInfo info = new Gson().fromJson(result.toString(), DealperShipInfo.class);
                if (info != null && info.data != null && info.data.list != null) {
                    if (currentPage == 1) {
                        adapter.reset(info.data.list);
                    } else {
                        adapter.addAll(info.data.list);
                    }

                    // For example, with pages = 3, the replies for pages 1 and 2 move currentPage
                    // to 2 and 3 and keep load-more on. The reply for page 3 leaves it at 3 and
                    // turns load-more off.
                    if (currentPage < info.data.paginginator.pages) {
                        currentPage++;
                        adapter.setHaveMoreData(true);
                    } else {
                        adapter.setHaveMoreData(false);
                    }
                }
            }
        });
    }
}
