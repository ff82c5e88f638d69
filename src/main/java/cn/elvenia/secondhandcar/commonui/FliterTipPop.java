/*
 * A non-focusable, full-width tip popup that shows how many cars a filter found and then closes
 * itself. setText writes the count and starts a 2000 ms countdown that ticks every 500 ms. The
 * inner timer dismisses the popup on the first tick with less than a second remaining, and
 * cancelTimer stops that countdown.
 */
package cn.elvenia.secondhandcar.commonui;

import android.app.ActionBar;
import android.app.Activity;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.elvenia.ustcar.R;

/**
 * 筛选结果提示
 */
public class FliterTipPop extends PopupWindow {
    private TextView tipTv;

    private CountTimer countTimer;

    public FliterTipPop(Activity activity) {
        super(activity);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_fliter_tip, null);

        tipTv = (TextView) contentView.findViewById(R.id.tv_pop_tip);

        // 2000 ms in total with a tick every 500 ms; this timer alone decides when the tip closes.
        countTimer = new CountTimer(2000,500);

        setContentView(contentView);
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
        setAnimationStyle(R.style.AnimationPopupwindowAlpha);
        setClippingEnabled(true);

    }

    public void setText(int carCount){
        tipTv.setText("已为你找到"+carCount+"辆车");

        // Each call starts the countdown that will later close the tip.
        countTimer.start();
    }

    public void cancelTimer(){
        countTimer.cancel();
    }

    private class CountTimer extends CountDownTimer {
        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            cancel();
        }

        @Override
        public void onTick(long l) {
            // Ticks arrive with roughly 2000, 1500, 1000 and 500 ms left, so the tip closes at the
            // first one below 1000, about one to one and a half seconds after start. The isShowing
            // check skips the dismiss if the popup is already gone.
            if (l < 1000 && isShowing()){
                FliterTipPop.this.dismiss();
            }
        }
    }
}
