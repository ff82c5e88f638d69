/*
 * Shows report rows, each a title and a content text, on top of BaseLoadMoreAdapter, whose
 * inherited get, mContext and mOnItemClickListener this class relies on. Rows come from
 * onCreateNormalViewHolder and are filled in onBindNormalViewHolder, which also wires item clicks.
 * dividerPaint draws light grey dividers, with two fixed positions made much thicker.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.model.result.CarShiBieReportInfo;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.tools.DisplayUtil;

/**
 * 车识别报告adapter
 */
public class CarShiBieReportAdapter extends BaseLoadMoreAdapter<CarShiBieReportInfo> {
    public CarShiBieReportAdapter(Context context, RecyclerView listView) {
        super(context, listView);
    }

    /**
     * A new Paint is built for each call, always in color #f0f0f0.
     */
    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#f0f0f0"));
        // Positions 11 and 22 get an 8 dp stroke and all others 0.5 dp, so those two dividers are
        // sixteen times as thick (8 / 0.5 = 16).
        if (position == 11||position == 22) {
            paint.setStrokeWidth(DisplayUtil.dip2px(mContext, 8));
        } else {
            paint.setStrokeWidth(DisplayUtil.dip2px(mContext, 0.5f));
        }
        return paint;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new ReportViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_carshibie_report, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The item is read from the base adapter by position before the holder type is checked.
        final CarShiBieReportInfo bean = get(position);
        if (holder instanceof ReportViewHolder) {
            final ReportViewHolder viewHolder = (ReportViewHolder) holder;
            viewHolder.tvTitle.setText(bean.title);
            viewHolder.tvContent.setText(bean.content);
            // A tap reports the row view, the bind-time position and the item, and does nothing
            // while no listener is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(
                                holder.itemView, position, bean);
                    }
                }
            });
        }
    }

    /**
     * Static so it holds no reference to the adapter; ButterKnife.bind fills both fields from the
     * inflated row.
     */
    static class ReportViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;

        ReportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
