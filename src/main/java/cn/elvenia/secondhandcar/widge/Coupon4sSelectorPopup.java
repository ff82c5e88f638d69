/*
 * Shows a bottom sheet listing the user's report coupons, fetched from RequestManager each time
 * the view is created. The fragment instance outlives its views, so coupons and checkedId carry
 * over between openings. check() sets the chosen coupon's localCheck and refreshes CouponAdapter,
 * which draws its rows straight from coupons. The isDestroyView flag lets a late server answer
 * skip views that are already gone.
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
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.SelectCouponInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom list of the user's coupons for a report payment (4S report, car evaluation: coupon type
 * "1"), loaded each time it opens. The caller keeps one instance, so the coupon chosen last stays
 * ticked (localCheck); the coupon tapped goes to the caller, "不使用优惠券" clears the choice.
 */
public class Coupon4sSelectorPopup extends DialogFragment {
    private static final String COUPON_TYPE_REPORT = "1";

    public static Coupon4sSelectorPopup newInstance() {
        return new Coupon4sSelectorPopup();
    }

    /**
     * Filled only by loadCoupons and shared by the adapter and the row click, so a row position is
     * also an index into this list.
     */
    private final List<SelectCouponInfo.DataBean.ListBean> coupons = new ArrayList<>();
    private final CouponAdapter adapter = new CouponAdapter();
    private SelectedCallBack selectedCallBack;
    /** Id of the coupon chosen last; null when none is. */
    private String checkedId;
    /** Starts true so that no answer is applied before the views exist or after they are gone. */
    private boolean isDestroyView = true;
    private ListView list;
    private View progress;
    private View empty;

    public void setSelectedCallBack(SelectedCallBack selectedCallBack) {
        this.selectedCallBack = selectedCallBack;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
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
        // Cleared only after the restore check, so a popup that closes on restore keeps ignoring
        // server answers.
        isDestroyView = false;
        ((TextView) rootView.findViewById(R.id.popup_title)).setText(R.string.popup_coupon_title);
        progress = rootView.findViewById(R.id.popup_progress);
        empty = rootView.findViewById(R.id.popup_empty);
        list = (ListView) rootView.findViewById(R.id.popup_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectCouponInfo.DataBean.ListBean coupon = coupons.get(position);
                // Recorded before closing, so the next opening of this same instance ticks this
                // coupon again.
                check(coupon.id);
                dismiss();
                if (selectedCallBack != null) {
                    selectedCallBack.selected(coupon);
                }
            }
        });
        TextView noUse = (TextView) rootView.findViewById(R.id.popup_bottom_button);
        noUse.setText(R.string.popup_coupon_no_use);
        noUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null id clears every tick and forgets the choice.
                check(null);
                dismiss();
                if (selectedCallBack != null) {
                    selectedCallBack.noUseCoupon();
                }
            }
        });
        // Started last, once progress, empty and list are bound, since the answer writes to all
        // three.
        loadCoupons();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Raised before super tears down the views, so an answer arriving afterwards returns at
        // once.
        isDestroyView = true;
        super.onDestroyView();
    }

    private void loadCoupons() {
        progress.setVisibility(View.VISIBLE);
        RequestManager.instance().getPayCouponList(COUPON_TYPE_REPORT, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException exception) {
                // Runs when the answer arrives; if the views were destroyed in the meantime,
                // nothing is touched.
                if (isDestroyView) {
                    return;
                }
                progress.setVisibility(View.GONE);
                // A failed or empty answer shows an error toast and closes the popup instead of
                // showing an empty list.
                if (exception != null || result == null) {
                    Tools.showErrorToast(getActivity(), exception);
                    dismiss();
                    return;
                }
                // Cleared before parsing, so a parse failure leaves no old coupons behind when the
                // popup closes.
                coupons.clear();
                try {
                    SelectCouponInfo info = Tools.gson.fromJson(result.toString(), SelectCouponInfo.class);
                    // A missing data or list parses to an empty list, which shows the empty view.
                    if (info.data != null && info.data.list != null) {
                        coupons.addAll(info.data.list);
                    }
                } catch (Exception e) {
                    Tools.showToast(getActivity(), "解析数据失败");
                    dismiss();
                    return;
                }
                // Freshly parsed coupons carry no tick, so the last choice is applied again. With
                // checkedId "42", only the coupon whose id is "42" is ticked; if no coupon in the
                // reply has that id, none is ticked but checkedId is kept for later.
                check(checkedId);
                // Exactly one of the list and the empty view is shown, chosen by whether any
                // coupon came back.
                list.setVisibility(coupons.isEmpty() ? View.GONE : View.VISIBLE);
                empty.setVisibility(coupons.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Stores id as the choice, sets each coupon's tick by id match, and redraws; several coupons
     * sharing the same id would all be ticked.
     */
    private void check(String id) {
        checkedId = id;
        for (SelectCouponInfo.DataBean.ListBean coupon : coupons) {
            // The null test is needed because TextUtils.equals(null, null) is true; without it,
            // clearing the choice would tick every coupon whose id is null.
            coupon.localCheck = id != null && TextUtils.equals(id, coupon.id);
        }
        adapter.notifyDataSetChanged();
    }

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
            // Recycled rows are reused, so every field, the checkbox included, is set again below.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_coupon_item, parent, false);
            }
            // The remark shows when present; an empty remark falls back to the model text.
            SelectCouponInfo.DataBean.ListBean item = coupons.get(position);
            ((TextView) convertView.findViewById(R.id.popup_coupon_fee)).setText(getString(R.string.popup_coupon_fee, Tools.subZeroAndDot(item.fee)));
            ((TextView) convertView.findViewById(R.id.popup_coupon_remark)).setText(TextUtils.isEmpty(item.remark) ? item.model : item.remark);
            ((TextView) convertView.findViewById(R.id.popup_coupon_valid)).setText(getString(R.string.popup_coupon_valid, item.validTime));
            ((CheckBox) convertView.findViewById(R.id.popup_coupon_check)).setChecked(item.localCheck);
            return convertView;
        }
    }

    public interface SelectedCallBack {
        void noUseCoupon();

        void selected(SelectCouponInfo.DataBean.ListBean coupon);
    }
}
