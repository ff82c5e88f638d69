/*
 * Shows a centred notice. Its title is picked by the isRetroactive flag, its message is built from
 * the points string, and a single button closes it. Unlike the other sign-in popups, both values
 * travel in the fragment's arguments, so a recreated popup rebuilds its text instead of closing.
 * There is no callback. The shared prompt layout's cancel button and divider are hidden, leaving
 * only the acknowledgement.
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
 * Tells that a sign-in (or a make-up sign-in) succeeded and how many points it earned.
 */
public class SignInRetroactiveSucceedPopup extends DialogFragment {
    /**
     * The two keys written here must match the ones read in onCreateView. A Bundle lookup with a
     * wrong key falls back to false or null.
     */
    public static SignInRetroactiveSucceedPopup newInstance(boolean isRetroactive, String signIntegral) {
        SignInRetroactiveSucceedPopup popup = new SignInRetroactiveSucceedPopup();
        Bundle args = new Bundle();
        args.putBoolean("isRetroactive", isRetroactive);
        args.putString("signIntegral", signIntegral);
        popup.setArguments(args);
        return popup;
    }

    /**
     * Centring, full width and the fade style are applied to the dialog window on each start.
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
        // The same prompt layout serves the two-button popups, so parts of it are turned off
        // below.
        View rootView = inflater.inflate(R.layout.popup_prompt, container, false);

        // true picks the make-up title and false the regular sign-in title. The message wording is
        // the same in both cases.
        boolean isRetroactive = getArguments().getBoolean("isRetroactive");
        ((TextView) rootView.findViewById(R.id.popup_title)).setText(isRetroactive
                ? R.string.popup_retroactive_succeed_title : R.string.popup_sign_in_succeed_title);
        ((TextView) rootView.findViewById(R.id.popup_message)).setText(getString(R.string.popup_sign_in_integral,
                getArguments().getString("signIntegral")));
        // Hiding both the cancel button and the divider leaves confirm as the only button.
        rootView.findViewById(R.id.popup_cancel).setVisibility(View.GONE);
        rootView.findViewById(R.id.popup_button_divider).setVisibility(View.GONE);
        TextView confirm = (TextView) rootView.findViewById(R.id.popup_confirm);
        confirm.setText(R.string.popup_known);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is all this button does; the popup reports nothing back.
                dismiss();
            }
        });
        return rootView;
    }
}
