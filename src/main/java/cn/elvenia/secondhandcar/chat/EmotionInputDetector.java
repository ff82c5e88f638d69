package cn.elvenia.secondhandcar.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Runs the chat input area: the emotion button switches between the soft keyboard and the emotion
 * panel, touching the text box brings the keyboard back, and the message list keeps its height
 * while one is swapped for the other so it does not jump.
 */
public class EmotionInputDetector {

    private static final int UNLOCK_DELAY = 200;

    private Activity mActivity;
    private InputMethodManager mInputManager;
    private View mEmotionLayout;
    private ViewPager mViewPager;
    private View mContentView;
    private EditText mEditText;
    private View mSendButton;
    /**
     * The list's own height and weight, put back when the lock is lifted.
     */
    private int mContentHeight;
    private float mContentWeight;
    private boolean mContentLocked;

    private EmotionInputDetector() {
    }

    public static EmotionInputDetector with(Activity activity) {
        EmotionInputDetector detector = new EmotionInputDetector();
        detector.mActivity = activity;
        detector.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return detector;
    }

    public EmotionInputDetector setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    public EmotionInputDetector setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        return this;
    }

    public EmotionInputDetector bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    public EmotionInputDetector bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && isEmotionShown()) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                }
                return false;
            }
        });
        return this;
    }

    public EmotionInputDetector bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEmotionShown()) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                } else if (isSoftInputShown()) {
                    lockContentHeight();
                    showEmotionLayout();
                    unlockContentHeightDelayed();
                } else {
                    showEmotionLayout();
                }
            }
        });
        return this;
    }

    /**
     * The send button is enabled only while the text box holds something to send.
     */
    public EmotionInputDetector bindToSendButton(View sendButton) {
        mSendButton = sendButton;
        return this;
    }

    /**
     * The app records no voice; the button closes the emotion panel and the keyboard.
     */
    public EmotionInputDetector bindToVoiceButton(View voiceButton) {
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideEmotionLayout(false);
                hideSoftInput();
            }
        });
        return this;
    }

    /**
     * The input starts with the emotion panel closed and the keyboard hidden.
     */
    public EmotionInputDetector build() {
        if (mEmotionLayout != null) {
            mEmotionLayout.setVisibility(View.GONE);
        }
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (mEditText != null && mSendButton != null) {
            mSendButton.setEnabled(!TextUtils.isEmpty(mEditText.getText()));
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    mSendButton.setEnabled(s.length() > 0);
                }
            });
        }
        hideSoftInput();
        return this;
    }

    /**
     * Closes the emotion panel if it is open; with showSoftInput the keyboard takes its place.
     */
    public void hideEmotionLayout(boolean showSoftInput) {
        if (isEmotionShown()) {
            mEmotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    public void hideSoftInput() {
        if (mEditText != null) {
            mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    private void showSoftInput() {
        mEditText.requestFocus();
        mInputManager.showSoftInput(mEditText, 0);
    }

    private void showEmotionLayout() {
        hideSoftInput();
        mEmotionLayout.setVisibility(View.VISIBLE);
        if (mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 0) {
            mViewPager.setCurrentItem(0);
        }
    }

    private boolean isEmotionShown() {
        return mEmotionLayout != null && mEmotionLayout.isShown();
    }

    /**
     * The keyboard is taken to be up when it hides more than a fifth of the window; a smaller
     * strip is the navigation bar.
     */
    private boolean isSoftInputShown() {
        View root = mActivity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getRootView().getHeight();
        return height - visible.bottom > height / 5;
    }

    /**
     * Fixes the list at its current height so the panel swap does not resize it.
     */
    private void lockContentHeight() {
        if (mContentView == null) {
            return;
        }
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        if (!mContentLocked) {
            mContentHeight = params.height;
            if (params instanceof LinearLayout.LayoutParams) {
                mContentWeight = ((LinearLayout.LayoutParams) params).weight;
            }
            mContentLocked = true;
        }
        params.height = mContentView.getHeight();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = 0f;
        }
        mContentView.setLayoutParams(params);
    }

    /**
     * Gives the list its flexible height back once the keyboard or panel has settled.
     */
    private void unlockContentHeightDelayed() {
        if (mContentView == null) {
            return;
        }
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mContentLocked) {
                    return;
                }
                ViewGroup.LayoutParams params = mContentView.getLayoutParams();
                params.height = mContentHeight;
                if (params instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) params).weight = mContentWeight;
                }
                mContentView.setLayoutParams(params);
                mContentLocked = false;
            }
        }, UNLOCK_DELAY);
    }
}
