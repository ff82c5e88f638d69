/*
 * Shows a centred confirmation dialog whose message includes the points cost passed to
 * newInstance, and runs the caller's callback on confirm. The count is kept in a plain field and
 * the callback is set through setRetroactiveCallBack; both must be on the instance that is shown.
 * onStart sizes and centres the window, and onCreateView fills the shared prompt layout. Confirm
 * dismisses and then calls the callback if one is set; cancel, back and an outside touch only
 * close.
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
 * Offers to make up a missed sign-in day for the given number of points; "立即补签" calls the
 * caller back, "取消" just closes.
 */
public class SignInIntegralRetroactivePopup extends DialogFragment {
    /**
     * The count is held in a field, not in arguments, which is why a recreated popup closes
     * itself.
     */
    public static SignInIntegralRetroactivePopup newInstance(String patchNum) {
        SignInIntegralRetroactivePopup popup = new SignInIntegralRetroactivePopup();
        popup.patchNum = patchNum;
        return popup;
    }

    private String patchNum;
    private RetroactiveCallBack retroactiveCallBack;

    public void setRetroactiveCallBack(RetroactiveCallBack retroactiveCallBack) {
        this.retroactiveCallBack = retroactiveCallBack;
    }

    /**
     * The window exists only after the dialog is created, so centring, full width and the fade
     * style are applied on each start.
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
        // The transparent background lets only the prompt layout's own drawing show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar is removed before the dialog takes this view as its content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        View rootView = inflater.inflate(R.layout.popup_prompt, container, false);

        // The points and the callback live only in fields, so a popup restored from saved state
        // closes.
        if (savedInstanceState != null) {
            dismiss();
            return rootView;
        }
        ((TextView) rootView.findViewById(R.id.popup_title)).setText(R.string.popup_retroactive_title);
        ((TextView) rootView.findViewById(R.id.popup_message)).setText(getString(R.string.popup_retroactive_integral_message, patchNum));
        // The count was already formatted into the message above, so this button only has to
        // trigger the callback.
        TextView confirm = (TextView) rootView.findViewById(R.id.popup_confirm);
        confirm.setText(R.string.popup_retroactive_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback, so whatever the caller does next
                // starts with this dialog already closing. With no callback set, confirm just
                // closes.
                dismiss();
                if (retroactiveCallBack != null) {
                    retroactiveCallBack.onRetroactive();
                }
            }
        });
        // Cancel only closes and never reaches the callback.
        rootView.findViewById(R.id.popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

    /**
     * Only a confirm tap calls this, and only while a callback is set.
     */
    public interface RetroactiveCallBack {
        void onRetroactive();
    }
}
