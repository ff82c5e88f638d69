/*
 * A two-button popup for saving a picture or cancelling. The constructor inflates and binds the
 * layout, and ButterKnife routes clicks on both buttons to onViewClicked. Save runs the optional
 * callback and then dismisses; cancel only dismisses. The callback comes from setClickListener and
 * can be set at any time before the click.
 */
package cn.elvenia.secondhandcar.commonui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.ustcar.R;

/**
 * Save/cancel popup. It dims the activity to 0.8 alpha as soon as it is constructed, before it is
 * shown, and sets it back to 1 when it is dismissed.
 */
public class SavePicPop extends PopupWindow {
    @Bind(R.id.tv_save_pic)
    TextView tvSavePic;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Stays null until setClickListener is called. Save then only closes the popup.
     */
    private ClickListener clickListener;
    private Activity mActivity;

    public SavePicPop(Activity activity) {
        super(activity);
        mActivity = activity;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_save_pic, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
        setAnimationStyle(R.style.AnimationPopupwindowAlpha);
        setClippingEnabled(true);
        Tools.backgroundAlpha(activity, 0.8f);
    }

    @Override
    public void dismiss() {
        // Every close (save, cancel, an outside touch) undoes the dimming.
        Tools.backgroundAlpha(mActivity, 1.0f);
        super.dismiss();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_save_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_save_pic:
                // The callback runs before dismiss, so it executes while the popup is still shown
                // and the activity is still dimmed.
                if (clickListener != null) {
                    clickListener.click();
                }
                dismiss();
                break;
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A single no-argument callback fired by the save button. It receives no information about the
     * picture.
     */
    public interface ClickListener {
        void click();
    }
}
