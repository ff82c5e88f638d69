/*
 * Shows a non-cancelable dialog with an optional title and message and confirm/cancel buttons,
 * reports the pressed button to a listener, then closes. Builder collects the texts and colors
 * into the argument bundle, and the constructor adds whether a listener was given. onCreate uses
 * that flag to dismiss a system re-created copy that has lost its listener. onCreateView inflates
 * and binds the views, and initView applies the bundle's values to them. Both buttons go through
 * onViewClicked, which dispatches by view id.
 */
package cn.elvenia.secondhandcar.commonui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.ustcar.R;

public class TipDialog extends DialogFragment
{
    private View view;
    @Bind(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @Bind(R.id.tv_dialog_message)
    TextView tvDialogMessage;
    @Bind(R.id.btn_confim)
    Button btnConfim;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    /**
     * These are the bundle keys: the builder setters write them and the getters below read them,
     * so each key must match on both sides.
     */
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String CONFIRM = "confirm";
    private static final String CANCEL = "cancel";
    private static final String CONFIRM_COLOR = "confrim_color";
    private static final String MESSAGE_COLOR = "message_color";
    private static final String CANCEL_COLOR = "cancel_color";
    /**
     * Marks whether a listener was supplied, so onCreate can tell a re-created instance that lost
     * its listener from one built without any.
     */
    private static final String LISTENED = "listened";

    private TipDialogListener mListener;

    public TipDialog()
    {

    }

    public interface TipDialogListener
    {
        void onConfirm();

        void onCancel();
    }

    @SuppressLint("ValidFragment")
    public TipDialog(Bundle bundle, TipDialogListener listener)
    {
        // The flag is written into the caller's bundle before that bundle becomes the arguments; a
        // re-created instance gets the arguments back, but not mListener.
        bundle.putBoolean(LISTENED, listener != null);
        this.setArguments(bundle);
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The feature must be requested before DialogFragment sets the returned view as the
        // dialog's content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.dialog_tip, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        // Re-created by the system, the dialog has lost its caller's listener; rather than offer
        // buttons that can't answer, it closes, and the step that opened it can be taken again.
        if (mListener == null && getArguments().getBoolean(LISTENED))
        {
            dismiss();
        }
    }

    @OnClick({R.id.btn_confim, R.id.btn_cancel})
    public void onViewClicked(View view)
    {
        // The two buttons share this handler; each calls its listener method when one is present
        // and then dismisses the dialog.
        switch (view.getId())
        {
            case R.id.btn_cancel:
                if (mListener != null)
                {
                    mListener.onCancel();
                }
                dismiss();
                break;
            case R.id.btn_confim:
                if (mListener != null)
                {
                    mListener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    private void initView()
    {
        // A null or empty title hides the view so no space is kept for it, and the message below
        // is handled the same way.
        if (!TextUtils.isEmpty(getTitle()))
        {
            tvDialogTitle.setVisibility(View.VISIBLE);
            tvDialogTitle.setText(getTitle());
        }
        else
        {
            tvDialogTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(getMessage()))
        {
            tvDialogMessage.setVisibility(View.VISIBLE);
            tvDialogMessage.setText(getMessage());
        }
        else
        {
            tvDialogMessage.setVisibility(View.GONE);
        }

        // Empty or missing button texts keep whatever text the layout gives the buttons.
        if (!TextUtils.isEmpty(getConfirm()))
        {
            btnConfim.setText(getConfirm());
        }
        if (!TextUtils.isEmpty(getCancel()))
        {
            btnCancel.setText(getCancel());
        }
        // getInt returns 0 for a missing color, so 0 means keep the layout's color. For example,
        // setConfirmCorlor(0xFFFF0000) stores -65536, which is non-zero and is applied, while
        // fully transparent black (0) can never be set.
        if (getConfirmColor() != 0)
        {
            btnConfim.setTextColor(getConfirmColor());
        }
        if (getCancelColor()!= 0)
        {
            btnCancel.setTextColor(getCancelColor());
        }

        if (getMessageColor()!= 0)
        {
            tvDialogMessage.setTextColor(getMessageColor());
        }
    }

    private String getTitle()
    {
        return getArguments().getString(TITLE);
    }

    private String getMessage()
    {
        return getArguments().getString(MESSAGE);
    }

    private String getConfirm()
    {
        return getArguments().getString(CONFIRM);
    }

    private String getCancel()
    {
        return getArguments().getString(CANCEL);
    }

    /**
     * The colors are color values rather than resource ids, since they go straight to
     * setTextColor.
     */
    private int getConfirmColor()
    {
        return getArguments().getInt(CONFIRM_COLOR);
    }
    private int getCancelColor()
    {
        return getArguments().getInt(CANCEL_COLOR);
    }

    private int getMessageColor()
    {
        return getArguments().getInt(MESSAGE_COLOR);
    }
    public static class Builder
    {
        private Bundle bundle = new Bundle();
        private TipDialogListener listener;
        private TipDialog tipDialog;

        public Builder()
        {

        }

        /**
         * Each call builds a new dialog from the same bundle and listener, and its constructor
         * adds the listened flag to that bundle.
         */
        public TipDialog show(FragmentManager fragmentManager, String tag)
        {
            tipDialog = new TipDialog(bundle, listener);
            tipDialog.show(fragmentManager, tag);
            return tipDialog;
        }

        public Builder setTipDialogListener(TipDialogListener listener)
        {
            this.listener = listener;
            return this;
        }

        public Builder setTitle(String title)
        {
            bundle.putString(TITLE, title);
            return this;
        }

        public Builder setMessage(String message)
        {
            bundle.putString(MESSAGE, message);
            return this;
        }

        /**
         * This takes a color value, not a resource id, like the other color setters below.
         */
        public Builder setMessageCorlor(@ColorInt int messageCorlor)
        {
            bundle.putInt(MESSAGE_COLOR, messageCorlor);
            return this;
        }

        public Builder setConfirm(String confirm)
        {
            bundle.putString(CONFIRM, confirm);
            return this;
        }

        public Builder setCancel(String cancel)
        {
            bundle.putString(CANCEL, cancel);
            return this;
        }

        public Builder setConfirmCorlor(int color)
        {
            bundle.putInt(CONFIRM_COLOR, color);
            return this;
        }
        public Builder setCancelCorlor(int color)
        {
            bundle.putInt(CANCEL_COLOR, color);
            return this;
        }


    }

}
