/*
 * Shows a paged list of history records, one row per CarShiHistoryBean, on top of
 * BaseLoadMoreAdapter. onCreateNormalViewHolder inflates item_car_shibie_history into a
 * HistoryViewHolder, whose fields ButterKnife fills by id. onBindNormalViewHolder then writes the
 * bean's title, order number, VIN and creation time, and styles a payment badge from payStatus. A
 * row click is passed to the inherited mOnItemClickListener, if one is set, with the row view,
 * position and bean.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.model.result.CarShiHistoryBean;
import cn.elvenia.ustcar.R;

/**
 * 车型识别
 */

public class CarShibieHistoryAdapter extends BaseLoadMoreAdapter<CarShiHistoryBean> {

    /**
     * Both arguments go straight to BaseLoadMoreAdapter; the mContext used for colour lookups
     * below is inherited, not set here.
     */
    public CarShibieHistoryAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView, not the parent, adds the row.
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_shibie_history, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CarShiHistoryBean bean = get(position);

        // Only HistoryViewHolder rows are filled; any other holder passed here is left untouched.
        if (holder instanceof HistoryViewHolder) {
            HistoryViewHolder historyHolder = (HistoryViewHolder) holder;
            historyHolder.tvCarName.setText(bean.carTitle);
            historyHolder.tvOrderNo.setText(bean.orderNo);
            historyHolder.tvVin.setText(bean.vin);
            historyHolder.tvDate.setText(bean.gmtCreate);
            // Every branch sets the badge background, its text and all three row text colours,
            // because a recycled holder keeps whatever the previous row set. For example payStatus
            // "0" gives the tip-coloured badge with font5 row text, while "1", "2" and any other
            // non-empty value give a font5 badge with tip-coloured row text.
            if (!TextUtils.isEmpty(bean.payStatus)) {
                historyHolder.tvMoneyStatus.setVisibility(View.VISIBLE);
                if (bean.payStatus.equals("0")) { //未支付
                    historyHolder.tvMoneyStatus.setBackgroundResource(R.drawable.bg_3cor_text_tip_stroke);
                    historyHolder.tvMoneyStatus.setText("未支付");

                    historyHolder.tvMoneyStatus.setTextColor(ContextCompat.getColor(mContext,R.color.text_tip));
                    historyHolder.tvCarName.setTextColor(ContextCompat.getColor(mContext,R.color.font5));
                    historyHolder.tvOrderNo.setTextColor(ContextCompat.getColor(mContext,R.color.font5));
                    historyHolder.tvVin.setTextColor(ContextCompat.getColor(mContext,R.color.font5));
                } else if (bean.payStatus.equals("1")) { //已支付
                    historyHolder.tvMoneyStatus.setBackgroundResource(R.drawable.bg_3cor_font5_stroke);
                    historyHolder.tvMoneyStatus.setText("已支付");

                    historyHolder.tvMoneyStatus.setTextColor(ContextCompat.getColor(mContext,R.color.font5));
                    historyHolder.tvCarName.setTextColor(ContextCompat.getColor(mContext,R.color.text_tip));
                    historyHolder.tvOrderNo.setTextColor(ContextCompat.getColor(mContext,R.color.text_tip));
                    historyHolder.tvVin.setTextColor(ContextCompat.getColor(mContext,R.color.text_tip));
                } else if (bean.payStatus.equals("2")) { //已退款
                    historyHolder.tvMoneyStatus.setBackgroundResource(R.drawable.bg_3cor_font5_stroke);
                    historyHolder.tvMoneyStatus.setText("已退款");

                    historyHolder.tvMoneyStatus.setTextColor(ContextCompat.getColor(mContext,R.color.font5));
                    historyHolder.tvCarName.setTextColor(ContextCompat.getColor(mContext,R.color.text_tip));
                    historyHolder.tvOrderNo.setTextColor(ContextCompat.getColor(mContext,R.color.text_tip));
                    historyHolder.tvVin.setTextColor(ContextCompat.getColor(mContext,R.color.text_tip));
                } else {
                    // Any non-empty status other than "0", "1" or "2", such as "3", is shown as
                    // 未知状态 with the same styling as the paid case.
                    historyHolder.tvMoneyStatus.setBackgroundResource(R.drawable.bg_3cor_font5_stroke);
                    historyHolder.tvMoneyStatus.setText("未知状态");

                    historyHolder.tvMoneyStatus.setTextColor(ContextCompat.getColor(mContext,R.color.font5));
                    historyHolder.tvCarName.setTextColor(ContextCompat.getColor(mContext,R.color.text_tip));
                    historyHolder.tvOrderNo.setTextColor(ContextCompat.getColor(mContext,R.color.text_tip));
                    historyHolder.tvVin.setTextColor(ContextCompat.getColor(mContext,R.color.text_tip));
                }
            } else {
                // With no status the badge is hidden, and the row text is drawn in the
                // undimmed colour.
                historyHolder.tvMoneyStatus.setVisibility(View.GONE);
                // The hidden badge still gets the unknown-status background and text, so the
                // holder matches the fallback branch above except for visibility and the badge's
                // own text colour.
                historyHolder.tvMoneyStatus.setBackgroundResource(R.drawable.bg_3cor_font5_stroke);
                historyHolder.tvMoneyStatus.setText("未知状态");
                historyHolder.tvCarName.setTextColor(ContextCompat.getColor(mContext,R.color.text_tip));
                historyHolder.tvOrderNo.setTextColor(ContextCompat.getColor(mContext,R.color.text_tip));
                historyHolder.tvVin.setTextColor(ContextCompat.getColor(mContext,R.color.text_tip));
            }

            // A new listener replaces the old one on each bind; it captures this bind's position
            // and bean, so it reports the row as it was when bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored while no listener has been set on the adapter.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder.itemView, position, bean);
                    }
                }
            });
        }
    }


    /**
     * Static holder for one history row; its five TextView fields are package-visible so the
     * matching ViewBinder can assign and clear them.
     */
    static class HistoryViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_car_name)
        TextView tvCarName;
        @Bind(R.id.tv_order_no)
        TextView tvOrderNo;
        @Bind(R.id.tv_vin)
        TextView tvVin;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_money_status)
        TextView tvMoneyStatus;

        HistoryViewHolder(View view) {
            super(view);
            // Fills the @Bind fields from the row view, so they are set before
            // onBindNormalViewHolder writes to them.
            ButterKnife.bind(this, view);
        }
    }
}
