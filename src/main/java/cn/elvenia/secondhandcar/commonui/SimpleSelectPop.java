/*
 * Offers two text choices plus cancel in a full-screen popup over a translucent dark backdrop.
 * Every tap reaches onClick, whether it lands on a choice, on cancel or on the backdrop. For the
 * two choices onClick calls the matching listener method, and in every case it then dismisses the
 * popup.
 */
package cn.elvenia.secondhandcar.commonui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.elvenia.ustcar.R;

public class SimpleSelectPop extends PopupWindow  implements View.OnClickListener{

    private ProgressBar mProgressbar ;
    private ImageView ivClose;
    private TextView oneTv,  twoTv, cancelTv;

    private PopupWindowListener mListener;

    public SimpleSelectPop(Context context) {
        // The context is used here only to get the inflater.
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View conentView = inflater.inflate(R.layout.pop_simple, null);

        oneTv = (TextView) conentView.findViewById(R.id.tv_one);
        twoTv = (TextView) conentView.findViewById(R.id.tv_two);
        cancelTv = (TextView) conentView.findViewById(R.id.tv_cancel);

        oneTv.setOnClickListener(this);
        twoTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);

        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A full-screen height makes the content root cover the screen, so taps outside the option
        // texts land on it.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);

        // 0x70000000 is black at alpha 0x70 (112 of 255), which dims whatever lies under the
        // popup.
        setBackgroundDrawable(new ColorDrawable(0x70000000));
        setAnimationStyle(R.style.AnimationPopupwindowAlpha);

        // tapping outside the options closes the popup
        conentView.setOnClickListener(this);
    }

    /**
     * Sets the first option's label; the second has its own setter below.
     */
    public void setOneTv(String one) {
        oneTv.setText(one);
    }

    public void setTwoTv(String two) {
        twoTv.setText(two);
    }

    @Override
    public void onClick(View v) {
        // The item methods run before dismiss, and a null listener only skips them; the popup
        // still closes.
        switch (v.getId()) {
            case R.id.tv_one:
                if (mListener != null) {
                    mListener.onClickItem1();
                }

                break;

            case R.id.tv_two:
                if (mListener != null) {
                    mListener.onClickItem2();
                }

                break;
        }
        dismiss();
    }

    public interface PopupWindowListener {
        void onClickItem1();

        void onClickItem2();
    }

    public void setPopupWindowListener(PopupWindowListener listener) {
        mListener = listener;
    }

}
