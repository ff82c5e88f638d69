/*
 * Shows recharge plans in a three-column grid and lets the user select at most one of them.
 * setupView styles the status bar, installs the grid and QuanAdapter on the list, then requests
 * the plans; the network callback parses the JSON with Gson and replaces the adapter's items.
 * Selection lives on each item's localCheck flag: a click clears every other item, toggles the
 * clicked one, sets isYouhui to match and redraws the whole list, where selected rows get the
 * orange background and the others the gray one.
 */
package cn.elvenia.ustcar;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.BaseLoadMoreAdapter;
import cn.elvenia.secondhandcar.adapter.FinanceCarAdapter;
import cn.elvenia.secondhandcar.model.result.HomeCarInfo;
import cn.elvenia.secondhandcar.model.result.RechargePlanInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class TestActivity extends BaseActivity {

    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.nav_back)
    ImageView navBack;

    @Bind(R.id.rc_youhui)
    RecyclerView rcYouhui;
    private QuanAdapter adapter;
    FinanceCarAdapter preferAdapter;
    /**
     * True only while a plan with a non-empty recharge amount is selected; the row click handler
     * updates it.
     */
    private boolean isYouhui = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the layout id is already in place while the base class's
        // onCreate runs.
        mLayoutId = R.layout.test;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true,0.2f).init();
        // Must run before refreshData, because the plan request's callback calls reset on the
        // adapter created here.
        initRecyclerView();
        refreshData();
    }

    /**
     * 好车优选
     */
    private void load() {
        LinearLayoutManager rcLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcYouhui.setLayoutManager(rcLinearLayoutManager);
        rcYouhui.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(Tools.dip2px(this, 12))
                .colorResId(R.color.backgroundColor)
                .showLastDivider()
                .build());
        preferAdapter = new FinanceCarAdapter(this, rcYouhui, FinanceCarAdapter.CarType.MAIN_FINANCE_CAR);
        preferAdapter.setHaveMoreData(false);
        rcYouhui.setAdapter(preferAdapter);
        RequestManager.instance().getHomePageCarList("1", new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object resultData, NetException exception) {
                if (exception == null && resultData != null) {
                    HomeCarInfo homeCarInfo = new Gson().fromJson(resultData.toString(),HomeCarInfo.class);
                    preferAdapter.reset(homeCarInfo.data.list);

                }
            }
        });

    }

    private void initRecyclerView(){
        // Three plans per row, so six plans fill two rows.
        GridLayoutManager manager = new GridLayoutManager(this,3);
        rcYouhui.setLayoutManager(manager);

        adapter = new QuanAdapter(this,rcYouhui);
        adapter.setHaveMoreData(false);
        rcYouhui.setAdapter(adapter);
        rcYouhui.setHasFixedSize(true);
        // With nested scrolling off, the grid does not take part in scrolling with an enclosing
        // scrolling container.
        rcYouhui.setNestedScrollingEnabled(false);
    }

    private void refreshData(){
        RequestManager.instance().getRechargePlan(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object resultData, NetException exception) {
                // On a network error or an empty result nothing changes, and the grid keeps its
                // current items.
                if (exception == null && resultData != null){
                    RechargePlanInfo planInfo = new Gson().fromJson(resultData.toString(),RechargePlanInfo.class);
                    adapter.reset(planInfo.data);

                }
            }
        });
    }


    class QuanAdapter extends BaseLoadMoreAdapter<RechargePlanInfo.DataBean>{

        public QuanAdapter(Context context, RecyclerView recyclerView) {
            super(context, recyclerView);
        }

        @Override
        public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            // Each plan row is inflated from item_recharge_discount, and the holder's constructor
            // binds its views.
            return new DiscountViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_discount,parent,false));
        }

        @Override
        public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final RechargePlanInfo.DataBean bean = get(position);
            if (holder instanceof DiscountViewHolder){
                final DiscountViewHolder viewHolder = (DiscountViewHolder) holder;
                // Labels are set only when the value is non-empty; a rechargeMoney of "100" makes
                // the first label read 充100元.
                if(!TextUtils.isEmpty(bean.rechargeMoney))
                    viewHolder.tvRechargeAmount.setText("充"+bean.rechargeMoney+"元");
                if (!TextUtils.isEmpty(bean.rechargeGift))
                    viewHolder.tvGiveAmount.setText("送"+bean.rechargeGift+"元");

                // localCheck, toggled by the click handler below, picks the background: orange
                // when selected, gray otherwise.
                if (bean.localCheck)
                    viewHolder.llItem.setBackgroundResource(R.drawable.bg_9cor_orange);
                else
                    viewHolder.llItem.setBackgroundResource(R.drawable.bg_9cor_gray);

                viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Walks every item so that at most one stays selected. With item 0
                        // selected, clicking item 2 clears item 0 and turns item 2 on; clicking
                        // item 2 again turns it off and leaves none selected.
                        for (int i = 0; i < getItemCount(); i++) {
                            if (i != position)
                                get(i).localCheck = false;
                            else {
                                get(i).localCheck = !get(i).localCheck;
                                // isYouhui follows the clicked item: true if it is now selected
                                // and has a recharge amount, false if it was deselected or its
                                // amount is empty.
                                if (get(i).localCheck && !TextUtils.isEmpty(bean.rechargeMoney))
                                    isYouhui = true;
                                else
                                    isYouhui = false;
                            }
                        }
                        // A full refresh is needed because the row selected before, elsewhere in
                        // the grid, also changes background.
                        notifyDataSetChanged();
                    }
                });
            }
        }

        class DiscountViewHolder extends RecyclerView.ViewHolder{

            @Bind(R.id.tv_recharge_amount)
            TextView tvRechargeAmount;
            @Bind(R.id.tv_give_amount)
            TextView tvGiveAmount;
            @Bind(R.id.ll_item)
            LinearLayout llItem;

            DiscountViewHolder(View view) {
                super(view);
                // Fills the three annotated fields through the DiscountViewHolder binder.
                ButterKnife.bind(this,view);
            }
        }

    }
}
