/*
 * Lists subsidy records in a load-more list. Each row shows the amount in yuan, its type mark, the
 * receive date and the expiry date. onBindNormalViewHolder reformats both dates through one shared
 * SimpleDateFormat and colours the whole row by the record's status.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.model.result.SubsidyRecordInfo;
import cn.elvenia.ustcar.R;

import java.text.SimpleDateFormat;

public class SubsidyAdapter extends BaseLoadMoreAdapter<SubsidyRecordInfo.DataBean.ListBean> {


    /**
     * One instance serves both parse and format for every row. Parsing stops after the yyyy-MM-dd
     * part, so a value carrying a time after the date is shown as the date alone.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    public SubsidyAdapter(Context mContext, RecyclerView mRecyclerView) {
        super(mContext, mRecyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subsidy, parent, false);
        return new SubsidyHolder(v);
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubsidyRecordInfo.DataBean.ListBean itemData = get(position);
        if (holder instanceof SubsidyHolder) {
            SubsidyHolder firstHolder = (SubsidyHolder) holder;
            // The amount is shown as given, followed by the yuan sign text.
            firstHolder.money.setText(itemData.goldNum + "元");

            firstHolder.type.setText(itemData.goldMark);

            // A value that does not start with yyyy-MM-dd, or a null one, throws here and the
            // label shows no date.
            try {
                firstHolder.start.setText("领取日: " + format.format(format.parse(itemData.receiveDate)));
            } catch (Exception e) {
                firstHolder.start.setText("领取日: ");
            }
            try {
                firstHolder.end.setText("到期日: " + format.format(format.parse(itemData.validDate)));
            } catch (Exception e) {
                firstHolder.end.setText("到期日: ");
            }

            // Only a status of exactly "0" gets dark text; any other value, including null
            // (TextUtils.equals accepts it), turns all four labels grey.
            if (TextUtils.equals("0", itemData.goldStatus)) {
                int color = Color.parseColor("#333333");
                firstHolder.money.setTextColor(color);
                firstHolder.type.setTextColor(color);
                firstHolder.start.setTextColor(color);
                firstHolder.end.setTextColor(color);
            } else {
                int color = Color.parseColor("#B3B3B3");
                firstHolder.money.setTextColor(color);
                firstHolder.type.setTextColor(color);
                firstHolder.start.setTextColor(color);
                firstHolder.end.setTextColor(color);
            }

            // An empty listener makes the row clickable without any action.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        }
    }

    /**
     * Holds one row's four labels; ButterKnife.bind in the constructor fills them.
     */
    class SubsidyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.type)
        TextView type;
        @Bind(R.id.start)
        TextView start;
        @Bind(R.id.end)
        TextView end;

        SubsidyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
