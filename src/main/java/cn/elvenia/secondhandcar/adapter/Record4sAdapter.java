/*
 * Binds query-record list beans into item_evaluate_record rows through BaseLoadMoreAdapter, which
 * supplies get(position), mContext and the item-click listener. Each row shows the brand logo, car
 * name, VIN, date, a coloured query-status badge, the order fee with its refund state and a
 * subsidy button. The type set through setType, EVALUATE by default, decides whether the
 * report-mode label is filled. Taps on the subsidy button go to the CallBack given at
 * construction, separately from taps on the whole row.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.OnClickListenerPreventFast;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.ReportListInfo;
import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 查询记录适配器
 */

public class Record4sAdapter extends BaseLoadMoreAdapter<ReportListInfo.DataBean.ListBean> {

    /**
     * Values for setType. Only Report_4s changes binding, by filling the report-mode label.
     */
    public static final int EVALUATE = 3;
    public static final int Report_4s = 1;

    //3代表估值记录
    private int type = EVALUATE;

    /**
     * May be null; the subsidy button then does nothing when tapped.
     */
    private CallBack callBack;

    public Record4sAdapter(Context context, RecyclerView recyclerView, CallBack callBack) {
        super(context, recyclerView);
        this.callBack = callBack;
    }

    /**
     * Applies only to rows bound after the call; rows already on screen keep their labels until
     * they are rebound.
     */
    public void setType(int type) {
        this.type = type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(parent
                .getContext()).inflate(R.layout.item_evaluate_record, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ReportListInfo.DataBean.ListBean bean = get(position);

        if (holder instanceof RecordViewHolder) {

            RecordViewHolder recordHolder = (RecordViewHolder) holder;
            // The logo is requested at 23dp square, converted to pixels for this device.
            FrescoUtil.displayImg(recordHolder.sdvCarBrand, Uri.parse(bean.brandPic), Tools.dip2px(mContext, 23), Tools.dip2px(mContext, 23));
            // brandName and carName are joined with no separator.
            recordHolder.tvCarName.setText(bean.brandName + bean.carName);
            recordHolder.tvVinTip.setText("VIN码:  " + bean.vin);
            recordHolder.tvVinTip.setTextColor(mContext.getResources().getColor(R.color.text_tip));
            recordHolder.tvDate.setText(bean.gmtCreate);
            // Only in Report_4s mode is tvRecordstatus written: reportType 0 is labelled
            // picture-and-text mode and 1 text mode.
            if (type == Report_4s) {
                if (bean.reportType == 0) {
                    recordHolder.tvRecordstatus.setText("图文模式");
                } else if (bean.reportType == 1) {
                    recordHolder.tvRecordstatus.setText("文字模式");
                }
            }
            // mutate() gives this view its own copy of the background, so changing its colour does
            // not recolour other views sharing the same drawable. The cast requires the background
            // to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) recordHolder.tvStatus.getBackground().mutate();
            // status 2 means success and 1 means in progress. Any other value, including 0, is
            // shown as failed. Each state has its own badge colour.
            if (bean.status == 2) {
                drawable.setColor(Color.parseColor("#fda41a"));
                recordHolder.tvStatus.setText("查询成功");
            } else if (bean.status == 1) {
                drawable.setColor(Color.parseColor("#28b1b0"));
                recordHolder.tvStatus.setText("查询中···");
            } else {
                drawable.setColor(Color.parseColor("#c3c3c9"));
                recordHolder.tvStatus.setText("查询失败");
            }

            // 0：已支付 1：未退款 2：已退款
            if (bean.backState == 0) {
                // The fee is printed with 元 and the state in brackets; for example, orderFee 30
                // with backState 2 gives "30元  (已退款)". A backState outside 0 to 2 sets no text.
                recordHolder.tvMoneyStatus.setText(bean.orderFee + "元  (已支付)");
            } else if (bean.backState == 1) {
                recordHolder.tvMoneyStatus.setText(bean.orderFee + "元  (未退款)");
            } else if (bean.backState == 2) {
                recordHolder.tvMoneyStatus.setText(bean.orderFee + "元  (已退款)");
            }

            // 领取状态 1：可领取 2：已领取 其他：不可领取
            if (TextUtils.equals("1", bean.subGoldStatus)) {
                // Status "1" shows an enabled 领取 button and "2" a disabled 已领取 one. Any other
                // value, including null, hides the button with INVISIBLE, so it still takes up its
                // space in the row.
                recordHolder.getSubsidyStatus.setText("领取");
                recordHolder.getSubsidyStatus.setEnabled(true);
                recordHolder.getSubsidyStatus.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("2", bean.subGoldStatus)) {
                recordHolder.getSubsidyStatus.setText("已领取");
                recordHolder.getSubsidyStatus.setEnabled(false);
                recordHolder.getSubsidyStatus.setVisibility(View.VISIBLE);
            } else {
                recordHolder.getSubsidyStatus.setVisibility(View.INVISIBLE);
            }

            // Passes the row view, this binding's position and its bean to the base adapter's
            // listener, if one is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder.itemView, position, bean);
                    }
                }
            });


            // The tap arrives through onClickValid of OnClickListenerPreventFast rather than
            // onClick. The record's id and subGoldNum are handed to the CallBack.
            recordHolder.getSubsidyStatus.setOnClickListener(new OnClickListenerPreventFast() {
                @Override
                public void onClickValid(View v) {
                    if (callBack != null) {
                        callBack.getSubsidy(bean.id,bean.subGoldNum);
                    }
                }
            });
        }


    }

    /**
     * Views of item_evaluate_record, filled by ButterKnife.bind in the constructor.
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
        @Bind(R.id.get_subsidy_status)
        TextView getSubsidyStatus;

        RecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives subsidy claims from rows: the record id and its subGoldNum string.
     */
    public interface CallBack {

        void getSubsidy(int id, String gold);
    }

}
