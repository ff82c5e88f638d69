// Stand-in for the ultra-ptr library (in.srain.cube:ultra-ptr; 1.0.11 lacks setRefreshEnable/getRefreshEnable):
// a layout holding one content view under a header; pulling the content down past the header
// (or autoRefresh) starts a refresh through the PtrHandler, and refreshComplete closes the header.
package in.srain.cube.views.ptr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Only the built-in text header follows the pull here; the library's setHeaderView,
 * addPtrUIHandler and setLoadingMinTime are absent.
 */
public class PtrFrameLayout extends ViewGroup {

    private static final int STATE_IDLE = 0, STATE_PULLING = 1, STATE_REFRESHING = 2, STATE_COMPLETE = 3;

    protected final PtrClassicDefaultHeader mHeader;
    private View mContent;
    private PtrHandler mPtrHandler;
    private int mState = STATE_IDLE;
    private int mOffset;
    private float mResistance = 1.7f;
    private float mRatioOfHeaderHeightToRefresh = 1.2f;
    private int mDurationToClose = 200;
    private int mDurationToCloseHeader = 1000;
    private boolean mPullToRefresh;
    private boolean mKeepHeaderWhenRefresh = true;
    private boolean mDisableWhenHorizontalMove;
    private boolean mRefreshEnable = true;
    private final int mTouchSlop;
    private float mDownX, mDownY, mLastY;
    private boolean mPulling, mHorizontalMoving;
    private ValueAnimator mAnimator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        // The ptr_ XML attributes in attrs are not read here, unlike the library; the setters are
        // the only way to change the defaults.
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Every layout gets the classic header, where in the library a plain PtrFrameLayout has
        // none until one is set.
        mHeader = new PtrClassicDefaultHeader(context);
        mHeader.setVisibility(INVISIBLE);
        addView(mHeader, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    private View findContent() {
        if (mContent == null || mContent.getParent() != this) {
            mContent = null;
            // Any number of children is taken, the last non-header one becoming the content; the
            // library throws when it hosts more than two.
            for (int i = getChildCount() - 1; i >= 0 && mContent == null; i--) {
                if (getChildAt(i) != mHeader) {
                    mContent = getChildAt(i);
                }
            }
        }
        return mContent;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void setResistance(float resistance) {
        mResistance = resistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
    }

    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
        mKeepHeaderWhenRefresh = keepOrNot;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    public void setRefreshEnable(boolean enable) {
        mRefreshEnable = enable;
    }

    public boolean getRefreshEnable() {
        return mRefreshEnable;
    }

    /** Starts a refresh without a pull: shows the header and calls onRefreshBegin. */
    public void autoRefresh() {
        if (mState == STATE_REFRESHING) {
            return;
        }
        startRefresh();
    }

    /** Ends the refresh the handler was told about and closes the header. */
    public void refreshComplete() {
        if (mState != STATE_REFRESHING) {
            return;
        }
        mState = STATE_COMPLETE;
        // The header closes at once, without the library's wait for a minimum loading time.
        mHeader.onComplete();
        animateOffsetTo(0, mDurationToCloseHeader);
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        mHeader.onRefreshing();
        animateOffsetTo(mKeepHeaderWhenRefresh ? mHeader.getMeasuredHeight() : 0, mDurationToClose);
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private int refreshThreshold() {
        return (int) (mHeader.getMeasuredHeight() * mRatioOfHeaderHeightToRefresh);
    }

    private void animateOffsetTo(int to, int duration) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, to);
        mAnimator.setDuration(Math.max(0, duration));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mOffset == 0 && mState != STATE_REFRESHING) {
                    mState = STATE_IDLE;
                }
            }
        });
        mAnimator.start();
    }

    private void setOffset(int offset) {
        mOffset = Math.max(0, offset);
        // Pushed out of sight, the header is not shown at all.
        mHeader.setVisibility(mOffset > 0 ? VISIBLE : INVISIBLE);
        requestLayout();
        invalidate();
    }

    private void onPullMove(float delta) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        setOffset((int) (mOffset + delta / mResistance));
        if (mState == STATE_REFRESHING) {
            return;
        }
        mState = STATE_PULLING;
        boolean over = mOffset >= refreshThreshold();
        if (over && mPullToRefresh) {
            startRefresh();
        } else {
            mHeader.onPull(over);
        }
    }

    private void onRelease() {
        if (mState == STATE_REFRESHING) {
            animateOffsetTo(mKeepHeaderWhenRefresh ? mHeader.getMeasuredHeight() : 0, mDurationToClose);
        } else if (mOffset >= refreshThreshold() && mOffset > 0) {
            startRefresh();
        } else {
            mState = STATE_COMPLETE;
            animateOffsetTo(0, mDurationToClose);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || findContent() == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = mLastY = e.getY();
                mPulling = false;
                mHorizontalMoving = false;
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mLastY;
                mLastY = e.getY();
                float dx = Math.abs(e.getX() - mDownX);
                if (mDisableWhenHorizontalMove && !mPulling && !mHorizontalMoving
                        && dx > mTouchSlop && dx > Math.abs(e.getY() - mDownY)) {
                    mHorizontalMoving = true;
                }
                if (mHorizontalMoving) {
                    return super.dispatchTouchEvent(e);
                }
                if (!mPulling) {
                    boolean canStart = mOffset > 0 || (dy > 0 && e.getY() - mDownY > mTouchSlop
                            && mPtrHandler != null && mPtrHandler.checkCanDoRefresh(this, mContent, mHeader));
                    if (!canStart) {
                        return super.dispatchTouchEvent(e);
                    }
                    mPulling = true;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                onPullMove(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    onRelease();
                    return true;
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A refresh started before the header had a size shows the header once it has one.
        if (mState == STATE_REFRESHING && mKeepHeaderWhenRefresh && mOffset == 0 && !mPulling
                && (mAnimator == null || !mAnimator.isRunning())) {
            mOffset = mHeader.getMeasuredHeight();
            mHeader.setVisibility(mOffset > 0 ? VISIBLE : INVISIBLE);
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop = child == mHeader ? top + mOffset - child.getMeasuredHeight()
                    : top + lp.topMargin + mOffset;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
