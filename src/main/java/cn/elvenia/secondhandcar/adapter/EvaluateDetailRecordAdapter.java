/*
 * Shows DealperShipInfo list entries as rows inflated from item_evaluate_detail_record. The
 * holder's constructor binds five text views. Each bind fetches the entry with get(position), and
 * for a RecordViewHolder it writes a coloured label into tvXiangmu and tvCailiao and sets a row
 * click listener.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.model.result.DealperShipInfo;
import cn.elvenia.ustcar.R;

public class EvaluateDetailRecordAdapter extends BaseLoadMoreAdapter<DealperShipInfo.DataBean.ListBean> {

    public EvaluateDetailRecordAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_detail_record, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DealperShipInfo.DataBean.ListBean infoBean = get(position);
        // Holders of any other type are left untouched.
        if (holder instanceof RecordViewHolder) {
            RecordViewHolder holder1 = (RecordViewHolder) holder;
            // The span runs from 0 to 3, the full length of the three-character label, so the
            // whole label takes the parsed #404040 colour. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
            // inserted later at either edge out of the span.
            SpannableStringBuilder span = new SpannableStringBuilder("项目:");
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#404040")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder1.tvXiangmu.setText(span);
            // The cailiao label gets its own builder and span; the same 0-to-3 range covers all
            // three characters.
            SpannableStringBuilder span1 = new SpannableStringBuilder("材料:");
            span1.setSpan(new ForegroundColorSpan(Color.parseColor("#404040")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder1.tvCailiao.setText(span1);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    static class RecordViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_state)
        TextView tvState;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_distance)
        TextView tvDistance;
        @Bind(R.id.tv_xiangmu)
        TextView tvXiangmu;
        @Bind(R.id.tv_cailiao)
        TextView tvCailiao;
        RecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
