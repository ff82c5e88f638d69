/*
 * Lays out a swipe-to-reveal row and drives it from touch. onMeasure sizes the first child as the
 * row and adds the widths of the other visible children into menuWidth. onLayout then places those
 * children side by side past the row's right edge, so a scrollX from 0 to menuWidth slides them
 * into sight. dispatchTouchEvent sees every event before the children, turns sideways moves past
 * the slop into direct scrolls within that range, and on release picks smoothOpen or smoothClose;
 * onInterceptTouchEvent keeps those gestures from reaching the children. Animated moves run
 * through the Scroller, which computeScroll advances frame by frame, and the static openLayout is
 * shared by every instance.
 */
package cn.elvenia.secondhandcar.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Row container whose first child is the row itself and whose other (visible) children are menu
 * buttons lined up to its right. Dragging the row to the left reveals the buttons; let go past
 * half of them (or flung left) it opens, otherwise it closes. Only one row is open at a time, and
 * touching the open row's content closes it instead of clicking it.
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Duration of both the open and the close animation, in milliseconds, as passed to
     * Scroller.startScroll.
     */
    private static final int ANIMATION_MS = 200;
    /** The row that is open (or being dragged); touching another row closes it. */
    private static SwipeMenuLayout openLayout;

    /**
     * Distance in pixels a finger must travel from the down point before a horizontal drag begins,
     * taken from the device's ViewConfiguration.
     */
    private final int touchSlop;
    private final int minFlingVelocity;
    private final Scroller scroller;
    /**
     * Obtained on the first event of a gesture and recycled on up or cancel, so each gesture
     * measures velocity with a fresh tracker.
     */
    private VelocityTracker velocityTracker;
    private boolean swipeEnable = true;
    /**
     * Sum of the measured widths of the visible menu children; it is the upper bound for scrollX
     * and is recomputed on every measure.
     */
    private int menuWidth;
    /**
     * downX and downY anchor the slop and direction test for the whole gesture; lastX is the
     * previous move's x, so each move scrolls by the step since then.
     */
    private float downX, downY, lastX;
    /**
     * True once a horizontal drag has been recognised; reset on each ACTION_DOWN.
     */
    private boolean dragging;
    /**
     * Set on ACTION_DOWN when the touch lands on the content of an opened row, and cleared if the
     * touch turns into a drag.
     */
    private boolean closeOnUp;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // Three times the system minimum fling speed, in pixels per second, so only a clearly fast
        // release overrides the half-way rule on ACTION_UP.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 3;
        scroller = new Scroller(context);
        // Receives the whole gesture even where the row's children don't take touches.
        setClickable(true);
    }

    /**
     * Disabling the swipe also snaps the row shut at once.
     */
    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            quickClose();
        }
    }

    /** Closes the menu at once, without animation. */
    public void quickClose() {
        // Stops a running open or close, so its later frames don't scroll the row away from 0
        // again.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scrollTo(0, 0);
        if (openLayout == this) {
            openLayout = null;
        }
    }

    private void smoothOpen() {
        openLayout = this;
        // Scrolls from the current offset by the remaining distance to menuWidth; for example, at
        // scrollX 60 with a 200-pixel menu it moves 140 over 200 ms. openLayout is claimed first,
        // so a touch on another row closes this one.
        scroller.startScroll(getScrollX(), 0, menuWidth - getScrollX(), 0, ANIMATION_MS);
        invalidate();
    }

    private void smoothClose() {
        if (openLayout == this) {
            openLayout = null;
        }
        // A distance of -scrollX lands at 0 from wherever the row is, even in the middle of an
        // animation.
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, ANIMATION_MS);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while the animation runs; each frame scrolls to the current
        // point and invalidates to ask for the next frame, which calls this again.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        // The first child is the content; it is measured with its margins against the parent's
        // specs, and it alone decides the row's size.
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        // Menu buttons are forced to the content's full height, so they match the row whatever
        // height they ask for.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            // A positive layout width is used exactly; any other value, including MATCH_PARENT or
            // WRAP_CONTENT, lets the button take its natural width.
            int childWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, menuHeightSpec);
            menuWidth += child.getMeasuredWidth();
        }
        // Menu widths are left out of the measured size: the buttons sit beyond the view's bounds
        // and show only through scrolling.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        // If the menu shrank while open, the offset is pulled back so that no blank space shows
        // past the last button.
        if (getScrollX() > menuWidth) {
            scrollTo(menuWidth, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
            // Menu children start right after the content's right margin, which is just outside
            // the view at scrollX 0.
            left = cl + content.getMeasuredWidth() + lp.rightMargin;
        }
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Menu buttons use the top padding but no margins, and are placed flush, one after
            // another.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture is handled here rather than in onTouchEvent so it sees every event even when
        // a child consumes them; the event is still dispatched normally at the end.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Touching any row while another is open closes that one.
                if (openLayout != null && openLayout != this) {
                    openLayout.smoothClose();
                }
                // A touch on the content of this open row closes it instead of clicking it.
                closeOnUp = getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dx means the finger moved left, which raises scrollX and opens the
                // menu.
                float dx = lastX - ev.getX();
                // A drag starts only after the slop is passed and the move is more sideways than
                // vertical, so vertical list scrolling still works; the parent is then told not to
                // take the gesture.
                if (!dragging && swipeEnable && Math.abs(ev.getX() - downX) > touchSlop
                        && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    closeOnUp = false;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // The offset is clamped to the range 0 to menuWidth; for example, scrollX 180
                    // plus a dx of 50 with a 200-pixel menu gives 200.
                    int x = (int) Math.max(0, Math.min(menuWidth, getScrollX() + dx));
                    scrollTo(x, 0);
                }
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // The velocity is in pixels per second; a negative vx is a leftward fling.
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity();
                    // A fling to the left opens and a fling to the right closes; otherwise the
                    // menu opens only if more than half of it shows. With a 200-pixel menu and vx
                    // 0, scrollX 120 opens it and scrollX 90 closes it.
                    if (vx < -minFlingVelocity || (vx <= minFlingVelocity && getScrollX() > menuWidth / 2)) {
                        smoothOpen();
                    } else {
                        smoothClose();
                    }
                } else if (closeOnUp) {
                    smoothClose();
                }
                // The tracker is recycled on both up and cancel, so the next ACTION_DOWN gets a
                // new one.
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While dragging, or when a tap on the open row's content only closes it, the children
        // get no click.
        if (dragging || (closeOnUp && ev.getActionMasked() == MotionEvent.ACTION_UP)) {
            // Intercepting sends the children ACTION_CANCEL, so a pressed button loses its press
            // instead of firing a click.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Rows are recycled by the lists; a row coming back must be closed.
        quickClose();
        super.onDetachedFromWindow();
    }

    /**
     * Children get MarginLayoutParams throughout, because onMeasure and onLayout cast the first
     * child's params to read its margins.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of any other type are converted by generateLayoutParams(LayoutParams) when a
        // child is added.
        return p instanceof MarginLayoutParams;
    }
}
