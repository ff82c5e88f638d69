package cn.elvenia.secondhandcar.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout that offers every touch event to a listener before dispatching it (the screens use
 * it to hide the keyboard when a touch lands outside the input). A listener that returns true
 * consumes the event.
 */
public class LinearLayoutListener extends LinearLayout {
    private DispatchTouchEventListenner dispatchTouchEventListenner;

    public LinearLayoutListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDispatchTouchEventListenner(DispatchTouchEventListenner listenner) {
        this.dispatchTouchEventListenner = listenner;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dispatchTouchEventListenner != null && dispatchTouchEventListenner.dispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface DispatchTouchEventListenner {
        boolean dispatchTouchEvent(MotionEvent ev);
    }
}
