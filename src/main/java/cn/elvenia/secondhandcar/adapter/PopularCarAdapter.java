/*
 * Shows popular car models as rows holding a picture, the model name and a description taken from
 * PopularCarInfo. Taps are passed to the item click listener held by BaseLoadMoreAdapter, together
 * with the tapped position and record.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.model.result.PopularCarInfo;
import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 热门车型的Adapter
 */

public class PopularCarAdapter extends BaseLoadMoreAdapter<PopularCarInfo> {
    public PopularCarAdapter(Context context, RecyclerView listView) {
        super(context, listView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new PopularViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_popular_car, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final PopularCarInfo bean = get(position);
        if (holder instanceof PopularViewHolder) {
            PopularViewHolder popularViewHolder = (PopularViewHolder) holder;

            popularViewHolder.tvTitle.setText(bean.modelName);
            popularViewHolder.tvDesc.setText(bean.modelDesc);

            // The decode size comes from the image view's layout width, so the layout must give it
            // a fixed pixel width; MATCH_PARENT or WRAP_CONTENT would yield a negative constant.
            // The height is the width times 0.5454545454545454, truncated by the int cast, so a
            // width of 100 px gives 54 px.
            int width = popularViewHolder.sdvPopularCar.getLayoutParams().width;
            FrescoUtil.displayImg(popularViewHolder.sdvPopularCar,
                    Uri.parse(bean.modelPic), width, (int) (0.5454545454545454 * width));

            // The listener is set again on each bind so a reused row reports its current position
            // and bean; if no listener is set, a tap does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder.itemView, position, bean);
                    }
                }
            });
        }

    }

    static class PopularViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.sdv_popular_car)
        SimpleDraweeView sdvPopularCar;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_desc)
        TextView tvDesc;

        PopularViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
