/*
 * Shows ShiBie history records as a paged vertical list and opens either a payment screen or a
 * report screen when one is tapped. repeatInitView sets up the list, divider, adapter and
 * listeners, then loads the first page; the adapter's load-more callback calls loadData again for
 * each later page. loadData sends currentPage to RequestManager, parses the reply with Gson, and
 * either replaces or appends the adapter's items. currentPage is the state shared between these
 * calls: it only moves forward after a page arrives while the server still reports further pages.
 */
package cn.elvenia.secondhandcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.Activities.CarShiBieReportActivity;
import cn.elvenia.secondhandcar.Activities.PayCommonActivity;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.BaseRecyclerViewAdapter;
import cn.elvenia.secondhandcar.adapter.CarShibieHistoryAdapter;
import cn.elvenia.secondhandcar.model.result.CarShiHistoryBean;
import cn.elvenia.secondhandcar.model.result.CarShibieHistoryInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.ui.loadmore.OnLoadMoreListener;

import com.google.gson.Gson;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class HistoryShiBieFragment extends BaseFragment {
    @Bind(R.id.rcy_content)
    RecyclerView                   rcyContent;
    /**
     * Next page to request, starting at 1; page 1 replaces the list contents, any later page is
     * appended.
     */
    private   int                   currentPage = 1;
    private   CarShibieHistoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutId = R.layout.fragment_history;
        // Binds rcyContent through the generated ViewBinder against the view the base class
        // returns.
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {

    }

    @Override
    protected void repeatInitView() {
        super.repeatInitView();
        rcyContent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new CarShibieHistoryAdapter(getActivity(), rcyContent);
        // Load-more starts switched off; only a response reporting pages beyond currentPage turns
        // it on.
        adapter.setHaveMoreData(false);
        // Divider is 10dp converted to pixels, drawn in backgroundColor, and also drawn after the
        // last item.
        rcyContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).size(Tools.dip2px(getActivity(), 10)).colorResId
                (R.color.backgroundColor).showLastDivider().build());
        rcyContent.setAdapter(adapter);
        adapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CarShiHistoryBean>() {
            @Override
            public void onItemClick(View view, int position, CarShiHistoryBean item) {
                // The isEmpty check also covers null before equals. "0" opens payment with the
                // order number and VIN, "1" opens the report keyed by "key_order", and any other
                // status does nothing.
                if (!TextUtils.isEmpty(item.payStatus) && item.payStatus.equals("0")) {
                    PayCommonActivity.startAcVehicleType((BaseActivity) getActivity(), item.orderNo, item.vin);
                } else if (!TextUtils.isEmpty(item.payStatus) && item.payStatus.equals("1")) {
                    Intent intent = new Intent(getActivity(), CarShiBieReportActivity.class);
                    intent.putExtra("key_order", item.orderNo);
                    pushActivity(intent);
                }
            }
        });
        loadData();
    }

    private void loadData() {
        RequestManager.instance().getCarShiBieHistoryList(currentPage, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException netException) {
                // A null result or a network error shows a toast and leaves currentPage as it was,
                // so the next load requests the same page again.
                if (result != null && netException == null) {
                    CarShibieHistoryInfo data = new Gson().fromJson(result.toString(), CarShibieHistoryInfo.class);
                    // If data, data.data or the list is missing, neither the items nor the
                    // load-more flag change.
                    if (data != null && data.data != null && data.data.list != null) {
                        if (currentPage == 1) {
                            adapter.reset(data.data.list);
                        } else {
                            adapter.addAll(data.data.list);
                        }
                        // With pages = 3, loading page 1 resets the list and moves currentPage to
                        // 2 with more data on; page 3 gives 3 < 3 false, so load-more stops.
                        if (currentPage < data.data.paginginator.pages) {
                            currentPage++;
                            adapter.setHaveMoreData(true);
                        } else {
                            adapter.setHaveMoreData(false);
                        }
                    }
                } else {
                    Tools.showErrorToast(getActivity(), netException);
                }
            }
        });
    }
}
