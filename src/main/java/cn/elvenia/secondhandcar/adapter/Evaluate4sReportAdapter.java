/*
 * Shows QueryTextBean entries from the load-more base adapter as list rows.
 * onCreateNormalViewHolder inflates item_evaluate_detail_report and wraps it in a
 * ReportViewHolder, whose constructor binds the row's views. onBindNormalViewHolder reads the
 * entry with get(position), writes six of its fields into the text views and sends row clicks to
 * mOnItemClickListener.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.model.result.EvaluatePayOrReportInfo;
import cn.elvenia.ustcar.R;

public class Evaluate4sReportAdapter extends BaseLoadMoreAdapter<EvaluatePayOrReportInfo.DataBean.InfoBean.QueryTextBean> {


    public Evaluate4sReportAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new ReportViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_detail_report, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final EvaluatePayOrReportInfo.DataBean.InfoBean.QueryTextBean bean = get(position);
        // Holders of any other type are skipped, so nothing is written to them and they get no
        // click listener.
        if (holder instanceof ReportViewHolder) {
            ReportViewHolder viewHolder = (ReportViewHolder) holder;
            viewHolder.tvDetailTime.setText(bean.date);
            viewHolder.tvDetailLicheng.setText(bean.kilm);
            viewHolder.tvDetailStatus.setText(bean.remark);
            // Java string concatenation turns a null field into the text "null" after the label;
            // for example, a null detail shows 项目:null.
            viewHolder.tvDetailDetail.setText("项目:" + bean.detail);
            viewHolder.tvDetailCailiao.setText("材料:" + bean.cailiao);
            viewHolder.tvDetailOther.setText("其他:" + bean.other);
            // Each bind sets a fresh listener that replaces the one on the recycled row, so a
            // click reports the position and bean captured at the latest bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click before any listener is registered does nothing.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder.itemView, position, bean);
                    }
                }
            });
        }
    }

    static class ReportViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_calendar)
        ImageView imgCalendar;
        @Bind(R.id.tv_detail_time)
        TextView tvDetailTime;
        @Bind(R.id.tv_detail_licheng)
        TextView tvDetailLicheng;
        @Bind(R.id.tv_detail_status)
        TextView tvDetailStatus;
        @Bind(R.id.tv_detail_detail)
        TextView tvDetailDetail;
        @Bind(R.id.tv_detail_cailiao)
        TextView tvDetailCailiao;
        @Bind(R.id.tv_detail_other)
        TextView tvDetailOther;

        ReportViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
