/*
 * Connects NeedsActivity's @Bind fields and @OnClick methods to the views of its layout. bind
 * looks up each id in source through the finder and casts it to the field's declared type. Where
 * the id also carries a click method, bind installs a debouncing listener that passes the clicked
 * view to that method on target. unbind sets every field that bind assigned back to null but
 * leaves the listeners on the views. Every lookup is required, so bind needs the layout to be
 * present in source already.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import cn.elvenia.ustcar.R;

/**
 * T is bounded by NeedsActivity, so this binder, which sits in the same package, can assign the
 * activity's package-private fields and call its package-private click methods directly.
 */
public class NeedsActivity$$ViewBinder<T extends cn.elvenia.secondhandcar.Activities.NeedsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, and each listener is attached right after its own lookup,
    // before view is reassigned.
    View view;
    // findRequiredView fails when the id is missing from source. The description names the field
    // and method that wanted the view, so the error points at that member rather than only at the
    // id.
    view = finder.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'cancelOnClick'");
    // castView casts to the field's declared type, here TextView. If the layout holds a view of
    // another class under this id, binding fails at this step with the same kind of description.
    target.txtCancel = finder.castView(view, R.id.txt_cancel, "field 'txtCancel'");
    // A debounced click is dropped while the flag shared by all DebouncingOnClickListener
    // instances is still off from an earlier click. A runnable posted to the clicked view turns
    // the flag back on, so a quick double tap runs cancelOnClick only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // p0 is the view that was clicked, passed straight to the activity method.
        target.cancelOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_min_price, "field 'editMinPrice'");
    target.editMinPrice = finder.castView(view, R.id.edit_min_price, "field 'editMinPrice'");
    view = finder.findRequiredView(source, R.id.edit_max_price, "field 'editMaxPrice'");
    target.editMaxPrice = finder.castView(view, R.id.edit_max_price, "field 'editMaxPrice'");
    view = finder.findRequiredView(source, R.id.edit_min_mileage, "field 'editMinMileage'");
    target.editMinMileage = finder.castView(view, R.id.edit_min_mileage, "field 'editMinMileage'");
    view = finder.findRequiredView(source, R.id.edit_max_mileage, "field 'editMaxMileage'");
    target.editMaxMileage = finder.castView(view, R.id.edit_max_mileage, "field 'editMaxMileage'");
    // The brand cell is both a field and a click target, and its handler brandOnClick starts the
    // car-selection screen.
    view = finder.findRequiredView(source, R.id.rtc_brand, "field 'rtcBrand' and method 'brandOnClick'");
    target.rtcBrand = finder.castView(view, R.id.rtc_brand, "field 'rtcBrand'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.brandOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rc_fast_edit, "field 'rcFastEdit'");
    target.rcFastEdit = finder.castView(view, R.id.rc_fast_edit, "field 'rcFastEdit'");
    view = finder.findRequiredView(source, R.id.edit_description, "field 'editDescription'");
    target.editDescription = finder.castView(view, R.id.edit_description, "field 'editDescription'");
    view = finder.findRequiredView(source, R.id.txt_confirm, "field 'txtConfirm' and method 'confirmOnClick'");
    target.txtConfirm = finder.castView(view, R.id.txt_confirm, "field 'txtConfirm'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.confirmOnClick(p0);
      }
    });
    // tv_cancel, tv_confirm and ll_selector all forward to the same onSelectorClick, which tells
    // them apart by view id, so each of these three ids needs its own case there.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onSelectorClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onSelectorClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onSelectorClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onSelectorClick(p0);
      }
    });
    // The three wheels get no listener here; the activity installs its own wheel-change listeners
    // on them when it sets up the date or location selector.
    view = finder.findRequiredView(source, R.id.wheel_left, "field 'wheelPickerLeft'");
    target.wheelPickerLeft = finder.castView(view, R.id.wheel_left, "field 'wheelPickerLeft'");
    view = finder.findRequiredView(source, R.id.wheel_center, "field 'wheelPickerCenter'");
    target.wheelPickerCenter = finder.castView(view, R.id.wheel_center, "field 'wheelPickerCenter'");
    view = finder.findRequiredView(source, R.id.wheel_right, "field 'wheelPickerRight'");
    target.wheelPickerRight = finder.castView(view, R.id.wheel_right, "field 'wheelPickerRight'");
    view = finder.findRequiredView(source, R.id.ll_selector, "field 'selectorParent' and method 'onSelectorClick'");
    target.selectorParent = finder.castView(view, R.id.ll_selector, "field 'selectorParent'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onSelectorClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_input_phone, "field 'tvInputPhone'");
    target.tvInputPhone = finder.castView(view, R.id.tv_input_phone, "field 'tvInputPhone'");
    view = finder.findRequiredView(source, R.id.rl_receive_address, "field 'rlReceiveAddress' and method 'locationOnClick'");
    target.rlReceiveAddress = finder.castView(view, R.id.rl_receive_address, "field 'rlReceiveAddress'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.locationOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flow_address_content, "field 'flowAddressContent'");
    target.flowAddressContent = finder.castView(view, R.id.flow_address_content, "field 'flowAddressContent'");
    view = finder.findRequiredView(source, R.id.tv_no_address_tip, "field 'tvNoAddressTip'");
    target.tvNoAddressTip = finder.castView(view, R.id.tv_no_address_tip, "field 'tvNoAddressTip'");
    view = finder.findRequiredView(source, R.id.flow_color_content, "field 'flowColorContent'");
    target.flowColorContent = finder.castView(view, R.id.flow_color_content, "field 'flowColorContent'");
    view = finder.findRequiredView(source, R.id.tv_no_color_tip, "field 'tvNoColorTip'");
    target.tvNoColorTip = finder.castView(view, R.id.tv_no_color_tip, "field 'tvNoColorTip'");
    view = finder.findRequiredView(source, R.id.edit_min_brand_time, "field 'editMinBrandTime'");
    target.editMinBrandTime = finder.castView(view, R.id.edit_min_brand_time, "field 'editMinBrandTime'");
    view = finder.findRequiredView(source, R.id.edit_max_brand_time, "field 'editMaxBrandTime'");
    target.editMaxBrandTime = finder.castView(view, R.id.edit_max_brand_time, "field 'editMaxBrandTime'");
    // rl_color is bound only for its click and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.rl_color, "method 'colorOnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.colorOnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same fields that bind set, so the activity no longer holds the views; the click
    // listeners set in bind are not removed.
    target.txtCancel = null;
    target.editMinPrice = null;
    target.editMaxPrice = null;
    target.editMinMileage = null;
    target.editMaxMileage = null;
    target.rtcBrand = null;
    target.rcFastEdit = null;
    target.editDescription = null;
    target.txtConfirm = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.wheelPickerLeft = null;
    target.wheelPickerCenter = null;
    target.wheelPickerRight = null;
    target.selectorParent = null;
    target.tvInputPhone = null;
    target.rlReceiveAddress = null;
    target.flowAddressContent = null;
    target.tvNoAddressTip = null;
    target.flowColorContent = null;
    target.tvNoColorTip = null;
    target.editMinBrandTime = null;
    target.editMaxBrandTime = null;
  }
}
