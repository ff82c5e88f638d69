/*
 * A dialog where the user enters a distribution price for one car. onCreateView inflates the
 * layout, shows the car's lowest price, and wires the confirm button plus a text watcher that
 * enables the button only for non-blank input. Confirming multiplies the typed number by 10000 and
 * rejects it if it is below the car's low price. Otherwise the dialog dismisses and passes the car
 * id and scaled price to OnDistributeListener. setCarInfo must be called before the view is
 * created for the low-price label to appear; onStart widens the window and onStop hides the
 * keyboard.
 */
package cn.elvenia.secondhandcar.commonui;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.CarInfo;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.tools.DisplayUtil;

public class DistributeDialogFragment extends DialogFragment {

    /**
     * The car being priced; it is read both when the view is built and on each confirm tap.
     */
    protected CarInfo carInfo;

    public void setCarInfo(CarInfo carInfo) {
        this.carInfo = carInfo;
    }

    protected OnDistributeListener mListener;

    public void setOnDistributeListener(OnDistributeListener listener) {
        mListener = listener;
    }

    protected EditText mEditText;
    protected Button mConfirm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the title bar; it must run before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_dialog_distribute, container);

        if (carInfo != null) {
            ((TextView) view.findViewById(R.id.distribute_low_price)).setText(Tools.priceFormat(carInfo.getLowPrice()));
        }

        mConfirm = (Button) view.findViewById(R.id.distribute_confirm);
        // The click handler reads mEditText, which is assigned a few lines below; this works
        // because no click can arrive before onCreateView returns.
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double hit_price;
                try {
                    // Input is taken in units of ten thousand, so typing 12.5 gives 125000.0.
                    // Empty or non-numeric text throws NumberFormatException, and then the tap is
                    // ignored and the dialog stays open.
                    hit_price = Double.parseDouble(mEditText.getText().toString()) * 10000.0;
                } catch (NumberFormatException e) {
                    return;
                }
                // Without a car there is nothing to distribute, so the dialog just closes and the
                // listener is not called.
                if (carInfo == null) {
                    dismiss();
                    return;
                }
                // A price equal to the low price is accepted; only a strictly lower value shows
                // the toast and keeps the dialog open.
                if (hit_price < carInfo.getLowPrice()) {
                    Tools.showToast(getActivity(), "分销价需要大于卖家最低价");
                    return;
                }

                dismiss();
                if (null != mListener)
                    mListener.doDistribute(carInfo.getId(), hit_price);
            }
        });

        mEditText = (EditText) view.findViewById(R.id.distribute_price);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Enables confirm only while Tools.isNotBlank holds for the text; until the first
                // edit, the button keeps whatever enabled state the layout gives it.
                mConfirm.setEnabled(Tools.isNotBlank(mEditText.getText().toString()));
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Sets the width to the screen width minus 40dp converted by DisplayUtil.dip2px and keeps
        // the current height; this is done in onStart because the dialog window exists by then.
        getDialog().getWindow().setLayout(displayMetrics.widthPixels - DisplayUtil.dip2px(getActivity(), 40.0F), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onStop() {
        // Hides the soft keyboard as the dialog stops, before the superclass stop handling runs.
        hideKeyboardForCurrentFocus();
        super.onStop();
    }

    public void hideKeyboardForCurrentFocus() {
        InputMethodManager inputMethodManager = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when the input method is inactive or the activity has no focused view;
        // the window token comes from the activity's focused view, not from mEditText.
        if (inputMethodManager.isActive() && getActivity().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public interface OnDistributeListener {
        public void doDistribute(int carId, double price);
    }

}
