/*
 * Shows a pull-to-refresh, paged list of car purchase requests, and each row opens its detail
 * screen. setupView builds the refresh header, the RecyclerView and its NeedsAdapter, then
 * triggers an automatic refresh. A refresh loads page 1 and replaces the rows; scrolling toward
 * the end calls loadMore, which appends the next page. Both paths share pageNum and isCanLoadMore,
 * and each response updates them from the page count it returns.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.model.result.UrgentCarInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.tools.DisplayUtil;
import cn.elvenia.utilities.ui.loadmore.LoadMoreAdapter;
import cn.elvenia.utilities.ui.loadmore.OnLoadMoreListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class NeedsListActivity extends BaseActivity{

    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.ll_city)
    LinearLayout llCity;
    @Bind(R.id.rc_needs_list)
    RecyclerView rcNeedsList;
    @Bind(R.id.refresh_layout)
    PtrClassicFrameLayout mPtrLayout;
    @Bind(R.id.view_anniu)
    View viewAnniu;

    /**
     * Values for type, which setupView switches on to pick the toolbar title and whether the
     * request button is visible.
     */
    public static final int ALL_NEEDS = 0;
    public static final int MY_NEEDS = 1;

    private NeedsAdapter adapter;
    /**
     * Page number sent with the next request. A refresh resets it to 1, and each response that
     * reports further pages moves it forward by one.
     */
    private int pageNum = 1;
    /**
     * Gate for loadMore; it is true only after a response reported that more pages remain.
     */
    private boolean isCanLoadMore = false;

    /**
     * Only the two constants above are handled in setupView; any other value leaves the title and
     * button as the layout defines them.
     */
    private int type ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before the super call, so the layout id is already in place when the base
        // onCreate runs.
        super.mLayoutId = R.layout.activity_needs_list;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // The refresh handler must be installed before forceRefresh below, because autoRefresh
        // invokes onRefreshBegin.
        setupRefreshView();
        switch (type){
            case ALL_NEEDS:
                tvToolbarTitle.setText("车辆急求");
                viewAnniu.setVisibility(View.VISIBLE);
                break;
            case MY_NEEDS:
                tvToolbarTitle.setText("我的求购");
                viewAnniu.setVisibility(View.GONE);
                break;
        }

        LinearLayoutManager mlayoutManger = new LinearLayoutManager(this);
        mlayoutManger.setOrientation(LinearLayoutManager.VERTICAL);
        rcNeedsList.setLayoutManager(mlayoutManger);

        // The adapter is created and attached before forceRefresh, because the refresh callback
        // writes rows into it.
        adapter = new NeedsAdapter(rcNeedsList);
        rcNeedsList.setAdapter(adapter);
        // The adapter also supplies the divider paint. showLastDivider draws the gap under the
        // final row too.
        rcNeedsList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .paintProvider(adapter)
                .showLastDivider()
                .build());
        // Scrolling toward the end reaches loadMore through this listener. loadMore ignores the
        // call unless another page is known to exist.
        adapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Starts the first load through the same pull-to-refresh path that a user's pull would
        // take.
        forceRefresh();
    }

    /**
     * 设置刷新组件
     */
    protected void setupRefreshView() {
        // Without the layout no refresh can start; forceRefresh and endRefresh make the same
        // check.
        if (mPtrLayout == null)
            return;
        mPtrLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                             View header) {
                // Allows a pull only when the content cannot scroll further up, so a downward
                // swipe in mid-list scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every refresh, manual or automatic, goes through getListData, which closes the
                // header when its response arrives.
                getListData();
            }
        });
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        mPtrLayout.setResistance(2.5f); // 阻力系数
        mPtrLayout.setRatioOfHeaderHeightToRefresh(1.2f); // 触发刷新时移动的位置比例
        mPtrLayout.setDurationToClose(200); // 回弹延时
        mPtrLayout.setDurationToCloseHeader(1000); // 头部回弹延时
        mPtrLayout.getHeader();

        mPtrLayout.setPullToRefresh(false); // 松手后才触发刷新
        mPtrLayout.setKeepHeaderWhenRefresh(true); // 刷新时保持头部可见

        mPtrLayout.disableWhenHorizontalMove(true); // 是否拦截水平方向move事件
    }

    /**
     * 第一次刷新的时候需要调用此方法
     */
    protected void forceRefresh() {
        if (mPtrLayout == null)
            return;
        // The call is posted with a 100 ms delay rather than made inline, so autoRefresh runs from
        // the message queue after setupView has returned.
        mPtrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrLayout.autoRefresh();
            }
        }, 100);
    }
    protected void endRefresh() {
        if (mPtrLayout != null)
            mPtrLayout.refreshComplete();
    }


    private void getListData() {

        // Resetting pageNum here makes any loadMore response still in flight drop itself, because
        // the page it captured no longer matches.
        pageNum = 1;
        RequestManager.instance().wantToBuyCarList(0, pageNum, "", new RequestManager.NetRequestHandler(){
            @Override
            public void onEnd(Object result, NetException exception) {
                // Called before the error checks, so the header also closes when the request
                // fails.
                endRefresh();
                if (result == null || exception != null) {
                    return;
                }
                // The list is expected under "data". That element is re-serialized to text and
                // parsed into UrgentCarInfo.
                JsonObject jsonObject = (JsonObject) result;
                UrgentCarInfo info = new Gson().fromJson(jsonObject.get("data").toString(), UrgentCarInfo.class);

                if (info == null) {
                    return;
                }

                // An empty or missing list clears the rows already shown.
                if (info.list!= null && info.list.size() > 0){
                    adapter.addAll(info.list);
                } else {
                    adapter.removeAll();
                }

                // Example with pages = 3: page 1 arrives, 1 < 3, so pageNum becomes 2 and loading
                // more is enabled. Page 2 moves pageNum to 3, and after page 3 the check 3 < 3
                // fails and loading stops. A missing paginator also stops it.
                if (info.paginginator != null && pageNum < info.paginginator.pages) {
                    isCanLoadMore = true;
                    pageNum++;
                    adapter.setHaveMoreData(true);
                } else {
                    isCanLoadMore = false;
                    adapter.setHaveMoreData(false);
                }


            }
        });
    }

    private void loadMore() {

        // This also blocks calls after the last response had no paginator or reached the final
        // page.
        if (!isCanLoadMore) {
            return;
        }
        // Captures the page this request asks for, so the callback can tell whether a refresh has
        // run in between.
        final int requestPage = pageNum;
        RequestManager.instance().wantToBuyCarList(0, pageNum, "", new RequestManager.NetRequestHandler(){
            @Override
            public void onEnd(Object result, NetException exception) {

                // A refresh started meanwhile has reset paging; this page no longer belongs to the list.
                if (requestPage != pageNum) {
                    return;
                }
                // Nothing is reset on failure: isCanLoadMore and pageNum keep their values, so the
                // next load-more request asks for the same page again.
                if (result == null || exception != null) {
                    return;
                }
                JsonObject jsonObject = (JsonObject) result;
                UrgentCarInfo info = new Gson().fromJson(jsonObject.get("data").toString(), UrgentCarInfo.class);
                if (info == null) {
                    return;
                }
                // An empty page appends nothing but still updates the paging state below.
                if (info.list!= null && info.list.size() > 0){
                    adapter.addLast(info.list);
                }

                if (info.paginginator != null && pageNum < info.paginginator.pages) {
                    isCanLoadMore = true;
                    pageNum++;
                    adapter.setHaveMoreData(true);
                } else {
                    isCanLoadMore = false;
                    adapter.setHaveMoreData(false);
                }


            }
        });

    }

    /**
     * Holds the rows in infoList and draws them through LoadMoreAdapter's normal view holder
     * hooks. It also supplies the paint for the divider decoration.
     */
    class NeedsAdapter extends LoadMoreAdapter<NeedsAdapter.NeedsHolder> implements FlexibleDividerDecoration.PaintProvider{

        public NeedsAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        /**
         * The passed list replaces the default one, so addAll, addLast and removeAll then change
         * the caller's list.
         */
        public NeedsAdapter(RecyclerView recyclerView, List<UrgentCarInfo.ListBean> infoList) {
            super(recyclerView);
            this.infoList = infoList;
        }

        public List<UrgentCarInfo.ListBean> infoList = new ArrayList<UrgentCarInfo.ListBean>();

        /**
         * This replaces the contents: the old rows are cleared before the new ones are copied in.
         */
        public void addAll(List<UrgentCarInfo.ListBean> mlist) {

            infoList.clear();
            infoList.addAll(mlist);
            notifyDataSetChanged();

        }
        /**
         * Appends to the current rows. notifyDataSetChanged rebinds the whole list, not just the
         * added range.
         */
        public void addLast(List<UrgentCarInfo.ListBean> mlist) {
            infoList.addAll(mlist);
            notifyDataSetChanged();
        }

        public void removeAll() {
            infoList.clear();
            notifyDataSetChanged();
        }
        @Override
        public int getItemTotalCount() {
            // Counts only the rows held in infoList.
            return infoList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            // The parent is passed for layout params but the view is not attached (false), because
            // RecyclerView attaches item views itself.
            return new NeedsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_needs_list_item, parent, false));
        }

        @Override
        public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
            final UrgentCarInfo.ListBean item = infoList.get(position);
            // The instanceof check skips any holder that is not a NeedsHolder.
            if (holder instanceof NeedsHolder){
                NeedsHolder needsHolder = (NeedsHolder) holder;
                needsHolder.sdDealer.setImageURI(Uri.parse(item.headicon));
                needsHolder.tvDealerName.setText(item.name);
                needsHolder.tvTime.setText("发布时间 : " + item.gmtCreate);
                needsHolder.tvNeedsDatils.setText("急求车型 : " + item.carType);
                // For example, startPrice 5 and endPrice 10 produce "价格范围 : 5-10万".
                needsHolder.tvNeedsPrice.setText("价格范围 : " + item.startPrice + "-" + item.endPrice + "万");
                needsHolder.tvNeedsLocation.setText("收车地区 : " + item.location);
                // A new listener is set on every bind because holders are recycled; each listener
                // captures the item at the current position.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(NeedsListActivity.this, NeedsDetailActivity.class);
                        // The detail screen receives the id as a String extra under "id".
                        intent.putExtra("id",String.valueOf(item.id));
                        pushActivity(intent);
                    }
                });
            }

        }

        @Override
        public Paint dividerPaint(int position, RecyclerView parent) {
            Paint paint = new Paint();
            // A new Paint is built on every call. Its 8 dp stroke, converted to pixels for this
            // screen, sets the gap between rows.
            paint.setColor(Color.parseColor("#ebeced"));
            paint.setStrokeWidth(DisplayUtil.dip2px(NeedsListActivity.this, 8));
            return paint;
        }

        /**
         * Its six views are filled in by ButterKnife in the constructor, through this class's
         * generated binder.
         */
        class NeedsHolder extends RecyclerView.ViewHolder{

            @Bind(R.id.sd_dealer)
            SimpleDraweeView sdDealer;
            @Bind(R.id.tv_dealer_name)
            TextView tvDealerName;
            @Bind(R.id.tv_time)
            TextView tvTime;
            @Bind(R.id.tv_needs_datils)
            TextView tvNeedsDatils;
            @Bind(R.id.tv_needs_price)
            TextView tvNeedsPrice;
            @Bind(R.id.tv_needs_location)
            TextView tvNeedsLocation;
            NeedsHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * The button that triggers this is visible only when type is ALL_NEEDS.
     */
    @OnClick(R.id.view_anniu)
    public void anniuOnClick(View view){

        Intent intent = new Intent(NeedsListActivity.this, MyNeedsActivity.class);
        pushActivity(intent);
    }
}
