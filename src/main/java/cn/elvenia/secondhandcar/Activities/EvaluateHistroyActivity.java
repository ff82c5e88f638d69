/*
 * Shows a paged list of evaluation history records fetched from the server. setupView sets up the
 * list, divider and adapter, connects load-more and row taps, and then requests the first page.
 * loadData fetches the page held in currentPage, either replaces or appends the rows, and moves
 * currentPage forward while the server reports more pages. Tapping a row opens
 * EvaluateDetailActivity with that row's order number, and the back button closes the screen.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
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
import cn.elvenia.secondhandcar.adapter.BaseRecyclerViewAdapter;
import cn.elvenia.secondhandcar.adapter.EvaluateRecordAdapter;
import cn.elvenia.secondhandcar.model.EvaluateHistoryInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.ui.loadmore.OnLoadMoreListener;

import com.google.gson.Gson;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class EvaluateHistroyActivity extends BaseActivity {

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


    private EvaluateRecordAdapter adapter;
    /**
     * The next page to request, counting from 1. It only moves forward after a page loads
     * successfully, so a failed load retries the same page.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already in place when the base class's
        // onCreate runs.
        mLayoutId = R.layout.activity_evaluate_history;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);

        tvToolbarTitle.setText("历史估价记录");


        rcyContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        adapter = new EvaluateRecordAdapter(this, rcyContent);
        adapter.setType(3);
        // Load-more stays off until the first response shows that more pages exist.
        adapter.setHaveMoreData(false);

        // 10 dp, converted to pixels, sets the gap between rows; showLastDivider also draws a gap
        // after the final row.
        int padding = Tools.dip2px(this, 10);
        rcyContent.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .size(padding)
                .colorResId(R.color.backgroundColor)
                .showLastDivider()
                .build());

        rcyContent.setAdapter(adapter);

        // loadData reads currentPage, which the last successful load has already moved forward, so
        // each trigger fetches the following page.
        adapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<EvaluateHistoryInfo.DataBean.ListBean>() {
            @Override
            public void onItemClick(View v, int position, EvaluateHistoryInfo.DataBean.ListBean data) {
                Intent intent = new Intent(EvaluateHistroyActivity.this, EvaluateDetailActivity.class);
                intent.putExtra(EvaluateDetailActivity.KEY_ORDER_NO, data.orderNo);
                pushActivity(intent);
            }
        });

        // Only page 1 is requested here; later pages come only through the load-more listener.
        loadData();
    }

    private void loadData() {
        RequestManager.instance().getEvaluateCarHistroy(currentPage, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException err) {
                if (result != null && err == null) {
                    EvaluateHistoryInfo model = new Gson().fromJson(result.toString(), EvaluateHistoryInfo.class);
                    // A response that is missing data or list changes nothing, including
                    // currentPage, and shows no error.
                    if (model != null && model.data != null && model.data.list != null) {
                        // The first page replaces any existing rows; later pages are appended to
                        // the end.
                        if (currentPage == 1) {
                            adapter.reset(model.data.list);
                        } else {
                            adapter.addAll(model.data.list);
                        }
                        // Example with pages = 3: after page 1, currentPage becomes 2 and more
                        // data is flagged. After page 3 the check 3 < 3 fails, so load-more is
                        // switched off and currentPage stays at 3.
                        if (currentPage < model.data.paginginator.pages) {
                            currentPage += 1;
                            adapter.setHaveMoreData(true);
                        } else {
                            adapter.setHaveMoreData(false);
                        }
                    }
                } else {
                    //错误提示
                    Tools.showErrorToast(EvaluateHistroyActivity.this, err);
                }
            }
        });
    }


    /**
     * Called by the view binder's back-button listener; closes this screen.
     */
    @OnClick(R.id.nav_back)
    public void onViewClicked() {
        popActivity();
    }
}
