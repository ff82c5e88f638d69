/*
 * Fills a RecyclerView list of service dealers, building on BaseRecyclerViewAdapter.
 * onCreateViewHolder inflates a row and wraps it in a holder whose fields ButterKnife binds.
 * onBindViewHolder then fills that row from the item that get returns for the position. Row clicks
 * go to mOnItemClickListener, which the base class holds, along with the row view, position and
 * item.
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

import cn.elvenia.secondhandcar.model.result.ServiceDealersInfo;
import cn.elvenia.ustcar.R;

public class ServiceDealersAdapter extends BaseRecyclerViewAdapter<ServiceDealersInfo> {

    public ServiceDealersAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_dealers, parent, false);
        return new ServiceDealersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        final ServiceDealersInfo serviceDealersInfo = get(position);

        if (holder instanceof ServiceDealersViewHolder) {
             final ServiceDealersViewHolder baseHolder = (ServiceDealersViewHolder) holder;

            // imgUrl is passed to setImageResource, so it must hold a drawable resource id.
            baseHolder.imgDealersIcon.setImageResource(serviceDealersInfo.imgUrl);
            baseHolder.tvDealersName.setText(serviceDealersInfo.name);
            // Holders are recycled, so both cases set visibility; GONE also frees the label's
            // space when the dealer is not new.
            baseHolder.imgLabel.setVisibility(serviceDealersInfo.isNew ? View.VISIBLE : View.GONE);

            // A fresh listener is set on each bind, capturing this bind's position and item. The
            // listener null check runs at click time, so a listener set after binding still gets
            // clicks.
            baseHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener){
                        mOnItemClickListener.onItemClick(baseHolder.itemView, position, serviceDealersInfo);
                    }
                }
            });

        }

    }

    static class ServiceDealersViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_dealers_icon)
        ImageView imgDealersIcon;
        @Bind(R.id.tv_dealers_name)
        TextView tvDealersName;
        @Bind(R.id.img_label)
        ImageView imgLabel;

        public ServiceDealersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

}
