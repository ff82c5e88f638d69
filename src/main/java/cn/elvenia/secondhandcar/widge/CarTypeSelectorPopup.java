/*
 * Shows a bottom sheet with a list of the seven vehicle types, built from the shared
 * popup_selector layout. The caller sets SelectedCallBack before showing. Tapping a row closes the
 * popup and passes that type's text, while the bottom button or a touch outside only closes it.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.elvenia.ustcar.R;

/**
 * Bottom list of the vehicle (plate) types a violation inquiry asks for; the one tapped goes to
 * the caller.
 */
public class CarTypeSelectorPopup extends DialogFragment {
    /**
     * Row order follows this array; positions 0 to 6 index it directly.
     */
    private static final String[] CAR_TYPES = {
            "小型汽车", "大型汽车", "新能源小型车", "新能源大型车", "挂车", "教练汽车", "摩托车"};

    public static CarTypeSelectorPopup newInstance() {
        return new CarTypeSelectorPopup();
    }

    /**
     * Null until setSelectedCallBack is called; until then a tap only closes the popup.
     */
    private SelectedCallBack selectedCallBack;

    public void setSelectedCallBack(SelectedCallBack selectedCallBack) {
        this.selectedCallBack = selectedCallBack;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom-anchored, full width, slide style and a transparent window background, as in the
        // plate-prefix popup.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.PopupBottomAnim;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        View rootView = inflater.inflate(R.layout.popup_selector, container, false);

        // The callback lives only in a field, so a popup restored from saved state closes.
        if (savedInstanceState != null) {
            dismiss();
            return rootView;
        }
        ((TextView) rootView.findViewById(R.id.popup_title)).setText(R.string.popup_car_type_title);
        ListView list = (ListView) rootView.findViewById(R.id.popup_list);
        // This popup uses the list of popup_selector and makes it visible; the grid in that layout
        // is used by the plate-prefix popup.
        list.setVisibility(View.VISIBLE);
        // popup_selector_item must be a lone TextView for this ArrayAdapter constructor; each row
        // shows one string.
        list.setAdapter(new ArrayAdapter<>(getContext(), R.layout.popup_selector_item, CAR_TYPES));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (selectedCallBack != null) {
                    // The adapter is built from CAR_TYPES, so the position indexes it directly:
                    // tapping the first row, position 0, passes "小型汽车".
                    selectedCallBack.selected(CAR_TYPES[position]);
                }
            }
        });
        TextView cancel = (TextView) rootView.findViewById(R.id.popup_bottom_button);
        // The shared bottom button serves as cancel.
        cancel.setText(R.string.popup_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

    public interface SelectedCallBack {
        void selected(String carType);
    }
}
