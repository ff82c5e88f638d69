/*
 * Shows a paged list of wanted-car posts with pull-to-refresh and load-more paging. setupView
 * builds the list and adapter, installs the refresh handler, then calls forceRefresh. Its
 * autoRefresh reaches getListData, which loads page 1 and replaces all rows. Scrolling to the end
 * calls loadMore, which appends page pageNum. pageNum, isCanLoadMore and refreshGeneration are
 * shared by both loaders, and every refresh invalidates any load-more still in flight. While the
 * screen is visible, a RefreshEvent tagged "refresh_my_needs" triggers the same refresh.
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
import cn.elvenia.secondhandcar.event.RefreshEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyNeedsActivity extends BaseActivity {
    @Bind(R.id.rc_needs_list)
    RecyclerView rcNeedsList;
    @Bind(R.id.ll_none)
    LinearLayout llNone;
    @Bind(R.id.txt_not_need)
    TextView txtNotNeed;
    @Bind(R.id.refresh_layout)
    PtrClassicFrameLayout mPtrLayout;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_release)
    TextView ivRelease;

    NeedsAdapter adapter;
    private int type;
    public static final int ALL_NEEDS = 0;
    public static final int MY_NEEDS = 1;
    /**
     * Holds the next page to request. Example: a refresh loads page 1 and reports pages = 3, so
     * pageNum becomes 2. loadMore then fetches 2 (pageNum becomes 3) and then 3. Because 3 < 3 is
     * false, paging stops.
     */
    private int pageNum = 1;
    /**
     * Stays false until a loaded page reports that more pages exist, so loadMore does nothing
     * before the first successful refresh.
     */
    private boolean isCanLoadMore = false;
    /**
     * Advances on every refresh, so a load-more response from an earlier list is ignored.
     */
    private int refreshGeneration = 0;

    // 窗口可见的时候注册
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    // 不可见的时候解注册
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        // Other tags are ignored. Events only arrive between onStart and onStop, while the
        // activity is registered.
        if (event.refreshTag.equals("refresh_my_needs")) {
            forceRefresh();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place for anything the base class
        // does during its onCreate.
        mLayoutId = R.layout.activity_my_needs;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcNeedsList.setLayoutManager(layoutManager);
        adapter = new NeedsAdapter(rcNeedsList);
        rcNeedsList.setAdapter(adapter);
        // The adapter supplies each divider's paint. showLastDivider also draws one below the
        // final row.
        rcNeedsList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .paintProvider(adapter)
                .showLastDivider()
                .build());
        // The adapter calls this when the list reaches its end. loadMore itself decides whether a
        // request is sent.
        adapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        setupRefreshView();
        // The first load goes through the refresh header rather than calling getListData directly,
        // so the header shows while page 1 loads.
        forceRefresh();
    }

    protected void setupRefreshView() {
        if (mPtrLayout == null) {
            return;
        }
        mPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every refresh, whether pulled by the user or started by autoRefresh, reloads
                // from page 1.
                getListData();
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content,
                                             final View header) {
                // A pull is only accepted when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        // Finger travel is divided by 2.5, and the header must be pulled to 1.2 times its height
        // to trigger a refresh.
        mPtrLayout.setResistance(2.5f);
        mPtrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrLayout.setDurationToClose(200);
        mPtrLayout.setDurationToCloseHeader(1000);
        mPtrLayout.getHeader();
        // With pull-to-refresh off, the refresh starts on release past the threshold rather than
        // as soon as the threshold is crossed. The header then stays visible until
        // refreshComplete.
        mPtrLayout.setPullToRefresh(false);
        mPtrLayout.setKeepHeaderWhenRefresh(true);
        mPtrLayout.disableWhenHorizontalMove(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    class NeedsAdapter extends LoadMoreAdapter<NeedsListActivity.NeedsAdapter.NeedsHolder> implements FlexibleDividerDecoration.PaintProvider {
        public List<UrgentCarInfo.ListBean> infoList = new ArrayList<>();

        public NeedsAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        public NeedsAdapter(RecyclerView recyclerView, List<UrgentCarInfo.ListBean> infoList) {
            super(recyclerView);
            this.infoList = infoList;

        }

        /**
         * Replaces rather than appends: the old rows are cleared first. getListData uses it for
         * page 1.
         */
        public void addAll(List<UrgentCarInfo.ListBean> list) {
            infoList.clear();
            infoList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Appends a later page after the rows already shown.
         */
        public void addLast(List<UrgentCarInfo.ListBean> list) {
            infoList.addAll(list);
            notifyDataSetChanged();
        }

        public void removeAll() {
            infoList.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getItemTotalCount() {
            return infoList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            return new NeedsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_needs_list_item, parent, false));
        }

        @Override
        public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Kept final so the click listener below opens this row's post even after the holder
            // is reused.
            final UrgentCarInfo.ListBean bean = infoList.get(position);
            if (holder instanceof NeedsHolder) {
                NeedsHolder holder1 = (NeedsHolder) holder;
                holder1.sdDealer.setImageURI(Uri.parse(bean.headicon));
                // Type 2 gets a personal-verification prefix and type 3 a dealer-verification
                // prefix. Any other type shows the bare name.
                if (bean.type == 2) {
                    holder1.tvDealerName.setText("个人认证:" + bean.name);
                } else if (bean.type == 3) {
                    holder1.tvDealerName.setText("车商认证:" + bean.name);
                } else {
                    holder1.tvDealerName.setText(bean.name);
                }
                holder1.tvTime.setText("发布时间 : " + bean.gmtCreate);
                holder1.tvNeedsDatils.setText("急求车型 : " + bean.carType);
                // For example, startPrice 5 and endPrice 10 show as "价格范围 : 5-10万".
                holder1.tvNeedsPrice.setText("价格范围 : " + bean.startPrice + "-" + bean.endPrice + "万");
                holder1.tvNeedsLocation.setText("收车地区 : " + bean.location);
                // The listener is replaced on every bind, so a recycled row never opens the
                // previous row's id. key_myNeed marks the detail screen as opened from the user's
                // own list.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyNeedsActivity.this, NeedsDetailActivity.class);
                        intent.putExtra("id", String.valueOf(bean.id));
                        intent.putExtra("key_myNeed", true);
                        pushActivity(intent);
                    }
                });
            }
        }

        @Override
        public Paint dividerPaint(int position, RecyclerView parent) {
            // A new Paint is built per call, with a light gray color and an 8 dp stroke converted
            // to pixels, which sets the divider's thickness.
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#ebeced"));
            paint.setStrokeWidth(DisplayUtil.dip2px(MyNeedsActivity.this, 8));
            return paint;
        }

        class NeedsHolder extends RecyclerView.ViewHolder {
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

            NeedsHolder(View itemView) {
                super(itemView);
                // Fills the annotated fields from the inflated row view.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @OnClick(R.id.iv_back)
    void backOnClick(View v) {
        popActivity();
    }

    @OnClick(R.id.iv_release)
    void releaseOnClick(View v) {
        // Opens the screen for posting a new wanted-car entry.
        pushActivity(new Intent(this, NeedsActivity.class));
    }

    private void loadMore() {
        // Until a page has reported more data, scrolling to the end sends no request.
        if (!isCanLoadMore) {
            return;
        }
        // Remembers which refresh this request belongs to.
        final int generation = refreshGeneration;
        RequestManager.instance().wantToBuyCarList(1, pageNum, "", new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException ex) {
                // A refresh started after this request was sent, so this page belongs to an older
                // list and is dropped.
                if (generation != refreshGeneration) {
                    return;
                }
                // On failure, pageNum and isCanLoadMore stay unchanged, so the same page can be
                // requested again.
                if (ex != null || result == null) {
                    return;
                }

                String json = ((JsonObject) result).get("data").toString();
                UrgentCarInfo urgentCarInfo = new Gson().fromJson(json, UrgentCarInfo.class);
                // An empty or missing page appends nothing but still updates the paging state
                // below.
                if (urgentCarInfo.list != null && urgentCarInfo.list.size() > 0) {
                    adapter.addLast(urgentCarInfo.list);
                }
                // pageNum is the page just loaded. Paging continues only while it is below the
                // server's total page count, and a missing paginginator ends paging.
                if (urgentCarInfo.paginginator != null && pageNum < urgentCarInfo.paginginator.pages) {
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

    private void getListData() {
        // Restarts paging from the first page.
        pageNum = 1;
        // Makes any loadMore response still in flight see a changed generation and discard itself.
        refreshGeneration++;
        RequestManager.instance().wantToBuyCarList(1, pageNum, "", new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException ex) {
                // Called before the checks so the header closes even when the request fails.
                endRefresh();
                // On failure, the rows already shown and the paging state are left as they were.
                if (ex != null || result == null) {
                    return;
                }

                String json = ((JsonObject) result).get("data").toString();
                UrgentCarInfo urgentCarInfo = new Gson().fromJson(json, UrgentCarInfo.class);
                // An empty first page clears the rows and shows the empty view.
                if (urgentCarInfo.list != null && urgentCarInfo.list.size() > 0) {
                    adapter.addAll(urgentCarInfo.list);
                    llNone.setVisibility(View.GONE);
                } else {
                    adapter.removeAll();
                    llNone.setVisibility(View.VISIBLE);
                }
                // Same paging rule as loadMore. After page 1, pageNum is 1, so any total above 1
                // enables load-more and moves pageNum to 2.
                if (urgentCarInfo.paginginator != null && pageNum < urgentCarInfo.paginginator.pages) {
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

    protected void forceRefresh() {
        if (mPtrLayout == null) {
            return;
        }

        // Posting through the view runs autoRefresh on the UI thread 100 ms later. autoRefresh
        // leads to onRefreshBegin and getListData.
        mPtrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrLayout.autoRefresh();
            }
        }, 100);
    }


    /**
     * Closes the refresh header. It is safe to call when the screen has no refresh layout.
     */
    protected void endRefresh() {
        if (mPtrLayout != null) {
            mPtrLayout.refreshComplete();
        }
    }
}
