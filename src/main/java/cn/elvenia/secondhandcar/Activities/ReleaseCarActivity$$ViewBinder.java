/*
 * Connects ReleaseCarActivity's fields and click handlers to the views of its layout. bind looks
 * up each id under the given source, casts the view to the field's declared type, stores it on the
 * target and, for clickable items, attaches a listener that forwards the tap to the activity
 * method of the same purpose. unbind clears the stored view references again. bind must run before
 * the activity touches any of these fields, and unbind is the matching teardown.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

/**
 * Works for ReleaseCarActivity or any subclass, because every field and handler it touches is
 * declared on ReleaseCarActivity.
 */
public class ReleaseCarActivity$$ViewBinder<T extends ReleaseCarActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each step follows the same pattern: findRequiredView, then castView, then an optional click
   * listener. The quoted description names the field or method that needs the view, so a failed
   * lookup or cast reports which member was affected. The one local view variable is reused for
   * every id, so each listener must be attached before the next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // rc_photo becomes the photo grid that the activity fills with a three-column layout and a
    // ReleasePhotoAdapter.
    view = finder.findRequiredView(source, R.id.rc_photo, "field 'rcPhoto'");
    target.rcPhoto = finder.castView(view, R.id.rc_photo, "field 'rcPhoto'");
    view = finder.findRequiredView(source, R.id.edt_vin_input, "field 'edtVinInput'");
    target.edtVinInput = finder.castView(view, R.id.edt_vin_input, "field 'edtVinInput'");
    // The frame around the VIN camera icon is both stored and made clickable; tapping it runs
    // takeVinPhoto, which opens the camera for the VIN plate.
    view = finder.findRequiredView(source, R.id.fl_vin_take_photo, "field 'flVintakePhoto' and method 'takeVinPhoto'");
    target.flVintakePhoto = finder.castView(view, R.id.fl_vin_take_photo, "field 'flVintakePhoto'");
    // DebouncingOnClickListener ignores a tap that comes before the previous tap has been
    // dispatched. A quick double tap therefore calls the target method once and does not open two
    // activities.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.takeVinPhoto(p0);
        }
      });
    // The camera icon itself gets no listener, so taps on it only count if they reach the
    // surrounding frame.
    view = finder.findRequiredView(source, R.id.img_vin_take_photo, "field 'imgVinTakePhoto'");
    target.imgVinTakePhoto = finder.castView(view, R.id.img_vin_take_photo, "field 'imgVinTakePhoto'");
    // Brand, viewing city, registration city, colour and displacement cells each open a picker
    // activity. Their results come back through the activity's onActivityResult.
    view = finder.findRequiredView(source, R.id.ric_brand, "field 'ricBrand' and method 'brandOnClick'");
    target.ricBrand = finder.castView(view, R.id.ric_brand, "field 'ricBrand'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.brandOnClick(p0);
        }
      });
    // ricKance opens the city picker for the viewing city. Its result is matched in
    // onActivityResult by RequestCode_lookCity.
    view = finder.findRequiredView(source, R.id.ric_kance, "field 'ricKance' and method 'kanceOnClick'");
    target.ricKance = finder.castView(view, R.id.ric_kance, "field 'ricKance'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.kanceOnClick(p0);
        }
      });
    // ricShangpai opens the same city picker with a different request code, so the result lands in
    // the registration-city cell.
    view = finder.findRequiredView(source, R.id.ric_shangpai, "field 'ricShangpai' and method 'shangpaiOnClick'");
    target.ricShangpai = finder.castView(view, R.id.ric_shangpai, "field 'ricShangpai'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.shangpaiOnClick(p0);
        }
      });
    // ricColor and ricPailiang both open ParamSelectActivity; the activity tells the two results
    // apart by the literal request codes 455 and 456.
    view = finder.findRequiredView(source, R.id.ric_color, "field 'ricColor' and method 'colorOnClick'");
    target.ricColor = finder.castView(view, R.id.ric_color, "field 'ricColor'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.colorOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ric_pailiang, "field 'ricPailiang' and method 'pailiangOnClick'");
    target.ricPailiang = finder.castView(view, R.id.ric_pailiang, "field 'ricPailiang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.pailiangOnClick(p0);
        }
      });
    // The first-registration cell only reveals the date wheels; the date itself is written back by
    // DateSelecterOnClick.
    view = finder.findRequiredView(source, R.id.ric_cucishangpai, "field 'ricCucishangpai' and method 'cucishangpaiOnClick'");
    target.ricCucishangpai = finder.castView(view, R.id.ric_cucishangpai, "field 'ricCucishangpai'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.cucishangpaiOnClick(p0);
        }
      });
    // The mileage cell gets no click handler because the user types the value into it directly.
    view = finder.findRequiredView(source, R.id.ric_licheng, "field 'ricLicheng'");
    target.ricLicheng = finder.castView(view, R.id.ric_licheng, "field 'ricLicheng'");
    // llYongtu is the container whose children the activity walks and casts to TextView when
    // highlighting the chosen vehicle use.
    view = finder.findRequiredView(source, R.id.ll_yongtu, "field 'llYongtu'");
    target.llYongtu = finder.castView(view, R.id.ll_yongtu, "field 'llYongtu'");
    // All four vehicle-use options share yongtuOnClick. That method tells them apart only by
    // comparing the clicked view's id with each child of llYongtu.
    view = finder.findRequiredView(source, R.id.txt_no_yingyun, "field 'txtNoYingyun' and method 'yongtuOnClick'");
    target.txtNoYingyun = finder.castView(view, R.id.txt_no_yingyun, "field 'txtNoYingyun'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.yongtuOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_zulin, "field 'txtZulin' and method 'yongtuOnClick'");
    target.txtZulin = finder.castView(view, R.id.txt_zulin, "field 'txtZulin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.yongtuOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_yingyun, "field 'txtYingyun' and method 'yongtuOnClick'");
    target.txtYingyun = finder.castView(view, R.id.txt_yingyun, "field 'txtYingyun'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.yongtuOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_zhuanfeiyingyun, "field 'txtZhuanfeiyingyun' and method 'yongtuOnClick'");
    target.txtZhuanfeiyingyun = finder.castView(view, R.id.txt_zhuanfeiyingyun, "field 'txtZhuanfeiyingyun'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.yongtuOnClick(p0);
        }
      });
    // The field name differs from the id here: R.id.ric_retailPrice is stored in ricLingshou, the
    // retail price cell.
    view = finder.findRequiredView(source, R.id.ric_retailPrice, "field 'ricLingshou'");
    target.ricLingshou = finder.castView(view, R.id.ric_retailPrice, "field 'ricLingshou'");
    view = finder.findRequiredView(source, R.id.ric_wholePrice, "field 'ricWholePrice'");
    target.ricWholePrice = finder.castView(view, R.id.ric_wholePrice, "field 'ricWholePrice'");
    view = finder.findRequiredView(source, R.id.edit_remark, "field 'editRemark'");
    target.editRemark = finder.castView(view, R.id.edit_remark, "field 'editRemark'");
    // flReleaseParam is the frame that the activity's onKeyDown clears before it lets a key press
    // through.
    view = finder.findRequiredView(source, R.id.fl_release_param, "field 'flReleaseParam'");
    target.flReleaseParam = finder.castView(view, R.id.fl_release_param, "field 'flReleaseParam'");
    // The confirm button starts validation, photo upload and the insert or update request via
    // confirmSale.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirmSale'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.confirmSale(p0);
        }
      });
    // The cancel and confirm labels of the date selector share DateSelecterOnClick. Only
    // tv_confirm writes a date; both hide the selector.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'DateSelecterOnClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.DateSelecterOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'DateSelecterOnClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.DateSelecterOnClick(p0);
        }
      });
    // The three wheels hold the year, month and day lists that the activity builds in
    // initDateSelecter.
    view = finder.findRequiredView(source, R.id.wheel_left, "field 'wheelLeft'");
    target.wheelLeft = finder.castView(view, R.id.wheel_left, "field 'wheelLeft'");
    view = finder.findRequiredView(source, R.id.wheel_center, "field 'wheelCenter'");
    target.wheelCenter = finder.castView(view, R.id.wheel_center, "field 'wheelCenter'");
    view = finder.findRequiredView(source, R.id.wheel_right, "field 'wheelRight'");
    target.wheelRight = finder.castView(view, R.id.wheel_right, "field 'wheelRight'");
    // llSelector is the date-selector overlay whose visibility the activity toggles.
    view = finder.findRequiredView(source, R.id.ll_selector, "field 'llSelector'");
    target.llSelector = finder.castView(view, R.id.ll_selector, "field 'llSelector'");
    view = finder.findRequiredView(source, R.id.slv_content, "field 'slvContent'");
    target.slvContent = finder.castView(view, R.id.slv_content, "field 'slvContent'");
    view = finder.findRequiredView(source, R.id.ll_car_content, "field 'llCarContent'");
    target.llCarContent = finder.castView(view, R.id.ll_car_content, "field 'llCarContent'");
    // txt_cancel gets only a click handler and no field, which is why unbind has no line for it.
    view = finder.findRequiredView(source, R.id.txt_cancel, "method 'backOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.backOnClick(p0);
        }
      });
  }

  /**
   * unbind sets each stored view field to null so the activity no longer references the views.
   * Listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.rcPhoto = null;
    target.edtVinInput = null;
    target.flVintakePhoto = null;
    target.imgVinTakePhoto = null;
    target.ricBrand = null;
    target.ricKance = null;
    target.ricShangpai = null;
    target.ricColor = null;
    target.ricPailiang = null;
    target.ricCucishangpai = null;
    target.ricLicheng = null;
    target.llYongtu = null;
    target.txtNoYingyun = null;
    target.txtZulin = null;
    target.txtYingyun = null;
    target.txtZhuanfeiyingyun = null;
    target.ricLingshou = null;
    target.ricWholePrice = null;
    target.editRemark = null;
    target.flReleaseParam = null;
    target.btnConfirm = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.wheelLeft = null;
    target.wheelCenter = null;
    target.wheelRight = null;
    target.llSelector = null;
    target.slvContent = null;
    target.llCarContent = null;
  }
}
