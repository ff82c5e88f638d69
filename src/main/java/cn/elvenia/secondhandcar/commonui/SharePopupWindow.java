/*
 * Builds the share sheet from a fixed layout and wires the six target buttons and the cancel text
 * to one click handler, which forwards taps as the int constants declared here. Both show methods
 * dim the activity before showing, and dismiss restores it, so outside touches and back presses
 * that dismiss the window also brighten the screen. setTypeState lets callers hide targets before
 * showing the sheet.
 */
package cn.elvenia.secondhandcar.commonui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.ustcar.R;

/**
 * Bottom share sheet. Each target button reports its constant to the listener. The activity is
 * dimmed while the sheet is shown.
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    private View conentView;

    private Activity mActivity;

    private View mWeiXin, mWXFriends, mQQ, mQzone, mWeiBo, mCopy;

    /**
     * These values are what PopupWindowListener.share receives and what setTypeState accepts as
     * shareType.
     */
    public static final int WEI_XIN = 0, WX_FRIENDS = 1, SINA = 2, QQ = 3, QZONE = 4, COPY_LINK = 5;

    private PopupWindowListener mListener;

    public SharePopupWindow(Activity activity) {
        super(activity);

        init(activity);
    }

    @SuppressLint("InflateParams")
    private void init(Activity activity) {
        mActivity = activity;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the popup's size comes from setWidth and setHeight below.
        conentView = inflater.inflate(R.layout.share_popupwindow, null);

        mWeiXin = conentView.findViewById(R.id.iv_wx);
        mWXFriends = conentView.findViewById(R.id.iv_wx_circle);
        mQQ = conentView.findViewById(R.id.iv_qq);
        mQzone = conentView.findViewById(R.id.iv_qzone);
        mWeiBo = conentView.findViewById(R.id.iv_sina);
        mCopy = conentView.findViewById(R.id.iv_copy_link);


        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.AnimationPopupwindowAlpha);

        setClippingEnabled(true);


        mWeiXin.setOnClickListener(this);
        mWXFriends.setOnClickListener(this);
        mQQ.setOnClickListener(this);
        mQzone.setOnClickListener(this);
        mWeiBo.setOnClickListener(this);
        mCopy.setOnClickListener(this);

        // Cancel has no field; it is wired straight to the same handler.
        conentView.findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    // Dims the activity each time the sheet is shown. dismiss() restores full opacity.
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // 0.8 leaves the activity at 80 percent opacity behind the sheet.
        Tools.backgroundAlpha(mActivity, 0.8f);// 0.0-1.0
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        Tools.backgroundAlpha(mActivity, 0.8f);// 0.0-1.0
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void onClick(View v) {
        // Without a listener every click except cancel is ignored.
        if (mListener == null && v.getId() != R.id.tv_share_cancel) return;
        // Share taps keep the sheet open, leaving it to the listener whether to dismiss; only
        // cancel closes it here.
        switch (v.getId()) {
            case R.id.iv_copy_link:
                mListener.share(COPY_LINK);
                break;
            case R.id.iv_qq:
                mListener.share(QQ);
                break;
            case R.id.iv_qzone:
                mListener.share(QZONE);
                break;
            case R.id.iv_sina:
                mListener.share(SINA);
                break;
            case R.id.iv_wx:
                mListener.share(WEI_XIN);
                break;
            case R.id.iv_wx_circle:
                mListener.share(WX_FRIENDS);
                break;
            case R.id.tv_share_cancel:
                dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        Tools.backgroundAlpha(mActivity, 1.0f);// 0.0-1.0

        super.dismiss();
    }

    /**
     * Shows or hides one target button; for example, setTypeState(QQ, View.GONE) removes the QQ
     * button from the layout. A state other than VISIBLE, INVISIBLE or GONE, or an unknown
     * shareType, changes nothing.
     */
    public void setTypeState(int shareType, int state) {

        if (state != View.VISIBLE && state != View.INVISIBLE && state != View.GONE)
            return;
        if (shareType == WEI_XIN) {
            mWeiXin.setVisibility(state);
        } else if (shareType == QQ) {
            mQQ.setVisibility(state);
        } else if (shareType == SINA) {
            mWeiBo.setVisibility(state);
        } else if (shareType == WX_FRIENDS) {
            mWXFriends.setVisibility(state);
        } else if (shareType == QZONE) {
            mQzone.setVisibility(state);
        } else if (shareType == COPY_LINK) {
            mCopy.setVisibility(state);
        }
    }

    /**
     * shareType is one of the six constants declared above.
     */
    public interface PopupWindowListener {
        void share(int shareType);
    }

    public void setPopupWindowListener(PopupWindowListener listener) {
        mListener = listener;
    }

}
