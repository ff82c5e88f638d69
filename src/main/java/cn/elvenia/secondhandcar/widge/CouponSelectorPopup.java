/*
 * Builds a bottom-anchored dialog over a list of coupons that is copied in at creation, and
 * reports the user's choice through a callback set afterwards. newInstance fills the coupons
 * field. onStart places the window at the bottom at full width. onCreateView shows either the
 * empty view or a CouponAdapter bound to that same list. The list tap and the bottom button both
 * dismiss first and then call the callback, which may be null. Neither the list nor the callback
 * is put into arguments, so setSelectedCallBack must be called on the same instance that is shown.
 */
package cn.elvenia.secondhandcar.widge;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.CouponSelectorInfo;
import cn.elvenia.ustcar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom list of the coupons the caller hands in (amount, description, validity); the coupon
 * tapped goes to the caller, and "不使用优惠券" tells it to pay without one.
 */
public class CouponSelectorPopup extends DialogFragment {
    /**
     * A null list leaves coupons empty, so the popup shows its empty view. addAll copies the
     * entries into this popup's own list, so adding to or removing from the caller's list later
     * does not change the rows.
     */
    public static CouponSelectorPopup newInstance(List<CouponSelectorInfo.Item> coupons) {
        CouponSelectorPopup popup = new CouponSelectorPopup();
        if (coupons != null) {
            popup.coupons.addAll(coupons);
        }
        return popup;
    }

    /**
     * This one list is read by both the adapter and the click listener, so a row's position is
     * also its index here.
     */
    private final List<CouponSelectorInfo.Item> coupons = new ArrayList<>();
    private SelectedCallBack selectedCallBack;

    public void setSelectedCallBack(SelectedCallBack selectedCallBack) {
        this.selectedCallBack = selectedCallBack;
    }

    /**
     * The dialog window only exists once the dialog is created, so its bottom gravity, full width
     * and animation style are applied here on every start.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.PopupBottomAnim;
        window.setAttributes(params);
        // The transparent background replaces the dialog's default frame, so only the inflated
        // layout's own drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before the dialog gets its content, and
        // DialogFragment sets the returned view as content only after this method.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        View rootView = inflater.inflate(R.layout.popup_selector, container, false);

        // The coupons and the callback live only in fields, so a popup restored from saved state
        // closes.
        if (savedInstanceState != null) {
            dismiss();
            return rootView;
        }
        ((TextView) rootView.findViewById(R.id.popup_title)).setText(R.string.popup_coupon_title);
        // With no coupons, only the empty view is made visible and the list keeps the visibility
        // the layout gives it, with no adapter.
        if (coupons.isEmpty()) {
            rootView.findViewById(R.id.popup_empty).setVisibility(View.VISIBLE);
        } else {
            ListView list = (ListView) rootView.findViewById(R.id.popup_list);
            list.setVisibility(View.VISIBLE);
            list.setAdapter(new CouponAdapter());
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The popup is dismissed before the callback runs. The row position indexes
                    // the same list the adapter draws from, so tapping the third row passes
                    // coupons.get(2).
                    dismiss();
                    if (selectedCallBack != null) {
                        selectedCallBack.selected(coupons.get(position));
                    }
                }
            });
        }
        // The bottom button is set up in both the empty and the filled case, so the user can
        // always decline.
        TextView noUse = (TextView) rootView.findViewById(R.id.popup_bottom_button);
        noUse.setText(R.string.popup_coupon_no_use);
        noUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectedCallBack != null) {
                    selectedCallBack.noUseCoupon();
                }
            }
        });
        return rootView;
    }

    /**
     * Reads the outer coupons list directly and uses positions as item ids.
     */
    private class CouponAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return coupons.size();
        }

        @Override
        public Object getItem(int position) {
            return coupons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The check mark is hidden only when a row is first inflated. Recycled rows keep it
            // hidden because nothing here shows it again.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_coupon_item, parent, false);
                convertView.findViewById(R.id.popup_coupon_check).setVisibility(View.GONE);
            }
            // The description shows remark, or model when remark is null or empty. The fee goes
            // through Tools.subZeroAndDot before it is placed into the format string.
            CouponSelectorInfo.Item item = coupons.get(position);
            ((TextView) convertView.findViewById(R.id.popup_coupon_fee)).setText(getString(R.string.popup_coupon_fee, Tools.subZeroAndDot(item.fee)));
            ((TextView) convertView.findViewById(R.id.popup_coupon_remark)).setText(TextUtils.isEmpty(item.remark) ? item.model : item.remark);
            ((TextView) convertView.findViewById(R.id.popup_coupon_valid)).setText(getString(R.string.popup_coupon_valid, item.validTime));
            return convertView;
        }
    }

    /**
     * Each tap that reaches a set callback calls exactly one of these. Closing by back or by an
     * outside touch calls neither.
     */
    public interface SelectedCallBack {
        void noUseCoupon();

        void selected(CouponSelectorInfo.Item coupon);
    }
}
