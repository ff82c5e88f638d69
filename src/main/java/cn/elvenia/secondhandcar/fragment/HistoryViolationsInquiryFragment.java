/*
 * Shows the violations inquiry history as a paged vertical list and opens the detail screen for a
 * tapped entry. setupView configures the RecyclerView, divider, adapter and listeners, then
 * requests the first page; the adapter's load-more callback requests each following page. loadData
 * asks RequestManager for currentPage with 20 items per page, parses the reply as
 * BaseResult<ViolationsInquiryHistoryInfo>, and replaces or appends the adapter's items.
 * currentPage only advances after a page arrives while the paginginator still reports more pages.
 */
package cn.elvenia.secondhandcar.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import cn.elvenia.secondhandcar.Activities.ViolationsInquiryDetailActivity;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.ToastSet;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.BaseRecyclerViewAdapter;
import cn.elvenia.secondhandcar.adapter.HistoryViolationsInquiryAdapter;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.ViolationsInquiryHistoryInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.ui.loadmore.OnLoadMoreListener;

import com.google.gson.reflect.TypeToken;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.reflect.Type;

public class HistoryViolationsInquiryFragment extends BaseFragment {


    @Bind(R.id.rcy_content)
    RecyclerView rcyContent;
    /**
     * Next page to request, starting at 1; page 1 replaces the list, later pages append.
     */
    private int currentPage = 1;
    private HistoryViolationsInquiryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutId = R.layout.fragment_history;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Only defers to the base class; the list is built in setupView instead.
     */
    @Override
    protected void firstInitView() {
        super.firstInitView();
    }

    @Override
    protected void repeatInitView() {
        super.repeatInitView();
    }

    @Override
    protected void setupView() {
        rcyContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // Divider is 10dp converted to pixels, drawn in backgroundColor, including after the last
        // item.
        rcyContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).size(Tools.dip2px(getActivity(), 10)).colorResId
                (R.color.backgroundColor).showLastDivider().build());
        adapter = new HistoryViolationsInquiryAdapter(getActivity(), rcyContent);
        rcyContent.setAdapter(adapter);
        adapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<ViolationsInquiryHistoryInfo.Item>() {
            @Override
            public void onItemClick(View view, int position, ViolationsInquiryHistoryInfo.Item item) {
                // A null item is ignored; otherwise only its order number is handed to the detail
                // screen.
                if (item != null) {
                    ViolationsInquiryDetailActivity.startAc(getBaseActivity(), item.getOrderNo());
                }
            }
        });
        loadData();
    }

    private void loadData() {
        // Page size is fixed at 20 items per request.
        RequestManager.instance().violationsInquiryHistory(currentPage, 20, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException netException) {
                if (netException == null) {
                    try {
                        // The anonymous TypeToken subclass keeps the generic argument at runtime,
                        // so Gson can build data as ViolationsInquiryHistoryInfo instead of a
                        // plain map.
                        Type type = new TypeToken<BaseResult<ViolationsInquiryHistoryInfo>>() {
                        }.getType();
                        BaseResult<ViolationsInquiryHistoryInfo> baseResult = Tools.gson.fromJson(result.toString(), type);
                        // If data or its list is missing, neither the items nor the load-more flag
                        // change.
                        if (baseResult != null && baseResult.data != null && baseResult.data.getList() != null) {
                            if (currentPage == 1) {
                                adapter.reset(baseResult.data.getList());
                            } else {
                                adapter.addAll(baseResult.data.getList());
                            }
                            // With pages = 2, page 1 resets the list and moves currentPage to 2
                            // with more data on; page 2 gives 2 < 2 false, so load-more stops.
                            if (currentPage < baseResult.data.getPaginginator().getPages()) {
                                currentPage++;
                                adapter.setHaveMoreData(true);
                            } else {
                                adapter.setHaveMoreData(false);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while parsing, including a null result reaching toString,
                        // ends here with a fixed failure toast and leaves currentPage unchanged.
                        ToastSet.showText(getContext(), "加载失败");
                    }
                } else {
                    // A network error is shown through the shared error toast, and the same page
                    // is requested again on the next load.
                    Tools.showErrorToast(getContext(), netException);
                }
            }
        });
    }
}
