package cn.elvenia.secondhandcar.widge;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's content for the soft keyboard: when the visible part of the window
 * shrinks by more than a quarter of the screen the keyboard counts as shown, with that difference
 * as its height. The listener hears only changes (shown, hidden, or a new height).
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View contentView;
    private KeyBoardListener keyBoardListener;
    private boolean isShow;
    private int keyboardHeight;

    public KeyboardChangeListener(Activity activity) {
        contentView = activity.findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = contentView.getRootView().getHeight();
        if (screenHeight <= 0) {
            return;
        }
        int hidden = screenHeight - visible.bottom;
        boolean show = hidden > screenHeight / 4;
        int height = show ? hidden : 0;
        if (show == isShow && height == keyboardHeight) {
            return;
        }
        isShow = show;
        keyboardHeight = height;
        if (keyBoardListener != null) {
            keyBoardListener.onKeyboardChange(show, height);
        }
    }

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }
}
