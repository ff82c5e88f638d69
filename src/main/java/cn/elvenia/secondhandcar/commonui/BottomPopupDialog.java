/*
 * A bottom sheet dialog that lists the strings passed to newInstance, one centered row each, plus
 * a cancel view. The strings travel in the fragment arguments. onCreateView builds the rows and
 * tags each with its index, and onStart docks the window full-width at the bottom with a
 * transparent background. Any click reports the tapped row's index to the listener, if one is set,
 * and then dismisses, so cancel only closes the dialog.
 */
package cn.elvenia.secondhandcar.commonui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elvenia.ustcar.R;

import java.util.ArrayList;

public class BottomPopupDialog extends DialogFragment implements View.OnClickListener {

    private static final String LIST_ITEM = "ListItem";
    private OnItemClickListener mOnItemClickListener;

    /**
     * Copies the items into a new list, so the caller's list is not the one stored. Null or empty
     * input stores an empty list, which makes onCreateView dismiss at once.
     */
    public static BottomPopupDialog newInstance(ArrayList<String> itemList) {
        Bundle arguments = new Bundle();
        ArrayList<String> copyItem = new ArrayList<>();
        if (itemList != null && itemList.size() > 0) {
            copyItem.addAll(itemList);
        }
        arguments.putStringArrayList(LIST_ITEM, copyItem);
        BottomPopupDialog fragment = new BottomPopupDialog();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs after onCreateView, once the dialog window exists, so these window
        // attributes are applied on top of the built content.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.windowAnimations = R.style.BottomDialogAnimation;
        window.setAttributes(wlp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Title removal must be requested before the dialog's content is set, which the fragment
        // does after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        View rootView = inflater.inflate(R.layout.popup_bottom_select, container, false);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        ArrayList<String> listItem = null;
        if (getArguments() != null) {
            listItem = getArguments().getStringArrayList(LIST_ITEM);
        }
        if (listItem != null && listItem.size() > 0) {
            LinearLayout listLayout = (LinearLayout) rootView.findViewById(R.id.item_list);
            // Row height is 45dp and the separator is 0.5dp. At density 2.0, 45 * 2 + 0.5 = 90.5
            // truncates to 90px, and 0.5 * 2 + 0.5 = 1.5 gives 1px.
            int height = dip2px(45);
            int margin = dip2px(0.5f);
            for (int i = 0; i < listItem.size(); i++) {
                // Separators go only between rows: three items give row, line, row, line, row.
                if (i != 0) {
                    View line = new View(getContext());
                    line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, margin));
                    line.setBackgroundColor(Color.parseColor("#eeeeee"));
                    listLayout.addView(line);
                }

                TextView textView = new TextView(getContext());
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(18);
                textView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.selector_blue1_text));
                textView.setText(listItem.get(i));
                listLayout.addView(textView);
                // The index tag is what onClick reports. The cancel view carries no tag, so
                // clicking it only dismisses.
                textView.setTag(i);
                textView.setOnClickListener(this);
            }
        } else {
            dismiss();
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Only Integer tags are reported, which excludes the untagged cancel view.
        if (mOnItemClickListener != null && v.getTag() != null && v.getTag() instanceof Integer) {
            mOnItemClickListener.onItemClick((Integer) v.getTag());
        }
        dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel.
        return (int) (dpValue * scale + 0.5f);
    }

    public interface OnItemClickListener {
        void onItemClick(int id);
    }
}
