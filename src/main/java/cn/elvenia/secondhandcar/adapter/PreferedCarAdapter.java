/*
 * Fills a grid of image-only cells from PreferedCarInfo list entries, loading each cell's picture
 * from its titlePic URL. Taps are passed to the base adapter's item click listener together with
 * the position and entry.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.PreferedCarInfo;
import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 优质车源
 */

public class PreferedCarAdapter extends BaseLoadMoreAdapter<PreferedCarInfo.DataBean.ListBean> {
    public PreferedCarAdapter(Context context, RecyclerView listView) {
        super(context, listView);
    }


    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {

        return new PreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prefered_grid, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final PreferedCarInfo.DataBean.ListBean bean = get(position);
        if (holder instanceof PreViewHolder) {

            // The decode size is fixed at 167 by 111 dp, converted to pixels with the adapter
            // context rather than read from the view. If the size of sdv_prefer changes in the
            // layout, these two numbers must change with it.
            int width = Tools.dip2px(mContext, 167);
            int height = Tools.dip2px(mContext, 111);
            FrescoUtil.displayImg(((PreViewHolder) holder).sdvPrefer, Uri.parse(bean.titlePic), width, height);
            // Set again on every bind so a reused cell reports its current position and bean; if
            // no listener is set, a tap does nothing.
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

    static class PreViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.sdv_prefer)
        SimpleDraweeView sdvPrefer;

        PreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
