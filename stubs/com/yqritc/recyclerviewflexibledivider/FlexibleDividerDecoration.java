// Stand-in for the RecyclerView-FlexibleDivider library (com.yqritc:recyclerview-flexibledivider, not served by Maven):
// the common part of the dividers: the paint (a colour and size, or one a PaintProvider gives per
// row), whether the last row gets a divider, and the drawing loop over the visible rows.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /** Gives the paint of the divider below (or right of) a row; its stroke width is the divider size. */
    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    private final PaintProvider mPaintProvider;
    private final boolean mShowLastDivider;

    protected FlexibleDividerDecoration(Builder builder) {
        mShowLastDivider = builder.mShowLastDivider;
        if (builder.mPaintProvider != null) {
            mPaintProvider = builder.mPaintProvider;
        } else {
            final Paint paint = new Paint();
            paint.setColor(builder.mColor);
            paint.setStrokeWidth(builder.mSize);
            mPaintProvider = new PaintProvider() {
                @Override
                public Paint dividerPaint(int position, RecyclerView parent) {
                    return paint;
                }
            };
        }
    }

    private boolean hasDivider(int position, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        return mShowLastDivider || position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (!hasDivider(position, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        setOffset(outRect, (int) Math.ceil(mPaintProvider.dividerPaint(position, parent).getStrokeWidth()));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, parent)) {
                continue;
            }
            Paint paint = mPaintProvider.dividerPaint(position, parent);
            int size = (int) Math.ceil(paint.getStrokeWidth());
            if (size > 0) {
                Paint fill = new Paint(paint);
                fill.setStyle(Paint.Style.FILL);
                c.drawRect(dividerBounds(parent, child, size), fill);
            }
        }
    }

    /** Puts the divider's size on the side of the row it is drawn on. */
    protected abstract void setOffset(Rect outRect, int size);

    /** Where the divider of this row is drawn. */
    protected abstract Rect dividerBounds(RecyclerView parent, View child, int size);

    public static class Builder<T extends Builder> {

        protected final Context mContext;
        private PaintProvider mPaintProvider;
        private int mColor = Color.parseColor("#dddddd");
        private int mSize = 2;
        private boolean mShowLastDivider;

        public Builder(Context context) {
            mContext = context;
        }

        public T paintProvider(PaintProvider provider) {
            mPaintProvider = provider;
            return (T) this;
        }

        public T colorResId(int colorId) {
            mColor = ContextCompat.getColor(mContext, colorId);
            return (T) this;
        }

        public T size(int size) {
            mSize = size;
            return (T) this;
        }

        public T showLastDivider() {
            mShowLastDivider = true;
            return (T) this;
        }
    }
}
