/*
 * Shows a non-cancelable, untitled tip dialog with a single confirm button that notifies an
 * optional listener and then closes the dialog. Callers go through Builder, which creates the
 * fragment with an empty argument bundle and the listener, then shows it under the given tag.
 * onCreateView inflates the layout and wires the button directly, without view binding.
 */
package cn.elvenia.secondhandcar.commonui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import cn.elvenia.ustcar.R;

public class CreditTipDailg extends DialogFragment
{
    private View view;
    private TipDialogListener mListener;
    private Button confirmBtn;

    public CreditTipDailg()
    {

    }

    public interface TipDialogListener
    {
        void onConfirm();

    }

    /**
     * The listener lives only in this field, so an instance re-created by the system through the
     * no-argument constructor has none, and the confirm button then only dismisses.
     */
    @SuppressLint("ValidFragment")
    public CreditTipDailg( Bundle bundle, TipDialogListener listener)
    {
        this.setArguments(bundle);
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The feature must be requested before the dialog gets its content, and DialogFragment
        // sets that content from the view returned here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.dialog_credit_tip, container, false);
        confirmBtn=(Button)view.findViewById(R.id.btn_confim);
        confirmBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // This is null when no listener was given or the instance was re-created; the
                // dialog closes either way.
                if (mListener != null)
                {
                    mListener.onConfirm();
                }
                dismiss();
            }
        });
        initView();
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The back key and outside taps cannot close it, so the confirm button is the only way
        // out.
        setCancelable(false);
    }


    private void initView()
    {


    }

    public static class Builder
    {
        private Bundle bundle = new Bundle();
        private TipDialogListener listener;
        private CreditTipDailg tipDialog;

        public Builder()
        {

        }


        /**
         * Each call builds a new dialog from the same bundle and listener, keeps it in tipDialog
         * and returns it so the caller can dismiss it later.
         */
        public CreditTipDailg show(FragmentManager fragmentManager, String tag)
        {
            tipDialog = new CreditTipDailg(bundle, listener);
            tipDialog.show(fragmentManager, tag);
            return tipDialog;
        }

        public Builder setTipDialogListener(TipDialogListener listener)
        {
            this.listener = listener;
            return this;
        }


    }

}
