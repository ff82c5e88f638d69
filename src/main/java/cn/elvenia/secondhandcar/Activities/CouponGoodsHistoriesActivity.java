/*
 * Shows the user's coupon purchase history as a vertical list fetched from the server in pages of
 * 20. setupView wires the adapter's load-more hook to loadData. loadData both reads and advances
 * the shared currentPage counter, so each call requests the page after the last one that loaded in
 * full. The first page replaces the adapter contents, and later pages are appended.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.ToastSet;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.CouponGoodsHistoriesAdapter;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.CouponGoodsHistoriesInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.ui.loadmore.OnLoadMoreListener;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class CouponGoodsHistoriesActivity extends BaseActivity {

    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.rc)
    RecyclerView rc;
    /**
     * The 1-based page to request next. It is only incremented after a page arrives and more pages
     * remain, so a failed request retries the same page.
     */
    private int currentPage = 1;
    private CouponGoodsHistoriesAdapter adapter;

    public static void startAc(BaseActivity activity) {
        Intent intent = new Intent(activity, CouponGoodsHistoriesActivity.class);
        activity.pushActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_coupon_goods_histories;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        tvToolbarTitle.setText("购买记录");

        rc.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CouponGoodsHistoriesAdapter(this, rc);
        rc.setAdapter(adapter);
        // Load-more requests reuse loadData, which picks the page from currentPage.
        adapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        loadData();
    }

    @OnClick(R.id.nav_back)
    public void onViewClicked() {
        popActivity();
    }

    private void loadData() {
        RequestManager.instance().couponGoodsHistories(currentPage, 20, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object o, NetException error) {
                if (error == null) {
                    try {
                        Type type = new TypeToken<BaseResult<CouponGoodsHistoriesInfo>>() {
                        }.getType();
                        BaseResult<CouponGoodsHistoriesInfo> couponGoodsHistoriesInfoBaseResult = Tools.gson.fromJson(o.toString(), type);
                        // A response missing its body or list is dropped silently: no toast is
                        // shown, and currentPage and the more-data flag stay as they were.
                        if (couponGoodsHistoriesInfoBaseResult == null || couponGoodsHistoriesInfoBaseResult.data == null || couponGoodsHistoriesInfoBaseResult.data.getList() == null) {
                            return;
                        }
                        // Page 1 replaces whatever the adapter holds, so reloading from the first
                        // page also clears old rows.
                        if (currentPage == 1) {
                            adapter.reset(couponGoodsHistoriesInfoBaseResult.data.getList());
                        } else {
                            adapter.addAll(couponGoodsHistoriesInfoBaseResult.data.getList());
                        }
                        // Example with 3 pages: page 1 loads, 1 < 3, so currentPage becomes 2 and
                        // more data is on. Page 2 loads and currentPage becomes 3. Page 3 loads, 3
                        // < 3 is false, so more data is turned off and currentPage stays 3.
                        if (currentPage < couponGoodsHistoriesInfoBaseResult.data.getPaginginator().getPages()) {
                            currentPage++;
                            adapter.setHaveMoreData(true);
                        } else {
                            adapter.setHaveMoreData(false);
                        }
                    } catch (Exception e) {
                        // Any parse or null-pointer failure, including a missing paginator, ends
                        // here with a generic failure toast.
                        ToastSet.showText(CouponGoodsHistoriesActivity.this, "加载失败");
                    }
                } else if (error.getCode() == 201) {
                    // 201: no orders yet
                    ToastSet.showText(CouponGoodsHistoriesActivity.this, "暂无订单");
                } else {
                    Tools.showErrorToast(CouponGoodsHistoriesActivity.this, error);
                }
            }
        });
    }
}
