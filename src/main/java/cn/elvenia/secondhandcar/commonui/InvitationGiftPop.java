/*
 * Shows a full-width popup over an Activity, holding one text message and a close icon. The
 * constructor inflates the layout and binds its views first, so setPopContent works from then on.
 * On API 24 and up, showing below an anchor sizes the window to the space left under it. Every
 * dismissal, including the close icon, first passes 1.0f to Tools.backgroundAlpha for the
 * Activity.
 */
package cn.elvenia.secondhandcar.commonui;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.ustcar.R;

public class InvitationGiftPop extends PopupWindow {

    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.img_close)
    ImageView imgClose;

    private Activity mActivity;

    private String popContent = "";

    public void showAsDropDown(View v) {
        // On API 24 and up the height becomes the screen height minus the anchor's visible bottom,
        // so the window fills the area below the anchor; for example, a 1920 px screen with the
        // anchor bottom at 400 gives 1520.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            int h = v.getResources().getDisplayMetrics().heightPixels - rect.bottom;//可视区域高度
            setHeight(h);
        }
        super.showAsDropDown(v);

    }

    public InvitationGiftPop(Activity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
        initPopuWindow(mActivity);
        initView(mActivity);
    }


    private void initView(Activity activity) {

    }

    public void setPopContent(String content) {
        popContent = content;
        tvContent.setText(popContent);
    }

    private void initPopuWindow(Activity mActivity) {
        View mViewRoot = LayoutInflater.from(mActivity).inflate(R.layout.pop_invitation_gift, null);
        ButterKnife.bind(this, mViewRoot);

        setContentView(mViewRoot);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The background drawable together with setOutsideTouchable lets a tap outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.AnimationPopupwindowAlpha);//设置显示隐藏动画
        setClippingEnabled(true);
    }

    @Override
    public void dismiss() {
        if (mActivity != null) Tools.backgroundAlpha(mActivity, 1.0f);
        super.dismiss();
    }

    @OnClick(R.id.img_close)
    public void onViewClicked() {
        dismiss();
    }
}
