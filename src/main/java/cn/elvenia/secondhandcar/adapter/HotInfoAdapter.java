/*
 * Shows the home page's hot news items, HotPopularInfo objects held by BaseLoadMoreAdapter, in
 * rows inflated from item_hotinfo into a HotInfoHolder. onBindNormalViewHolder sets each row's
 * banner title, creation time and banner image. It then routes clicks on the row to the inherited
 * mOnItemClickListener with the position and the item.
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
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.HotPopularInfo;
import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 主页热门资讯
 */

public class HotInfoAdapter extends BaseLoadMoreAdapter<HotPopularInfo> {

    public HotInfoAdapter(Context mContext, RecyclerView recyclerView) {
        super(mContext, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new HotInfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotinfo, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // bean is final so the click listener below can hand this exact item back.
        final HotPopularInfo bean = get(position);


        if (holder instanceof HotInfoHolder) {
            final HotInfoHolder hotHolder = (HotInfoHolder) holder;
            hotHolder.tvHotPopularInfo.setText(bean.bannerTitle);
            hotHolder.tvHotPopularDate.setText(bean.createTime);
            // bannerImg is parsed as given and requested at 110 by 83 dp, each converted to pixels
            // by Tools.dip2px with the adapter's context rather than the view's.
            Uri uri = Uri.parse(bean.bannerImg);
            FrescoUtil.displayImg(hotHolder.sdvHotPopularInfo, uri, Tools.dip2px(mContext,110),Tools.dip2px(mContext,83));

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

    static class HotInfoHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_hot_popular_info)
        TextView tvHotPopularInfo;
        @Bind(R.id.sdv_hot_popular_info)
        SimpleDraweeView sdvHotPopularInfo;
        @Bind(R.id.tv_hot_popular_date)
        TextView tvHotPopularDate;

        HotInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
