/*
 * Shows a paged, vertically scrolling list of hot information items and opens a tapped item in
 * ActivityWebActivity. setupView configures the list and adapter, then requests the first page.
 * The adapter's load-more callback requests later pages through the same loadData. currentPage is
 * the shared cursor: it tells loadData which page to fetch and whether to replace or append, and
 * it advances only after a page arrives with more pages remaining.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.BaseRecyclerViewAdapter;
import cn.elvenia.secondhandcar.adapter.HotInfoAdapter;
import cn.elvenia.secondhandcar.model.result.HotPopularInfo;
import cn.elvenia.secondhandcar.model.result.Hotpopular;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.ui.loadmore.OnLoadMoreListener;

import com.google.gson.Gson;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class HotInfoActivity extends BaseActivity {

    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.ll_toolbar_default)
    LinearLayout llToolbarDefault;
    @Bind(R.id.rcy_content)
    RecyclerView rcyContent;
    private HotInfoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is assigned before super.onCreate so it is already set while the base
        // class runs its creation steps.
        mLayoutId = R.layout.activity_hotinfo;
        super.onCreate(savedInstanceState);
    }

    /**
     * Page to request next, starting at 1; page 1 replaces the adapter's contents and any later
     * page is appended.
     */
    private int currentPage = 1;

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        tvToolbarTitle.setText("热门资讯");
        rcyContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new HotInfoAdapter(this, rcyContent);
        rcyContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(Tools.dip2px(this, 1))
                .colorResId(R.color.backgroundColor)
                .showLastDivider()
                .build());
        rcyContent.setAdapter(adapter);
        // Load-more reuses loadData, so the next fetch uses whatever page currentPage was last
        // advanced to.
        adapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<HotPopularInfo>() {
            @Override
            public void onItemClick(View v, int position, HotPopularInfo item) {
                // The item's bannerTitle and info are passed on as the web page title and URL
                // extras.
                Intent intent = new Intent(HotInfoActivity.this, ActivityWebActivity.class);
                intent.putExtra("Web_Title_Name", item.bannerTitle);
                intent.putExtra("Web_Url", item.info);
                pushActivity(intent);
            }
        });
        loadData();
    }

    private void loadData() {
        RequestManager.instance().getHotMoreInfo(currentPage, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object loader, NetException error) {
                // A response is used only when it is non-null and no error came back; otherwise an
                // error toast is shown and nothing is retried.
                if (loader != null && error == null) {
                    Gson gson = new Gson();
                    Hotpopular result = gson.fromJson(loader.toString(), Hotpopular.class);
                    if (result != null) {
                        if (result.data != null) {
                            // A null list leaves both the list contents and the load-more state
                            // unchanged.
                            if (result.data.list != null) {
                                if (currentPage == 1) {
                                    adapter.reset(result.data.list);
                                } else {
                                    adapter.addAll(result.data.list);
                                }
                                // Example: with pages = 3, loading page 1 moves currentPage to 2
                                // and keeps load-more on; after page 3 arrives, 3 < 3 fails, so
                                // currentPage stays 3 and load-more is turned off.
                                if (currentPage < result.data.paginginator.pages) {
                                    currentPage++;
                                    adapter.setHaveMoreData(true);
                                } else {
                                    adapter.setHaveMoreData(false);
                                }
                            }
                        }
                    }
                } else {
                    Tools.showErrorToast(HotInfoActivity.this, error);
                }
            }
        });

    }

    @OnClick(R.id.nav_back)
    public void onViewClicked() {
        popActivity();
    }
}
