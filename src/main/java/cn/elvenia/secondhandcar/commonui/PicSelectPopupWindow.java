/*
 * Full-screen popup with three tappable items, tv_take_pic, tv_album and tv_cancel. The first two
 * call takePic or album on an optional PopupWindowListener. Every click, including one on the
 * content view's background, goes through onClick, and each one ends by dismissing the window.
 */
package cn.elvenia.secondhandcar.commonui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import cn.elvenia.ustcar.R;

public class PicSelectPopupWindow extends PopupWindow implements View.OnClickListener{

    private ProgressBar mProgressbar;
    private ImageView ivClose;
    private PopupWindowListener mListener;
    public PicSelectPopupWindow(Context context) {
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pic_select_popupwindow, null);
        view.findViewById(R.id.tv_take_pic).setOnClickListener(this);
        view.findViewById(R.id.tv_album).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // The backdrop colour fills the whole window, since both width and height are
        // MATCH_PARENT.
        this.setBackgroundDrawable(new ColorDrawable(0x70000000));
        this.setAnimationStyle(R.style.AnimationPopupwindowAlpha);
        // Taps on the content view outside the three items also reach onClick and fall through the
        // switch to dismiss, as tv_cancel does.
        view.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The listener is optional; with none set, the two options just close the window.
        switch(v.getId()){
            case R.id.tv_take_pic:
                if(mListener != null) mListener.takePic();
                break;
            case R.id.tv_album:
                if(mListener != null) mListener.album();
                break;
        }
        dismiss();

    }

    public interface PopupWindowListener{
        void takePic();
        void album();
    }

    public void setPopupWindowListener(PopupWindowListener listener){
        this.mListener = listener;

    }

}
