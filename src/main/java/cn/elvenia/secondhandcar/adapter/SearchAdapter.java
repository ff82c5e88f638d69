/*
 * Lists search keyword strings, one TextView row each, using BaseLoadMoreAdapter for get(position)
 * and the shared item-click listener. Tapping a row hands the row view, its position and the
 * keyword string to that listener.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class SearchAdapter extends BaseLoadMoreAdapter<String> {

    public SearchAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new SearchHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only SearchHolder rows are filled; any other holder passed here is left as it is.
        final String keyword = get(position);
        if (holder instanceof SearchHolder) {
            ((SearchHolder) holder).tvKeyword.setText(keyword);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder.itemView, position, keyword);
                    }
                }
            });
        }
    }

    /**
     * Row views of item_search, bound by ButterKnife in the constructor.
     */
    static class SearchHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_keyword)
        TextView tvKeyword;

        SearchHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
