// Stand-in for the AigeStudio WheelPicker library (cn.aigestudio.wheelpicker:WheelPicker, not served by Maven):
// a wheel showing its data items (built on the platform NumberPicker); it reports scroll offsets,
// scroll states and, once a scroll comes to rest on another item, the item selected.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends NumberPicker {

    public interface OnWheelChangeListener {
        /** The wheel moved; offset is the distance scrolled in this drag, in pixels. */
        void onWheelScrolled(int offset);

        /** The wheel came to rest on another item. */
        void onWheelSelected(int position);

        /** 0 idle, 1 dragged by a finger, 2 flinging. */
        void onWheelScrollStateChanged(int state);
    }

    private List mData = new ArrayList();
    private OnWheelChangeListener mListener;
    private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private int mScrollOffset;
    private int mSelectedPosition;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setData(mData);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mScrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    reportSelected();
                }
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                mScrollState = scrollState;
                mScrollOffset = 0;
                if (mListener != null) {
                    mListener.onWheelScrollStateChanged(scrollState);
                }
                if (scrollState == SCROLL_STATE_IDLE) {
                    reportSelected();
                }
            }
        });
    }

    private void reportSelected() {
        int position = getValue();
        if (position != mSelectedPosition) {
            mSelectedPosition = position;
            if (mListener != null) {
                mListener.onWheelSelected(position);
            }
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        super.scrollBy(x, y);
        if (y != 0 && mListener != null) {
            mScrollOffset += y;
            mListener.onWheelScrolled(mScrollOffset);
        }
    }

    /** Shows these items (their toString()); the current position is kept if it still exists. */
    public void setData(List data) {
        mData = data == null ? new ArrayList() : data;
        String[] values = new String[Math.max(1, mData.size())];
        values[0] = "";
        for (int i = 0; i < mData.size(); i++) {
            values[i] = String.valueOf(mData.get(i));
        }
        int position = Math.min(getValue(), values.length - 1);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setValue(position);
        setWrapSelectorWheel(false);
        mSelectedPosition = position;
    }

    public List getData() {
        return mData;
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    public void setSelectedItemPosition(int position) {
        int clamped = Math.max(0, Math.min(getMaxValue(), position));
        setValue(clamped);
        mSelectedPosition = clamped;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        mListener = listener;
    }
}
