/*
 * Follows touch direction and scroll position to report three things to registered listeners: each
 * scroll change, arriving at the bottom, and a three-value scroll state. onInterceptTouchEvent
 * records the down point and declines sideways drags. onTouchEvent sets the dragged state on moves
 * and the flinging state on release. After that, idleCheck polls getScrollY until two readings
 * match and then sets idle. onScrollChanged forwards every change and fires onBottomArrived once
 * per arrival. Listeners are looped over copies, so a callback can add listeners without breaking
 * the loop.
 */
package cn.elvenia.secondhandcar.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * ScrollView that tells its listeners about each scroll, about reaching the bottom and about the
 * scroll state (idle, dragged, flinging). A drag that is more sideways than vertical is left to
 * the children, so horizontal lists and banners inside it can still be swiped.
 */
public class InterceptScrollView extends ScrollView {
    /**
     * These values are what onScrollStateChanged receives.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    public static final int SCROLL_STATE_FLING = 2;

    /** How often the position is compared to find the end of a fling. */
    private static final int IDLE_CHECK_DELAY = 50;

    private final List<OnScrollViewListener> listeners = new ArrayList<>();
    private final int touchSlop;
    /**
     * The down point is overwritten on every ACTION_DOWN and is the origin for the direction test
     * on later moves.
     */
    private float downX, downY;
    private int scrollState = SCROLL_STATE_IDLE;
    private int lastCheckedY;
    /**
     * True while the last scroll ended at the bottom, so staying there does not repeat
     * onBottomArrived.
     */
    private boolean bottomReported;

    /**
     * Compares positions 50 ms apart. If the readings are 300 and then 400, it stores 400 and
     * checks again. When the next reading is also 400, the fling counts as over and the state
     * becomes idle.
     */
    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() == lastCheckedY) {
                setScrollState(SCROLL_STATE_IDLE);
            } else {
                lastCheckedY = getScrollY();
                postDelayed(this, IDLE_CHECK_DELAY);
            }
        }
    };

    public InterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Null and an already registered listener are ignored, so each listener hears each event once.
     */
    public void addOnScrollChangedListener(OnScrollViewListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // With a slop of 24 px, a move of dx 30 and dy 10 returns false, so the child
                // keeps the gesture. A mostly vertical move falls through to ScrollView's own
                // interception.
                if (dx > touchSlop && dx > dy) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Every move sets the dragged state, but setScrollState drops repeats, so
                // listeners hear it once per drag.
                setScrollState(SCROLL_STATE_TOUCH_SCROLL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap without a move stays idle and starts no polling. Removing any pending
                // idleCheck keeps a single poll chain running.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    setScrollState(SCROLL_STATE_FLING);
                    lastCheckedY = getScrollY();
                    removeCallbacks(idleCheck);
                    postDelayed(idleCheck, IDLE_CHECK_DELAY);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollViewListener listener : new ArrayList<>(listeners)) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
        View child = getChildAt(0);
        // The bottom is reached when the visible bottom meets the child's height plus padding. For
        // example, a child of 2000 in an 800-high view with no padding counts from t 1200.
        boolean atBottom = child != null && t + getHeight() >= child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        if (atBottom && !bottomReported) {
            for (OnScrollViewListener listener : new ArrayList<>(listeners)) {
                listener.onBottomArrived();
            }
        }
        // This resets when the view scrolls away from the bottom, so the next arrival is reported
        // again.
        bottomReported = atBottom;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the poll so it does not keep reposting after the view leaves the window.
        removeCallbacks(idleCheck);
        super.onDetachedFromWindow();
    }

    /**
     * A state equal to the current one is ignored, so listeners only hear real transitions.
     */
    private void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        for (OnScrollViewListener listener : new ArrayList<>(listeners)) {
            listener.onScrollStateChanged(this, state);
        }
    }

    public interface OnScrollViewListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onBottomArrived();

        void onScrollStateChanged(InterceptScrollView view, int state);
    }
}
