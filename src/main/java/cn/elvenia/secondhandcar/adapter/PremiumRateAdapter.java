/*
 * Binds a ranked list of residual-value entries into RecyclerView rows on top of
 * BaseLoadMoreAdapter, which supplies get(position), mContext and mOnItemClickListener. Each row
 * shows a rank badge chosen from its position, the car picture and make/model name. Only the top
 * three rows also get a strip of year/percentage cells built from the bean's detailList. Clicks
 * are passed up with the row view, its position and its bean.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.PremiumRateListInfo;
import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 保值率列表适配器
 */

public class PremiumRateAdapter extends BaseLoadMoreAdapter<PremiumRateListInfo.DataBean.ListBean> {

    public PremiumRateAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new RateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_premium_rate, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PremiumRateListInfo.DataBean.ListBean bean = get(position);

        if (holder instanceof RateHolder) {
            RateHolder rateHolder = (RateHolder) holder;

            // Positions 0 to 2 use dedicated badge images with the number hidden. Positions 3 to
            // 98 use a blank badge with the rank written over it as position + 1, so position 3
            // shows 4 and position 98 shows 99. Anything beyond uses a fixed badge with no number.
            // Every branch sets both views because holders are recycled across positions.
            if (position == 0) {
                rateHolder.tvTipNum.setVisibility(View.GONE);
                rateHolder.imgTip.setImageResource(R.drawable.ic_premium_tip_1);
            } else if (position == 1) {
                rateHolder.tvTipNum.setVisibility(View.GONE);
                rateHolder.imgTip.setImageResource(R.drawable.ic_premium_tip_2);
            } else if (position == 2) {
                rateHolder.tvTipNum.setVisibility(View.GONE);
                rateHolder.imgTip.setImageResource(R.drawable.ic_premium_tip_3);
            } else if (position <= 98 && position >= 3) {
                rateHolder.imgTip.setImageResource(R.drawable.ic_premium_tip_empty);
                rateHolder.tvTipNum.setVisibility(View.VISIBLE);
                rateHolder.tvTipNum.setText(String.valueOf(position + 1));
            } else {
                rateHolder.imgTip.setImageResource(R.drawable.ic_premium_tip_99);
                rateHolder.tvTipNum.setVisibility(View.GONE);
            }

            // If setting the image throws, the catch clears it instead, so the row does not keep a
            // recycled holder's previous picture.
            try {
                rateHolder.imgCar.setImageURI(Uri.parse(bean.modelPic));
            } catch (Exception e) {
                rateHolder.imgCar.setImageURI((Uri) null);
            }
            // Cleared first so that a row with an empty make or model name shows nothing rather
            // than a recycled holder's text. The name is shown only when both parts are non-empty,
            // joined by two spaces.
            rateHolder.tvCar.setText("");
            if (!TextUtils.isEmpty(bean.makeName)) {
                if (!TextUtils.isEmpty(bean.modelName)) {
                    rateHolder.tvCar.setText(bean.makeName + "  " + bean.modelName);
                }
            }

            // Old detail cells are removed before new ones are added because the holder may come
            // from another row; without this, cells would pile up on every rebind.
            rateHolder.llContainDetail.removeAllViews();
            // Only ranks 1 to 3 with a non-empty detailList get the strip; every other row hides
            // the container.
            if (position < 3 && bean.detailList != null && bean.detailList.size() > 0) {
                rateHolder.llContainDetail.setVisibility(View.VISIBLE);

                for (PremiumRateListInfo.RateBean rateDetail : bean.detailList) {
                    LinearLayout itemRateDetail = (LinearLayout) LayoutInflater.from(mContext).
                            inflate(R.layout.item_premium_detail, rateHolder.llContainDetail, false);
                    // A width of 0 with weight 1 makes the cells share the row width equally; for
                    // example, three entries take a third each.
                    LinearLayout.LayoutParams itemlayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    itemRateDetail.setLayoutParams(itemlayoutParams);
                    TextView tv_percent = (TextView) itemRateDetail.findViewById(R.id.tv_percent);
                    TextView tv_year_num = (TextView) itemRateDetail.findViewById(R.id.tv_year_num);
                    Tools.dip2px(mContext, 6);

                    // residualRatio is shown with a percent sign appended.
                    tv_percent.setText(rateDetail.residualRatio + "%");
                    tv_year_num.setText(rateDetail.year);

                    rateHolder.llContainDetail.addView(itemRateDetail);
                }

            } else {
                rateHolder.llContainDetail.setVisibility(View.GONE);
            }

            // The listener captures this binding's position and bean. It is replaced on every
            // bind, so a recycled view reports the row it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder.itemView, position, bean);
                    }
                }
            });
        }
    }

    static class RateHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_tip)
        ImageView imgTip;
        @Bind(R.id.tv_car)
        TextView tvCar;
        @Bind(R.id.img_car)
        SimpleDraweeView imgCar;
        @Bind(R.id.tv_tip_num)
        TextView tvTipNum;
        @Bind(R.id.ll_contain_detail)
        LinearLayout llContainDetail;

        RateHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
