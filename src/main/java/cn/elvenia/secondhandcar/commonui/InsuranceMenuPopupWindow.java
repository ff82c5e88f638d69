/*
 * A wrap-content popup menu with two text items whose labels come from the constructor. Tapping
 * either item reports 1 or 2 to the registered OnItemClickListener, if there is one, and then
 * closes the popup.
 */
package cn.elvenia.secondhandcar.commonui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.elvenia.ustcar.R;

/**
 * 保险菜单弹窗
 */
public class InsuranceMenuPopupWindow extends PopupWindow implements View.OnClickListener {
    private OnItemClickListener mListener;

    public InsuranceMenuPopupWindow(Context context, String one, String to) {
        init(context,one,to);
    }

    private void init(Context context, String one, String to) {
        View contentView = (((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_insurance_menu, null));

        setContentView(contentView);
        // -2 is the platform's WRAP_CONTENT, so the popup sizes itself to its two items.
        setWidth(-2);
        setHeight(-2);
        setFocusable(true);
        setOutsideTouchable(true);
        // A fully transparent background, so only the layout's own drawing shows.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.AnimationPopupwindowAlpha);

        TextView tvOne = (TextView) contentView.findViewById(R.id.tv_one);
        TextView tvTwo = (TextView) contentView.findViewById(R.id.tv_two);

        tvOne.setText(one);
        tvTwo.setText(to);

        tvOne.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap just closes the menu.
        if (mListener != null) {
            switch (v.getId()){
                case R.id.tv_one:
                    // Items are reported by position, 1 for tv_one and 2 for tv_two, not by view
                    // id.
                    mListener.onItemClick(1);
                    break;
                case R.id.tv_two:
                    mListener.onItemClick(2);
                    break;
                default:
                    break;
            }
        }

        // Runs for every tap, whether or not a listener was notified.
        this.dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int what);
    }
}
