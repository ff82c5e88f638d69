/*
 * Lists wallet records, WalletRecord.DataBean.ListBean items held by BaseLoadMoreAdapter. Each row
 * shows the record's remark, creation time and amount, plus a status text, amount colour and icon
 * picked by its type. onCreateNormalViewHolder inflates item_my_wallet into a WalletHolder whose
 * views ButterKnife binds, and onBindNormalViewHolder fills them from get(position). Rows take
 * clicks, but the listener here never reaches mOnItemClickListener.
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

import cn.elvenia.secondhandcar.model.result.WalletRecord;
import cn.elvenia.ustcar.R;

/**
 * 我的钱包记录
 */
public class MyWalletRecordAdapter extends BaseLoadMoreAdapter<WalletRecord.DataBean.ListBean> {
    public MyWalletRecordAdapter(Context mContext, RecyclerView recyclerView) {
        super(mContext, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new WalletHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_wallet, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final WalletRecord.DataBean.ListBean bean = get(position);


        if (holder instanceof WalletHolder) {
            final WalletHolder walletHolder = (WalletHolder) holder;
            walletHolder.tvName.setText(bean.remark);
            walletHolder.tvTime.setText(bean.createTime);
            // The amount is shown as the account value itself, with no formatting or sign added
            // here.
            walletHolder.tvMoney.setText(bean.account);


            // Types 1 and 4 colour the amount purple_little, while 2, 3, 5 and 6 colour it red.
            // Types 3, 5 and 6 all read "支付成功" and differ only in icon. Type 2 clears the icon.
            // Values outside 1 to 6 set nothing in this switch.
            switch (bean.type) {
                // For example, type 4 gives "退款成功" in purple_little with ic_wallet_refund. Since
                // other types set nothing, a recycled row showing such a record keeps the status,
                // colour and icon of the record it last showed.
                case 1:
                    walletHolder.tvStatus.setText("充值成功");
                    walletHolder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.purple_little));
                    walletHolder.imgRecrodTip.setImageResource(R.drawable.ic_wallet_balance);
                    break;
                case 2:
                    walletHolder.tvStatus.setText("提现成功");
                    walletHolder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.red));
                    // Clearing the drawable matters on recycled rows: without it a withdrawal
                    // would show the icon of the row's previous record.
                    walletHolder.imgRecrodTip.setImageDrawable(null);
                    break;
                case 3:
                    walletHolder.tvStatus.setText("支付成功");
                    walletHolder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.red));
                    walletHolder.imgRecrodTip.setImageResource(R.drawable.ic_wallet_balance);
                    break;
                case 4:
                    walletHolder.tvStatus.setText("退款成功");
                    walletHolder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.purple_little));
                    walletHolder.imgRecrodTip.setImageResource(R.drawable.ic_wallet_refund);
                    break;
                case 5:
                    walletHolder.tvStatus.setText("支付成功");
                    walletHolder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.red));
                    walletHolder.imgRecrodTip.setImageResource(R.drawable.ic_wallet_wx);
                    break;
                case 6:
                    walletHolder.tvStatus.setText("支付成功");
                    walletHolder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.red));
                    walletHolder.imgRecrodTip.setImageResource(R.drawable.ic_wallet_alipay);
                    break;
            }


            // The listener's body is empty, so tapping a row makes it respond as clickable but
            // runs no code and calls no item listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Not static, unlike SimpleCarHolder and HotInfoHolder, so each WalletHolder keeps a reference
     * to its MyWalletRecordAdapter.
     */
    class WalletHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_recrod_tip)
        ImageView imgRecrodTip;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_status)
        TextView tvStatus;

        WalletHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
