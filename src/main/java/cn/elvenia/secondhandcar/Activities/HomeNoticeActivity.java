/*
 * Shows the latest notices in a vertical list, with official announcements first and then
 * customized entries. setupView builds the RecyclerView and its NoticeAdapter, then calls
 * refreshData. refreshData fetches the list through RequestManager, parses it with Gson and copies
 * each official entry into a CustomizelistBean flagged isOfficial = 1. It appends the customized
 * entries and hands the combined list to the adapter. The adapter uses isOfficial as the view type
 * to pick one of two row layouts. Its click handlers open a car or needs detail screen when logged
 * in, the login screen otherwise, or an official announcement's URL in a web view.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.commonui.ItemDivider;
import cn.elvenia.secondhandcar.commonui.WebViewActivity;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.result.NoticeInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.tools.DisplayUtil;
import cn.elvenia.utilities.ui.loadmore.LoadMoreAdapter;

import com.google.gson.Gson;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告
 */

public class HomeNoticeActivity extends BaseActivity {
    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.rcv_list)
    RecyclerView rcvList;

    /**
     * Created once in setupView; refreshData replaces its contents through addAll.
     */
    private NoticeAdapter noticeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_home_notice;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        tvToolbarTitle.setText("最新公告");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvList.setLayoutManager(manager);
        noticeAdapter = new NoticeAdapter(rcvList);
        rcvList.setAdapter(noticeAdapter);
        rcvList.addItemDecoration(new ItemDivider(this));
        // The list stays empty until the request returns.
        refreshData();
    }

    /**
     * On a null response or a reported exception, nothing is added, so the list keeps what it
     * showed before.
     */
    private void refreshData() {
        RequestManager.instance().getNoticeList(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object object, NetException exception) {
                if(object != null && exception == null) {
                    // The response is parsed from its toString form, so the object must render as
                    // the JSON text of a NoticeInfo.
                    NoticeInfo data = new Gson().fromJson(object.toString(),NoticeInfo.class);
                    // official notices first, then the customized ones
                    List<NoticeInfo.DataBean.CustomizelistBean> combineList = new ArrayList<>();
                    // Each official entry is copied into a CustomizelistBean so both kinds share
                    // one list. For example, with three official notices, positions 0 to 2 are
                    // official rows and customized entries start at position 3.
                    for (int i=0;i<data.data.officiallist.size();i++){
                        NoticeInfo.DataBean.CustomizelistBean bean = new NoticeInfo.DataBean.CustomizelistBean();
                        bean.isOfficial = 1;
                        bean.OfficialAnnUrl = data.data.officiallist.get(i).annUrl;
                        bean.OfficialContents = data.data.officiallist.get(i).contents;
                        bean.OfficialTitle = data.data.officiallist.get(i).title;
                        // Only the last official row is flagged, which makes
                        // onBindNormalViewHolder show its divider below the official block.
                        if (i == data.data.officiallist.size()-1){
                            bean.isOffcicalEnd = true;
                        }
                        combineList.add(bean);
                    }
                    combineList.addAll(data.data.customizelist);
                    // addAll clears before copying, so calling refreshData again does not
                    // duplicate rows.
                    noticeAdapter.addAll(combineList);
                }
            }
        });
    }

    @OnClick(R.id.nav_back)
    public void onViewClicked() {
        popActivity();
    }

    /**
     * Serves infoList through the LoadMoreAdapter overrides below and supplies divider paint as a
     * FlexibleDividerDecoration.PaintProvider.
     */
    class NoticeAdapter extends LoadMoreAdapter<HomeNoticeActivity.NoticeAdapter.NoticeHolder> implements FlexibleDividerDecoration.PaintProvider{
        public List<NoticeInfo.DataBean.CustomizelistBean> infoList = new ArrayList<>();

        /**
         * Replaces the contents by copying the given items into the existing list; the caller's
         * list object itself is not kept.
         */
        public void addAll(List<NoticeInfo.DataBean.CustomizelistBean> infoList) {
            this.infoList.clear();
            this.infoList.addAll(infoList);
            notifyDataSetChanged();
        }

        /**
         * Appends without clearing; like addAll, it redraws every row through
         * notifyDataSetChanged.
         */
        public void addLast(List<NoticeInfo.DataBean.CustomizelistBean> infoList) {
            this.infoList.addAll(infoList);
            notifyDataSetChanged();
        }

        public void removeAll() {
            this.infoList.clear();
            notifyDataSetChanged();
        }

        public NoticeAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        /**
         * Unlike addAll, this keeps the caller's list itself, so later edits to that list change
         * what the adapter reads.
         */
        public NoticeAdapter(RecyclerView recyclerView, List<NoticeInfo.DataBean.CustomizelistBean> infoList) {
            super(recyclerView);
            this.infoList = infoList;
        }

        @Override
        public int getItemTotalCount() {
            return infoList.size();
        }

        @Override
        public int getNormalItemType(int position) {
            // The view type is the isOfficial flag. Official rows get 1 in refreshData, and
            // customized rows keep whatever value the parsed JSON gave.
            return infoList.get(position).isOfficial;
        }

        @Override
        public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than 1 is treated as a custom row.
            if (viewType == 1){
                return new NoticeOfficeHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_offcial, parent, false));
            }else {
                return new NoticeAdapter.NoticeHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_custom, parent, false));
            }
        }

        @Override
        public void onBindNormalViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

            final NoticeInfo.DataBean.CustomizelistBean bean = infoList.get(position);

            if (viewHolder instanceof NoticeHolder){

                HomeNoticeActivity.NoticeAdapter.NoticeHolder holder = (HomeNoticeActivity.NoticeAdapter.NoticeHolder) viewHolder;
                // Type 1 shows price, mileage and registration date; type 2 shows the required
                // price, mileage and car age. Any other type leaves the reused holder's title and
                // description as they were.
                if (bean.type == 1){
                    holder.tvTitle.setText(bean.title);
                    holder.tvDesc.setText("概况:"+bean.price+"万 | 表显里程:"+bean.mileage+"km | 上牌时间:"+bean.bandTime);
                }else if (bean.type == 2){
                    holder.tvTitle.setText(bean.title);
                    holder.tvDesc.setText("要求:"+bean.price+"万 | 表显里程:"+bean.mileage+"km | 车龄:"+bean.carAge+"年内");
                }
                holder.tvTime.setText("发布时间:"+bean.gmtCreate);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opening a detail needs a logged-in user; otherwise the login screen is
                        // opened for a result with request code 1001.
                        if(MainLogic.instance().getDataManager().isLogin()){
                            if (bean.type == 1){
                                // infoId is a string, and Integer.parseInt throws
                                // NumberFormatException if it is not numeric.
                                CarDetailActivity.goNormalCar(HomeNoticeActivity.this, Integer.parseInt(bean.infoId));
                            }else if (bean.type == 2){
                               Intent intent = new Intent(HomeNoticeActivity.this,NeedsDetailActivity.class);
                                // For needs, the id is passed as the raw string under the "id"
                                // extra.
                                intent.putExtra("id", bean.infoId);
                                pushActivity(intent);
                            }
                        }else {
                            Intent intent = new Intent(HomeNoticeActivity.this, NewLoginActivity.class);
                            presentActivity(intent, 1001);
                        }
                    }
                });

            }else if (viewHolder instanceof NoticeOfficeHolder){
                HomeNoticeActivity.NoticeAdapter.NoticeOfficeHolder holder = (HomeNoticeActivity.NoticeAdapter.NoticeOfficeHolder) viewHolder;
                // Visibility is set in both branches because holders are reused; otherwise a row
                // could keep the divider from an earlier end-of-block row.
                if (bean.isOffcicalEnd){
                    holder.viewDivider.setVisibility(View.VISIBLE);
                }else {
                    holder.viewDivider.setVisibility(View.GONE);
                }
                holder.tvTitle.setText(bean.OfficialTitle);
                holder.tvDesc.setText(bean.OfficialContents);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(HomeNoticeActivity.this, WebViewActivity.class);
                        // Official rows open their announcement URL in WebViewActivity without a
                        // login check.
                        intent.putExtra(WebViewActivity.INTENT_KEY_URL, bean.OfficialAnnUrl);
                        pushActivity(intent);
                    }
                });
            }

        }



        @Override
        public Paint dividerPaint(int position, RecyclerView parent) {
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#ebeced"));
            paint.setStrokeWidth(DisplayUtil.dip2px(HomeNoticeActivity.this,8));
            return paint;
        }


        /**
         * Holder for customized notice rows; the constructor's ButterKnife.bind fills the three
         * text fields from the inflated row.
         */
        class NoticeHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.tv_title)
            TextView tvTitle;
            @Bind(R.id.tv_desc)
            TextView tvDesc;
            @Bind(R.id.tv_time)
            TextView tvTime;

            NoticeHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

        }

        /**
         * Holder for official notice rows, including the divider that onBindNormalViewHolder shows
         * only on the last official row.
         */
        class NoticeOfficeHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_title)
            TextView tvTitle;
            @Bind(R.id.tv_desc)
            TextView tvDesc;
            @Bind(R.id.tv_see_detail)
            TextView tvSeeDetail;
            @Bind(R.id.view_divider)
            View viewDivider;

            NoticeOfficeHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }


    }


}
