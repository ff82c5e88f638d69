/*
 * Lists order records page by page. setupView sets up a RecyclerView with AtYearCheckRecordAdapter
 * and calls loadData, which fetches page currentPage in pages of 20. The adapter's load-more
 * callback calls loadData again. currentPage is the state these calls share: it advances only
 * after a page arrives and more pages remain, so each further request asks for the next page.
 * Tapping a record with status 1 opens AtYearCheckDetailActivity for its order number.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.ToastSet;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.AtYearCheckRecordAdapter;
import cn.elvenia.secondhandcar.adapter.BaseRecyclerViewAdapter;
import cn.elvenia.secondhandcar.model.result.AtYearCheckRecordRes;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.ui.loadmore.OnLoadMoreListener;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class AtYearCheckRecordActivity extends BaseActivity{
    @Bind(R.id.rcy_content)
    RecyclerView rcyContent;
    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    private AtYearCheckRecordAdapter adapter;
    //当前的页数
    private int currentPage = 1;

    public static void startAc(Context context){
        Intent intent = new Intent(context, AtYearCheckRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        mLayoutId = R.layout.activity_at_year_check_record;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);

        tvToolbarTitle.setText("历史记录");
        navBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                popActivity();
            }
        });

        rcyContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AtYearCheckRecordAdapter(this, rcyContent);
        rcyContent.setAdapter(adapter);
        // Load-more reuses loadData. currentPage already points at the next page, because the
        // previous successful load advanced it.
        adapter.setLoadMoreListener(new OnLoadMoreListener(){
            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<AtYearCheckRecordRes.Item>(){
            @Override
            public void onItemClick(View view, int position, AtYearCheckRecordRes.Item item) {
                // A null item, or a record with any other status, ignores the tap.
                if(item != null && item.getOrderStatus() == 1){
                    AtYearCheckDetailActivity.startAc(AtYearCheckRecordActivity.this, item.getOrderNo());
                }
            }
        });

        loadData();
    }

    private void loadData() {
        // The page size is fixed at 20; only the page number varies.
        RequestManager.instance().getAtYearCheckRecord(currentPage, 20, new RequestManager.NetRequestHandler(){
            @Override
            public void onEnd(Object response, NetException exception) {
                if(exception == null){
                    try {
                        Type type = new TypeToken<BaseResult<AtYearCheckRecordRes>>(){}.getType();
                        BaseResult<AtYearCheckRecordRes> result = Tools.gson.fromJson(response.toString(), type);
                        // If the body, its data or its list is null, nothing changes: the adapter
                        // keeps its rows and its have-more flag.
                        if(result != null && result.data != null && result.data.getList() != null){
                            // Page 1 replaces the rows, and later pages append to them.
                            if(currentPage == 1){
                                adapter.reset(result.data.getList());
                            }else {
                                adapter.addAll(result.data.getList());
                            }

                            // With 3 pages, loading page 1 moves currentPage to 2 and loading page
                            // 2 moves it to 3. Page 3 fails this test, turns load-more off and
                            // leaves currentPage at 3. A null paging object throws here and lands
                            // in the catch.
                            if(currentPage < result.data.getPaginginator().getPages()){
                                currentPage++;
                                adapter.setHaveMoreData(true);
                            }else
                                adapter.setHaveMoreData(false);
                        }
                    } catch (Exception e) {
                        // A parse failure shows the load-failed toast without advancing
                        // currentPage, so the same page is requested if loadData runs again.
                        ToastSet.showText(AtYearCheckRecordActivity.this, "加载失败");
                    }
                }else {
                    // Network or server errors show the shared error toast, and currentPage stays
                    // as it was.
                    Tools.showErrorToast(AtYearCheckRecordActivity.this, exception);
                }
            }
        });
    }
}
