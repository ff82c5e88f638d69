/*
 * Paged list of the user's car evaluation history, where tapping any row opens
 * EvaluateDetailActivity for that row's order number. repeatInitView creates the list, adapter,
 * divider and listeners, then requests the first page. loadData fetches page currentPage, replaces
 * the rows on page 1 and appends them otherwise, and turns load-more on only while currentPage is
 * below the reported page count. The adapter's load-more hook calls loadData again with the
 * advanced page.
 */
package cn.elvenia.secondhandcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.Activities.EvaluateDetailActivity;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.BaseRecyclerViewAdapter;
import cn.elvenia.secondhandcar.adapter.EvaluateRecordAdapter;
import cn.elvenia.secondhandcar.model.EvaluateHistoryInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.ui.loadmore.OnLoadMoreListener;

import com.google.gson.Gson;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class HistoryEvaluateFragment extends BaseFragment {

    @Bind(R.id.rcy_content)
    RecyclerView rcyContent;


    private EvaluateRecordAdapter adapter;
    /**
     * Next page to request, counted from 1. Page 1 replaces the rows.
     */
    private int currentPage = 1;

    public HistoryEvaluateFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before either super.onCreateView call, so both calls see this layout id.
        mLayoutId = R.layout.fragment_history;
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void repeatInitView() {
        super.repeatInitView();
        rcyContent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false /*reverseLayout*/));
        adapter = new EvaluateRecordAdapter(getActivity(), rcyContent);
        adapter.setType(3);
        // Load-more stays off until a response reports that further pages exist.
        adapter.setHaveMoreData(false);

        final HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(getActivity());
        // A 10 dp gap converted to pixels, with a gap also drawn after the last row.
        builder.size(Tools.dip2px(getActivity(), 10));
        builder.colorResId(R.color.backgroundColor);
        builder.showLastDivider();
        rcyContent.addItemDecoration(builder.build());

        rcyContent.setAdapter(adapter);
        adapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<EvaluateHistoryInfo.DataBean.ListBean>() {
            @Override
            public void onItemClick(View view, int position, EvaluateHistoryInfo.DataBean.ListBean item) {
                Intent intent = new Intent(getActivity(), EvaluateDetailActivity.class);
                // Only the order number is passed, under the detail activity's own key.
                intent.putExtra(EvaluateDetailActivity.KEY_ORDER_NO, item.orderNo);
                pushActivity(intent);
            }
        });
        loadData();
    }

    private void loadData() {
        RequestManager.instance().getEvaluateCarHistroy(currentPage, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object requestData, NetException error) {
                if (requestData != null && error == null) {
                    EvaluateHistoryInfo info = new Gson().fromJson(requestData.toString(), EvaluateHistoryInfo.class);
                    // A response without data or list is ignored, and the page counter does not
                    // move.
                    if (info != null && info.data != null && info.data.list != null) {
                        if (currentPage == 1) {
                            adapter.reset(info.data.list);
                        } else {
                            adapter.addAll(info.data.list);
                        }
                        // With pages = 2: after page 1, currentPage becomes 2 and load-more turns
                        // on. After page 2, 2 < 2 is false and load-more turns off.
                        if (currentPage < info.data.paginginator.pages) {
                            currentPage++;
                            adapter.setHaveMoreData(true);
                        } else {
                            adapter.setHaveMoreData(false);
                        }
                    }
                } else {
                    // Also reached when the data is null without an error.
                    Tools.showErrorToast(getActivity(), error);
                }
            }
        });
    }

    @Override
    protected void setupView() {

    }

}
