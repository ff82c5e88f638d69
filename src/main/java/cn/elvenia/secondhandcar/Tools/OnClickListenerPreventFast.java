/*
 * A click listener that passes clicks to onClickValid only when more than the interval has gone by
 * since the previous click, and sends the rest to onClickInvalid, which does nothing by default.
 */
package cn.elvenia.secondhandcar.Tools;

import android.view.View;

/**
 * 防止多次快速点击的View.OnClickListener接口封装
 */
public abstract class OnClickListenerPreventFast implements View.OnClickListener
{
    /**
     * Zero means no click has happened yet, so the first click is always valid.
     */
    private long lastTime = 0;
    private int intervalTime;

    public abstract void onClickValid(View v);

    public OnClickListenerPreventFast()
    {
        // With no argument, the interval is 500 ms.
        this(500);
    }

    public OnClickListenerPreventFast(int intervalMilSec)
    {
        this.intervalTime = intervalMilSec;
    }

    @Override
    public final void onClick(View v)
    {
        // lastTime moves on every click, rejected ones included, so steady fast tapping stays
        // rejected. With 500 ms, clicks at 0, 300, 700 and 1300 ms are valid, invalid, invalid (a
        // 400 ms gap) and valid (a 600 ms gap).
        if (lastTime > 0)
        {
            long now = System.currentTimeMillis();
            long interval = (now - lastTime);
            if (interval > intervalTime)
            {
                lastTime = now;
                onClickValid(v);
            }
            else
            {
                lastTime = now;
                onClickInvalid(v);
            }
        }
        else
        {
            lastTime = System.currentTimeMillis();
            onClickValid(v);
        }
    }

    public void onClickInvalid(View v)
    {
    }
}
