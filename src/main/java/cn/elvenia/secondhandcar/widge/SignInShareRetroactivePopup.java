/*
 * Shows a centred prompt that offers a share-based make-up sign-in, and reports confirmation
 * through a callback set after creation. onStart sizes and centres the window. onCreateView fills
 * the shared prompt layout and, if the popup is recreated from saved state, closes it instead.
 * Confirm dismisses and then calls onShare when a callback is set. Cancel, back and an outside
 * touch close without reporting anything.
 */
package cn.elvenia.secondhandcar.widge;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.elvenia.ustcar.R;

/**
 * Offers to make up a missed sign-in day by sharing; "去分享" closes the popup and lets the
 * caller open its share panel, "取消" just closes.
 */
public class SignInShareRetroactivePopup extends DialogFragment {
    /**
     * There are no arguments because the popup's text comes entirely from fixed resources.
     */
    public static SignInShareRetroactivePopup newInstance() {
        return new SignInShareRetroactivePopup();
    }

    /**
     * Kept only in memory, so it must be set on the instance that is shown.
     */
    private ShareCallBack shareCallBack;

    public void setShareCallBack(ShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;
    }

    /**
     * The window exists only after the dialog is created, so centring, full width and the fade
     * style are applied here on each start.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.PopupAlphaAnim;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        // The same prompt layout as the other sign-in popups, with both buttons left visible.
        View rootView = inflater.inflate(R.layout.popup_prompt, container, false);

        // The callback lives only in a field, so a popup restored from saved state closes.
        if (savedInstanceState != null) {
            dismiss();
            return rootView;
        }
        ((TextView) rootView.findViewById(R.id.popup_title)).setText(R.string.popup_retroactive_title);
        ((TextView) rootView.findViewById(R.id.popup_message)).setText(R.string.popup_retroactive_share_message);
        // The confirm button is relabelled for sharing. Its tap is the only path to the callback.
        TextView confirm = (TextView) rootView.findViewById(R.id.popup_confirm);
        confirm.setText(R.string.popup_retroactive_share_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before onShare runs, so the caller's share step starts
                // with this dialog already closing.
                dismiss();
                if (shareCallBack != null) {
                    shareCallBack.onShare();
                }
            }
        });
        // Cancel only closes, so the caller hears nothing when the user declines.
        rootView.findViewById(R.id.popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

    /**
     * Only a confirm tap calls onShare, and only while a callback is set.
     */
    public interface ShareCallBack {
        void onShare();
    }
}
