/*
 * Lists integral records in a paged list built on BaseLoadMoreAdapter. onCreateNormalViewHolder
 * inflates each row into a WalletHolder, and onBindNormalViewHolder fills it from get(position).
 * Each row shows the remark, modification time, signed amount and an icon chosen by integralType.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.model.result.SignInDetailInfo;
import cn.elvenia.ustcar.R;

public class SignInDetailAdapter extends BaseLoadMoreAdapter<SignInDetailInfo.DataBean.ListBean> {

    public SignInDetailAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new WalletHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sign_in_detail, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        SignInDetailInfo.DataBean.ListBean sign_in_info = get(position);
        if (holder instanceof WalletHolder) {
            WalletHolder walletHolder = (WalletHolder) holder;

            walletHolder.name.setText(sign_in_info.integralRemark);

            // gmtModify is shown exactly as received, with no date formatting.
            walletHolder.time.setText(sign_in_info.gmtModify);

            // Zero and positive amounts are shown in red with an explicit plus sign: 5 shows "+5"
            // and 0 shows "+0". Negative values already carry their minus sign, so -3 shows "-3"
            // in dark gray.
            if (sign_in_info.userIntegral >= 0) {
                walletHolder.num.setTextColor(Color.parseColor("#f44b49"));
                walletHolder.num.setText("+" + sign_in_info.userIntegral);
            } else {
                walletHolder.num.setTextColor(Color.parseColor("#333333"));
                walletHolder.num.setText(String.valueOf(sign_in_info.userIntegral));
            }

            // Types 0 and 7 share the first icon, and 8 to 10 share the fourth. Any other type
            // clears the icon.
            switch (sign_in_info.integralType) {
                case 0:
                    walletHolder.icon.setImageResource(R.drawable.sign_in_detail_1);
                    break;
                case 1:
                    walletHolder.icon.setImageResource(R.drawable.sign_in_detail_2);
                    break;
                case 2:
                    walletHolder.icon.setImageResource(R.drawable.sign_in_detail_3);
                    break;
                case 7:
                    walletHolder.icon.setImageResource(R.drawable.sign_in_detail_1);
                    break;
                case 8:
                case 9:
                case 10:
                    walletHolder.icon.setImageResource(R.drawable.sign_in_detail_4);
                    break;
                default:
                    // Holders are recycled, so clearing is needed; otherwise an unknown type would
                    // keep the previous row's icon.
                    walletHolder.icon.setImageDrawable(null);
                    break;
            }

        }
    }

    /**
     * ButterKnife.bind fills the fields in the constructor, so they are usable as soon as the
     * holder exists.
     */
    class WalletHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.num)
        TextView num;

        WalletHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
