/*
 * Shows store entries in a load-more list, each row with name, address, up to two tags and either
 * a consult button or a selection checkbox. The owner sets carFlag, select mode and the two
 * listeners through the setters. onBindNormalViewHolder reads those fields on each bind to decide
 * what the row shows and where its clicks go. Because the fields are read only at bind time, rows
 * already on screen keep their old look until they are bound again.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.model.enums.CarFlag;
import cn.elvenia.secondhandcar.model.result.StoreInfo;
import cn.elvenia.ustcar.R;

public class StoreAdapter extends BaseLoadMoreAdapter<StoreInfo.DataBean.ListBean> {

    private ZiXunListener ziXunListener;
    private SelectListener selectListener;
    /**
     * When true, rows show the checkbox in place of the consult button; when false, the reverse.
     */
    private boolean isSelectMode = false;
    /**
     * Starts as an empty string and must stay non-null, because onBindNormalViewHolder calls
     * equals on it for every row.
     */
    private String carFlag = "";

    public StoreAdapter(Context mContext, RecyclerView mRecyclerView) {
        super(mContext, mRecyclerView);
    }

    public void setZiXunListener(ZiXunListener ziXunListener) {
        this.ziXunListener = ziXunListener;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setCarFlag(String carFlag) {
        this.carFlag = carFlag;
    }

    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store, parent, false);
        return new StoreHolder(v);
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The row's data comes from the base adapter's list at this position.
        final StoreInfo.DataBean.ListBean bean = get(position);
        if (holder instanceof StoreHolder) {
            final StoreHolder baseHolder = (StoreHolder) holder;
            // Tag 1 appears only when carFlag equals the FINANCE_NEW_CAR flag; every other flag,
            // including the empty default, hides it.
            if (carFlag.equals(CarFlag.FINANCE_NEW_CAR.getFlag()))
                baseHolder.tvTag1.setVisibility(View.VISIBLE);
            else
                baseHolder.tvTag1.setVisibility(View.GONE);
            // In finance-new-car mode, row 0 always shows tag 2 as "离我最近" plus the distance, or
            // the bare prefix when the distance is empty. Later rows show "距我" plus the distance,
            // or hide the tag when there is no distance. For example, "3km" gives "离我最近3km" on row
            // 0 and "距我3km" elsewhere.
            if (carFlag.equals(CarFlag.FINANCE_NEW_CAR.getFlag())) {
                if (position == 0) {
                    baseHolder.tvTag2.setVisibility(View.VISIBLE);
                    baseHolder.tvTag2.setText("离我最近" + (TextUtils.isEmpty(bean.distance) ? "" : bean.distance));
                } else {
                    if (!TextUtils.isEmpty(bean.distance)) {
                        baseHolder.tvTag2.setVisibility(View.VISIBLE);
                        baseHolder.tvTag2.setText("距我" + bean.distance);
                    } else {
                        baseHolder.tvTag2.setVisibility(View.GONE);
                    }
                }
            } else {
                baseHolder.tvTag2.setVisibility(View.GONE);
            }

            // The checked state is set on every bind from bean.localCheck, since a recycled holder
            // still carries the previous row's state.
            if (isSelectMode) {
                baseHolder.cbSelect.setVisibility(View.VISIBLE);
                baseHolder.tvZixun.setVisibility(View.GONE);
                if (bean.localCheck)
                    baseHolder.cbSelect.setChecked(true);
                else
                    baseHolder.cbSelect.setChecked(false);
            } else {
                baseHolder.cbSelect.setVisibility(View.GONE);
                baseHolder.tvZixun.setVisibility(View.VISIBLE);
            }

            baseHolder.tvStoreName.setText(bean.storeTitle);
            baseHolder.tvStoreAddress.setText(bean.storeAddress);

            // New listeners are made on every bind and capture this bind's position and bean, so a
            // click reports the row as it was last bound.
            baseHolder.tvZixun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ziXunListener != null)
                        ziXunListener.onItemClick(baseHolder.tvZixun, position, bean);
                }
            });
            // Clicks land on the frame around the checkbox and go to selectListener. The adapter
            // never changes localCheck itself, so the listener must update the bean and have the
            // row rebound for the checkbox to change.
            baseHolder.flcbSelectContain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null)
                        selectListener.onItemClick(baseHolder.tvZixun, position, bean);
                }
            });
            // An empty listener makes the whole row clickable without any action.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

    }

    /**
     * Receives consult-button clicks with the row position and its store bean.
     */
    public interface ZiXunListener {
        void onItemClick(View v, int position, StoreInfo.DataBean.ListBean bean);
    }

    /**
     * Receives selection clicks with the row position and its store bean.
     */
    public interface SelectListener {
        void onItemClick(View v, int position, StoreInfo.DataBean.ListBean bean);
    }

    /**
     * Holds one row's views; ButterKnife.bind in the constructor fills the annotated fields before
     * any bind uses them.
     */
    class StoreHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_store_name)
        TextView tvStoreName;
        @Bind(R.id.img_location)
        ImageView imgLocation;
        @Bind(R.id.tv_store_address)
        TextView tvStoreAddress;
        @Bind(R.id.tv_tag_1)
        TextView tvTag1;
        @Bind(R.id.tv_tag_2)
        TextView tvTag2;
        @Bind(R.id.tv_zixun)
        TextView tvZixun;
        @Bind(R.id.cb_select)
        CheckBox cbSelect;
        @Bind(R.id.fl_cbSelect_contain)
        FrameLayout flcbSelectContain;

        StoreHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
