/*
 * Lists car dealers in a load-more list built on BaseLoadMoreAdapter. Each row shows the contact
 * name, address, car count, a picture, the dealer name and a recommended badge. Tapping a row
 * opens CheshangInfoActivity with that row's data. Views in DealerItemHolder are filled by
 * ButterKnife from the @Bind annotations when the holder is created. Data flows from get(position)
 * into the holder on each bind, and the click listener is replaced on every bind.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.Activities.CheshangInfoActivity;
import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.DealperShipInfo;
import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 车商列表
 */
public class DealerAdapter extends BaseLoadMoreAdapter<DealperShipInfo.DataBean.ListBean> {
    public DealerAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_dealer_item, parent,
                                                                 false);
        DealerItemHolder holder = new DealerItemHolder(view);
        return holder;
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Taken from the base class's data for this position, and final so the click listener
        // below captures this row's item.
        final DealperShipInfo.DataBean.ListBean listBean = get(position);
        if (holder instanceof DealerItemHolder) {
            DealerItemHolder dealerHolder = (DealerItemHolder) holder;
            dealerHolder.tvContectPerson.setText("联系人 : " + listBean.name);
            dealerHolder.tvDealerAddress.setText("车行地址:" + listBean.detailAddress);
            dealerHolder.tvCarNum.setText(listBean.carCount + "辆");
            // The image is requested at 65dp square converted to pixels for this context. The URI
            // is parsed from the item's picture string.
            FrescoUtil.displayImg(dealerHolder.ivCarPic, Uri.parse(listBean.dealerPic),
                                  Tools.dip2px(mContext, 65), Tools.dip2px(mContext,
                                                                           65));
            dealerHolder.tvDealerName.setText(listBean.dealerName);
            // The badge appears only when recommend is exactly 1. It uses GONE rather than
            // INVISIBLE, and it is reset on every bind so recycled rows do not keep another
            // dealer's badge.
            if (listBean.recommend == 1) {
                dealerHolder.imgRecommend.setVisibility(View.VISIBLE);
            } else {
                dealerHolder.imgRecommend.setVisibility(View.GONE);
            }
            // Set on every bind, replacing the previous listener, so a recycled row always opens
            // the dealer it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CheshangInfoActivity.class);
                    // The whole item is passed as an extra, which putExtra only accepts for
                    // Serializable or Parcelable values. The other user id travels separately
                    // under its own key.
                    intent.putExtra("key_info", listBean);
                    intent.putExtra("key_otherUserId", listBean.otheruserid);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Fields are package-private so ButterKnife can assign them. tvTipCarNum is bound but not
     * changed in onBindNormalViewHolder.
     */
    class DealerItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_car_pic)
        SimpleDraweeView ivCarPic;
        @Bind(R.id.tv_dealer_name)
        TextView tvDealerName;
        @Bind(R.id.tv_contect_person)
        TextView tvContectPerson;
        @Bind(R.id.tv_tip_car_num)
        TextView tvTipCarNum;
        @Bind(R.id.tv_car_num)
        TextView tvCarNum;
        @Bind(R.id.tv_dealer_address)
        TextView tvDealerAddress;
        @Bind(R.id.img_recommend)
        ImageView imgRecommend;

        DealerItemHolder(View view) {
            super(view);
            // Fills every @Bind field from this row's view. It must run before
            // onBindNormalViewHolder reads them.
            ButterKnife.bind(this, view);
        }

    }
}
