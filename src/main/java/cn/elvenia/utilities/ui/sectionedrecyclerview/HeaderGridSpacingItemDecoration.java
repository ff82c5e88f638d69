/*
 * Adds spacing around grid rows that span the whole width and leaves other items with no offset.
 * It reads span sizes and positions from a weakly held GridLayoutManager's span lookup each time
 * offsets are requested.
 */
package cn.elvenia.utilities.ui.sectionedrecyclerview;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 一级title分割线
 */
public class HeaderGridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The weak reference does not on its own keep the layout manager reachable.
     */
    private WeakReference<GridLayoutManager> mLayoutManager;
    private int mSpacing = 0;

    public HeaderGridSpacingItemDecoration(int spacing, GridLayoutManager layoutManager) {
        mLayoutManager = new WeakReference<>(layoutManager);
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        GridLayoutManager mLayoutManager = this.mLayoutManager.get();

        int position = parent.getChildAdapterPosition(view);
        // Holds the item's span size, not the grid's span count; it equals the total only for
        // full-width items.
        int spanCount = mLayoutManager.getSpanSizeLookup().getSpanSize(position);
        int column = mLayoutManager.getSpanSizeLookup().getSpanIndex(position, mLayoutManager.getSpanCount()); // item column

        int totalSize = mLayoutManager.getSpanCount();

        /**
         * 只处理Header item(spanCount == totalSize)
         */
        if (spanCount != totalSize) {
            return;
        }


        // Only full-width items get here; e.g. spacing 12, span 3, column 0 give left 12 and right
        // 4.
        outRect.left = mSpacing - column * mSpacing / spanCount;
        outRect.right = (column + 1) * mSpacing / spanCount;

        // Group index 0 is the first row, so only headers in it get a top margin; every handled
        // item gets a bottom margin.
        if (mLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, totalSize) == 0) { // top edge
            outRect.top = mSpacing;
        }
        outRect.bottom = mSpacing; // item bottom
    }
}
