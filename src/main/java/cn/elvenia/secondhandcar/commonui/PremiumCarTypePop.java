/*
 * Drop-down list of premium car types that fetches its entries once, at construction, and reports
 * the tapped entry through SelectCarListener before closing. The constructor inflates and binds
 * the layout, builds the adapter and list in initView, and then starts the request in loadData,
 * whose callback fills the adapter. Each row shows modelName, in orange_tip when checked and in
 * font6 otherwise. If the activity is null or finishing, the constructor stops before any of this.
 */
package cn.elvenia.secondhandcar.commonui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.adapter.BaseLoadMoreAdapter;
import cn.elvenia.secondhandcar.adapter.BaseRecyclerViewAdapter;
import cn.elvenia.secondhandcar.model.result.PremiumCarTypeInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.Gson;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class PremiumCarTypePop extends PopupWindow {

    private Activity mActivity;
    private SelectCarListener selectCarListener;
    @Bind(R.id.rcy_premium_car)
    RecyclerView rcyPremiumCar;
    private PremiumCarAdapter adapter;

    public void setSelectCarListener(SelectCarListener selectCarListener) {
        this.selectCarListener = selectCarListener;
    }

    public PremiumCarTypePop(Activity activity) {
        super(activity);
        this.mActivity = activity;
        // When the activity is gone, no content view is set, the adapter stays null and no request
        // is sent.
        if (null == mActivity || mActivity.isFinishing()) return;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_premium_car, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(null);
        this.setAnimationStyle(R.style.AnimationPopupwindowAlpha);
        this.setClippingEnabled(true);
        initView();
        loadData();
    }

    private void initView() {
        adapter = new PremiumCarAdapter(mActivity, rcyPremiumCar);
        rcyPremiumCar.setLayoutManager(new LinearLayoutManager(mActivity));
        // One-pixel dividers in backgroundColor, including one after the last row.
        rcyPremiumCar.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(mActivity)
                        .size(1)
                        .colorResId(R.color.backgroundColor)
                        .showLastDivider()
                        .build());
        rcyPremiumCar.setAdapter(adapter);
        // Row taps report the bound DataBean and then close the window; without a
        // selectCarListener the tap still dismisses.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<PremiumCarTypeInfo.DataBean>() {
            @Override
            public void onItemClick(View view, int position, PremiumCarTypeInfo.DataBean data) {
                if (null != selectCarListener)
                    selectCarListener.selectCar(data);
                dismiss();
            }
        });
    }

    private void loadData() {
        RequestManager.instance().getPremiumCarType(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object o, NetException e) {
                // Only a response with no error and a non-null body is parsed, by reading o's
                // string form as JSON. A failed request or null data leaves the list as it was,
                // which is empty at first, and nothing retries.
                if (e == null && o != null) {
                    PremiumCarTypeInfo carTypeInfo = new Gson().fromJson(o.toString(), PremiumCarTypeInfo.class);
                    if (null != carTypeInfo && carTypeInfo.data != null) {
                        // The full list replaces the adapter's content and load-more is switched
                        // off, since all types arrive in one response.
                        adapter.reset(carTypeInfo.data);
                        adapter.setHaveMoreData(false);
                    }
                }
            }
        });
    }

    class PremiumCarAdapter extends BaseLoadMoreAdapter<PremiumCarTypeInfo.DataBean> {

        public PremiumCarAdapter(Context context, RecyclerView view) {
            super(context, view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            return new CarHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.placechoose_item_select_city, parent, false));
        }

        @Override
        public void onBindNormalViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // position and data are captured as finals, so the click listener below reports the
            // row as it was when bound.
            final PremiumCarTypeInfo.DataBean data = get(position);
            // Holders of any other type are left unbound.
            if (holder instanceof CarHolder) {
                CarHolder carHolder = (CarHolder) holder;
                carHolder.tvHotCity.setText(data.modelName);
                // The checked flag only drives the text colour; nothing in this class sets it.
                if (data.checked) {
                    carHolder.tvHotCity.setTextColor(ContextCompat.getColor(mContext, R.color.orange_tip));
                } else {
                    carHolder.tvHotCity.setTextColor(ContextCompat.getColor(mContext, R.color.font6));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(holder.itemView, position, data);
                        }
                    }
                });
            }
        }

        /**
         * Rows reuse the placechoose_item_select_city layout, whose tvCity view shows the model
         * name.
         */
        class CarHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tvCity)
            TextView tvHotCity;

            CarHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * Called with the tapped row's DataBean just before the popup dismisses.
     */
    public interface SelectCarListener {
        void selectCar(PremiumCarTypeInfo.DataBean data);
    }

}
