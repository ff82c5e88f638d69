/*
 * Shows a bottom sheet with a grid of plate province prefixes, built from the shared
 * popup_selector layout. The caller sets SelectedCallBack with setSelectedCallBack before showing.
 * Tapping a cell closes the popup and passes that prefix, while the bottom button or a touch
 * outside only closes it.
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
import android.widget.GridView;
import android.widget.TextView;

import cn.elvenia.ustcar.R;

/**
 * Bottom grid of the licence plates' province prefixes; the one tapped goes to the caller, which
 * puts it before the typed plate number.
 */
public class CarLicenseNumberAffiliationSelectorPopup extends DialogFragment {
    /**
     * Grid order follows this array, and a tapped position indexes it directly: 31 entries, at
     * positions 0 to 30.
     */
    private static final String[] PREFIXES = {
            "京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖",
            "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕",
            "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼"};

    public static CarLicenseNumberAffiliationSelectorPopup newInstance() {
        return new CarLicenseNumberAffiliationSelectorPopup();
    }

    /**
     * Null until set; with no callback, a tap only closes the popup.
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
        // Anchored to the screen bottom at full width with the slide style; the transparent
        // background lets the layout's own background show.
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
        ((TextView) rootView.findViewById(R.id.popup_title)).setText(R.string.popup_license_title);
        GridView grid = (GridView) rootView.findViewById(R.id.popup_grid);
        // popup_selector holds both a grid and a list; this popup makes the grid visible and fills
        // it.
        grid.setVisibility(View.VISIBLE);
        // This ArrayAdapter constructor needs popup_selector_item to be a single TextView; each
        // cell shows one prefix string.
        grid.setAdapter(new ArrayAdapter<>(getContext(), R.layout.popup_selector_item, PREFIXES));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (selectedCallBack != null) {
                    // Position maps one to one onto PREFIXES because the adapter is built from
                    // that array; tapping the third cell, position 2, passes "沪".
                    selectedCallBack.selected(PREFIXES[position]);
                }
            }
        });
        // The shared bottom button is relabeled as cancel here.
        TextView cancel = (TextView) rootView.findViewById(R.id.popup_bottom_button);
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
        void selected(String prefix);
    }
}
