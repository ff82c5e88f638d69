package cn.elvenia.secondhandcar.widge;

import android.app.Activity;
import android.content.Intent;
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

import cn.elvenia.secondhandcar.MainActivity2;
import cn.elvenia.secondhandcar.Tools.ActivityUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

/**
 * Asks to confirm deleting the signed-in account. On confirm the server closes the account
 * (system/logOut); then, like the settings' logout, the session and the remembered login are
 * dropped, every screen closes and the home screen opens again.
 */
public class DeleteAccountPopup extends DialogFragment {
    public static DeleteAccountPopup newInstance() {
        return new DeleteAccountPopup();
    }

    /** Starts true so that no answer is applied before the views exist or after they are gone. */
    private boolean isDestroyView = true;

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
        View rootView = inflater.inflate(R.layout.popup_prompt, container, false);
        isDestroyView = false;

        ((TextView) rootView.findViewById(R.id.popup_title)).setText(R.string.popup_delete_account_title);
        ((TextView) rootView.findViewById(R.id.popup_message)).setText(R.string.popup_delete_account_message);
        final TextView confirm = (TextView) rootView.findViewById(R.id.popup_confirm);
        confirm.setText(R.string.popup_delete_account_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled while the request runs, so a second tap sends nothing.
                confirm.setEnabled(false);
                deleteAccount(confirm);
            }
        });
        rootView.findViewById(R.id.popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        isDestroyView = true;
        super.onDestroyView();
    }

    private void deleteAccount(final View confirm) {
        RequestManager.instance().logOut(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException exception) {
                if (exception == null) {
                    // The account is gone, even when the dialog was closed meanwhile: the session
                    // goes, and its phone number is not offered for the next login.
                    MainLogic.instance().getDataManager().loginOut();
                    MainLogic.instance().getDataManager().setUsernameAndPassword(null, null);
                }
                if (isDestroyView) {
                    return;
                }
                Activity activity = getActivity();
                if (exception != null) {
                    confirm.setEnabled(true);
                    Tools.showErrorToast(activity, exception);
                    return;
                }
                // The answer may come after the screen's state was saved (the app in the background).
                dismissAllowingStateLoss();
                Tools.showToast(activity, getString(R.string.popup_delete_account_done));
                ActivityUtil.exit();
                activity.startActivity(new Intent(activity, MainActivity2.class));
            }
        });
    }
}
