/*
 * Shows EvaluateHistoryInfo list entries as rows inflated from item_evaluate_record. Each bind
 * takes the entry from get(position), loads its brand image through FrescoUtil and fills in the
 * name, quick price and creation date. It then hides the status view and sends row clicks, with
 * the entry, to mOnItemClickListener.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.EvaluateHistoryInfo;
import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class EvaluateRecordAdapter extends BaseLoadMoreAdapter<EvaluateHistoryInfo.DataBean.ListBean> {

    /**
     * Starts at 3, the value of EVALUATE. setType overwrites it with any int passed, without a
     * range check.
     */
    private int type = 3;
    public static final int Report_4s = 1;
    public static final int EVALUATE = 3;

    public EvaluateRecordAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_record, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final EvaluateHistoryInfo.DataBean.ListBean infoBean = get(position);
        if (holder instanceof RecordViewHolder) {
            RecordViewHolder holder1 = (RecordViewHolder) holder;
            // The same Tools.dip2px(mContext, 23) result is passed for both size arguments.
            FrescoUtil.displayImg(holder1.sdvCarBrand, Uri.parse(infoBean.brandPic), Tools.dip2px(mContext, 23), Tools.dip2px(mContext, 23));
            holder1.tvCarName.setText(infoBean.estimateName);
            // Example: quickPrice 12.5 gives 快速估价:  12.5万. The label is five characters followed
            // by two spaces, so the range 0 to 6 colours the label and the first space with
            // text_tip. The price and 万 keep the TextView's own colour.
            SpannableString span = new SpannableString("快速估价:  " + infoBean.quickPrice + "万");
            span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_tip)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder1.tvVinTip.setText(span);
            holder1.tvDate.setText(infoBean.gmtCreate);
            // The status view is hidden on every bind, so no row shows it, whatever the recycled
            // view held before.
            holder1.tvStatus.setVisibility(View.GONE);
            // Each bind replaces the row's listener and captures this bind's position and entry;
            // if no listener is registered, the click does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder.itemView, position, infoBean);
                    }
                }
            });
        }
    }

    /**
     * The fields stay package-private so the binder in the same package can assign and clear them.
     */
    static class RecordViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.sdv_car_brand)
        SimpleDraweeView sdvCarBrand;
        @Bind(R.id.tv_car_name)
        TextView tvCarName;
        @Bind(R.id.tv_vin_tip)
        TextView tvVinTip;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_money_status)
        TextView tvMoneyStatus;
        @Bind(R.id.tv_record_status)
        TextView tvRecordstatus;

        RecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
