// Stand-in for the edmodo RangeBar library (com.edmodo:rangebar 1.0.0 is served but lacks getTickCount/resetBar):
// a bar of tickCount ticks with two thumbs; dragging a thumb snaps it to a tick, tells the listener of
// index changes while moving and of the final pair on release. The layout may set app:tickCount
// (read by name from the XML attributes; the attr has to be declared in res/values).
package com.edmodo.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        /** A thumb moved to another tick (also after setThumbIndices/resetBar). */
        void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);

        /** The finger left the bar; the thumbs stand on these ticks. */
        void onUpListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);
    }

    private static final int DEFAULT_TICK_COUNT = 3;

    private int mTickCount = DEFAULT_TICK_COUNT;
    private int mLeftIndex;
    private int mRightIndex = DEFAULT_TICK_COUNT - 1;
    private OnRangeBarChangeListener mListener;
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mConnectingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private final float mThumbRadius;
    /** Which thumb the finger holds: 0 none, -1 left, 1 right; and where it is. */
    private int mPressed;
    private float mPressedX;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mThumbRadius = 10 * mDensity;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // This stub reads only tickCount, and only when it is written directly on the tag.
                // The library reads its attributes through obtainStyledAttributes, so styles apply
                // there. The library also takes bar, connecting-line and thumb colors and sizes,
                // which this stub fixes in the lines below.
                if ("tickCount".equals(attrs.getAttributeName(i))) {
                    int count = attrs.getAttributeIntValue(i, DEFAULT_TICK_COUNT);
                    if (count > 1) {
                        mTickCount = count;
                    }
                }
            }
        }
        mRightIndex = mTickCount - 1;
        mBarPaint.setColor(Color.parseColor("#dddddd"));
        mBarPaint.setStrokeWidth(2 * mDensity);
        mConnectingPaint.setColor(Color.parseColor("#fda01c"));
        mConnectingPaint.setStrokeWidth(3 * mDensity);
        mThumbPaint.setColor(Color.WHITE);
        mThumbPaint.setShadowLayer(2 * mDensity, 0, mDensity, Color.parseColor("#55000000"));
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        mListener = listener;
    }

    public int getTickCount() {
        return mTickCount;
    }

    public void setThumbIndices(int leftThumbIndex, int rightThumbIndex) {
        if (leftThumbIndex < 0 || rightThumbIndex >= mTickCount || leftThumbIndex > rightThumbIndex) {
            throw new IllegalArgumentException("Thumb indices out of range: " + leftThumbIndex + ", " + rightThumbIndex
                    + " (tick count " + mTickCount + ")");
        }
        mLeftIndex = leftThumbIndex;
        mRightIndex = rightThumbIndex;
        if (mListener != null) {
            mListener.onIndexChangeListener(this, mLeftIndex, mRightIndex);
        }
        invalidate();
    }

    /** Puts the thumbs back on the first and the last tick. */
    public void resetBar() {
        mPressed = 0;
        setThumbIndices(0, mTickCount - 1);
    }

    private float barLeft() {
        return getPaddingLeft() + mThumbRadius * 1.5f;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - mThumbRadius * 1.5f;
    }

    private float tickX(int index) {
        return barLeft() + (barRight() - barLeft()) * index / (mTickCount - 1);
    }

    private int nearestTick(float x) {
        float step = (barRight() - barLeft()) / (mTickCount - 1);
        int index = Math.round((x - barLeft()) / step);
        return Math.max(0, Math.min(mTickCount - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedWidth = (int) (250 * mDensity);
        int wantedHeight = (int) (mThumbRadius * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(barLeft(), y, barRight(), y, mBarPaint);
        for (int i = 0; i < mTickCount; i++) {
            canvas.drawLine(tickX(i), y - 3 * mDensity, tickX(i), y + 3 * mDensity, mBarPaint);
        }
        float left = mPressed == -1 ? mPressedX : tickX(mLeftIndex);
        float right = mPressed == 1 ? mPressedX : tickX(mRightIndex);
        canvas.drawLine(left, y, right, y, mConnectingPaint);
        canvas.drawCircle(left, y, mThumbRadius, mThumbPaint);
        canvas.drawCircle(right, y, mThumbRadius, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - tickX(mLeftIndex));
                float toRight = Math.abs(x - tickX(mRightIndex));
                // Thumbs on the same tick: take the one that can move toward the finger.
                if (toLeft < toRight || (toLeft == toRight && x < tickX(mLeftIndex))) {
                    mPressed = -1;
                } else {
                    mPressed = 1;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPressed != 0) {
                    moveTo(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPressed != 0) {
                    mPressed = 0;
                    invalidate();
                    if (mListener != null) {
                        mListener.onUpListener(this, mLeftIndex, mRightIndex);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        if (mPressed == -1) {
            mPressedX = Math.max(barLeft(), Math.min(tickX(mRightIndex), x));
        } else {
            mPressedX = Math.max(tickX(mLeftIndex), Math.min(barRight(), x));
        }
        int index = nearestTick(mPressedX);
        int left = mPressed == -1 ? index : mLeftIndex;
        int right = mPressed == 1 ? index : mRightIndex;
        if (left != mLeftIndex || right != mRightIndex) {
            mLeftIndex = left;
            mRightIndex = right;
            if (mListener != null) {
                mListener.onIndexChangeListener(this, mLeftIndex, mRightIndex);
            }
        }
        invalidate();
    }
}
