// Stand-in for the GalleryPick library (com.yancy.gallerypick, not served by Maven): the picture
// view of the picker's grid, which hands its attach, detach, drawable checks and drawing to a
// listener so an image loader without its own view type (Fresco's DraweeHolder) can drive it.
package com.yancy.gallerypick.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GalleryImageView extends ImageView {
    private OnImageViewListener listener;

    public GalleryImageView(Context context) {
        super(context);
    }

    public GalleryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnImageViewListener(OnImageViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) listener.onAttach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) listener.onDetach();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        if (listener != null) listener.onDetach();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        if (listener != null) listener.onAttach();
    }

    @Override
    protected boolean verifyDrawable(Drawable dr) {
        return (listener != null && listener.verifyDrawable(dr)) || super.verifyDrawable(dr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (listener != null) listener.onDraw(canvas);
        super.onDraw(canvas);
    }

    public interface OnImageViewListener {
        void onAttach();

        void onDetach();

        boolean verifyDrawable(Drawable dr);

        void onDraw(Canvas canvas);
    }
}
