/*
 * Holder with no fields of its own, wrapping a row view for use as a header.
 */
package cn.elvenia.utilities.ui.sectionedrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
