/*
 * Shows past violation inquiries as a paged list, one row per ViolationsInquiryHistoryInfo.Item,
 * with get and mOnItemClickListener inherited from BaseLoadMoreAdapter. onCreateNormalViewHolder
 * inflates item_history_violations_inquiry into an ItemViewHolder. onBindNormalViewHolder hands
 * the position to that holder's run, which fills the plate, VIN and query time and wires the row's
 * click.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elvenia.secondhandcar.model.result.ViolationsInquiryHistoryInfo;
import cn.elvenia.ustcar.R;

public class HistoryViolationsInquiryAdapter extends BaseLoadMoreAdapter<ViolationsInquiryHistoryInfo.Item> {
    public HistoryViolationsInquiryAdapter(Context mContext, RecyclerView recyclerView) {
        super(mContext, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_violations_inquiry, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other class are left as they are; only those made by
        // onCreateNormalViewHolder are filled here.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).run(position);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView carLicenseNumber; //车辆牌照号
        TextView vinCode; //车辆vin码
        TextView time; //查询时间

        ItemViewHolder(View itemView) {
            super(itemView);
            carLicenseNumber = (TextView) itemView.findViewById(R.id.car_license_number);
            vinCode = (TextView) itemView.findViewById(R.id.vin_code);
            time = (TextView) itemView.findViewById(R.id.time);
        }

        public void run(final int pos) {
            // pos and info are final so the click listener created below can capture them and
            // report this exact row.
            final ViolationsInquiryHistoryInfo.Item info = get(pos);
            carLicenseNumber.setText(info.getNumberPlate());
            vinCode.setText("VIN码：" + info.getVin());
            time.setText(info.getGmtCreate());
            // A new listener replaces the old one on every bind, so a recycled row reports the
            // position and item it was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at click time, not at bind time, so one set after
                    // binding still gets the click.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(itemView, pos, info);
                    }
                }
            });
        }
    }
}
