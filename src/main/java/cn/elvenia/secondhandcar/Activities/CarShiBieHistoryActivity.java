/*
 * Shows the user's paged list of past identification orders and sends a tapped entry either to
 * payment or to its report. setupView sets up the list, its divider and its listeners, then
 * fetches the first page. Each further page is requested when the adapter signals load-more. The
 * shared currentPage field holds the page to fetch next. It advances only after a page arrives and
 * the paging data says more pages exist, so a failed request retries the same page.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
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

public class CarShiBieHistoryActivity extends BaseActivity {

    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.rcy_content)
    RecyclerView rcyContent;

    private CarShibieHistoryAdapter adapter;
    /**
     * One-based index of the next page to request: page 1 replaces the adapter contents, and later
     * pages are appended.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set ahead of super.onCreate so the value is already in place when the base class runs.
        mLayoutId = R.layout.activity_evaluate_history;

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);

        tvToolbarTitle.setText("历史记录");

        rcyContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CarShibieHistoryAdapter(this, rcyContent);
        // Load-more stays off until the first response shows that there is a second page.
        adapter.setHaveMoreData(false);
        rcyContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(Tools.dip2px(this, 10))
                .colorResId(R.color.backgroundColor)
                .showLastDivider()
                .build());
        rcyContent.setAdapter(adapter);
        adapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CarShiHistoryBean>() {
            @Override
            public void onItemClick(View v, int position, CarShiHistoryBean data) {
                // A payStatus of "0" opens payment for the order number and VIN, and "1" opens the
                // report by order number. An empty, null or any other status does nothing on tap.
                if (!TextUtils.isEmpty(data.payStatus) && data.payStatus.equals("0")) {
                    PayCommonActivity.startAcVehicleType(CarShiBieHistoryActivity.this, data.orderNo, data.vin);
                } else if (!TextUtils.isEmpty(data.payStatus) && data.payStatus.equals("1")) {
                    Intent intent = new Intent(CarShiBieHistoryActivity.this, CarShiBieReportActivity.class);
                    intent.putExtra(CarShiBieReportActivity.KEY_ORDER, data.orderNo);
                    pushActivity(intent);
                }
            }
        });

        loadData();
    }

    private void loadData() {
        RequestManager.instance().getCarShiBieHistoryList(currentPage, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException exp) {
                // On failure the error is shown and currentPage is left as it was, so the next
                // load-more asks for the same page again.
                if (result == null || exp != null) {
                    Tools.showErrorToast(CarShiBieHistoryActivity.this, exp);
                } else {
                    // The raw result is parsed through its string form. A response whose data or
                    // list is missing changes nothing, not even the load-more flag.
                    CarShibieHistoryInfo info = new Gson().fromJson(result.toString(), CarShibieHistoryInfo.class);
                    if (info != null && info.data != null && info.data.list != null) {
                        // Example with pages = 3: page 1 resets the list and currentPage becomes
                        // 2, page 2 is appended and it becomes 3, and page 3 is appended and
                        // load-more is switched off.
                        if (currentPage == 1)
                            adapter.reset(info.data.list);
                        else
                            adapter.addAll(info.data.list);
                        if (currentPage < info.data.paginginator.pages) {
                            currentPage++;
                            adapter.setHaveMoreData(true);
                        } else {
                            adapter.setHaveMoreData(false);
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.nav_back)
    public void onViewClicked() {
        popActivity();
    }
}
