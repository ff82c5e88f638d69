/*
 * Wires the views of FinanceReleaseCarActivity's layout into the activity's fields and click
 * methods. For each id, bind looks up the view in source through the Finder, casts it to the
 * field's type and stores it on the target. For clickable ids it also attaches a listener that
 * forwards the click to a method on the target. unbind clears the same twenty-eight fields so the
 * activity no longer holds its views. bind has to run before any of the target's field or click
 * code touches these views.
 */
package cn.elvenia.secondhandcar.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.secondhandcar.commonui.ReleaseItemCell;
import cn.elvenia.ustcar.R;

/**
 * The bound on T lets bind and unbind assign the package-private fields and call the
 * package-private click methods of FinanceReleaseCarActivity, or a subclass, directly.
 */
public class FinanceReleaseCarActivity$$ViewBinder<T extends FinanceReleaseCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks one of these ids makes bind
   * fail at that id instead of leaving a field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each id that gets both a field and a click listener, so one looked-up view is
    // cast for the field and then given the listener.
    View view;
    // The description names the field and the method and appears only in the error raised when the
    // id is missing; castView carries its own description for the error on a wrong view type.
    view = finder.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'backOnClick'");
    target.txtCancel = finder.castView(view, R.id.txt_cancel, "field 'txtCancel'");
    // DebouncingOnClickListener drops a click that follows another one too closely, so a quick
    // double tap runs backOnClick, and so opens the exit dialog, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick(p0);
      }
    });
    // Ids with no click method are looked up and cast in one expression, and the lookup and the
    // cast each carry their own description.
    target.rcPhoto = finder.castView(finder.findRequiredView(source, R.id.rc_photo, "field 'rcPhoto'"), R.id.rc_photo, "field 'rcPhoto'");
    target.tvVinTip = finder.castView(finder.findRequiredView(source, R.id.tv_vin_tip, "field 'tvVinTip'"), R.id.tv_vin_tip, "field 'tvVinTip'");
    target.edtVinInput = finder.castView(finder.findRequiredView(source, R.id.edt_vin_input, "field 'edtVinInput'"), R.id.edt_vin_input, "field 'edtVinInput'");
    target.imgVinTakePhoto = finder.castView(finder.findRequiredView(source, R.id.img_vin_take_photo, "field 'imgVinTakePhoto'"), R.id.img_vin_take_photo, "field 'imgVinTakePhoto'");
    // The frame takes the click, not the ImageView bound just above it, so a tap anywhere in the
    // frame starts takeVinPhoto.
    view = finder.findRequiredView(source, R.id.fl_vin_take_photo, "field 'flVinTakePhoto' and method 'takeVinPhoto'");
    target.flVinTakePhoto = finder.castView(view, R.id.fl_vin_take_photo, "field 'flVinTakePhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeVinPhoto(p0);
      }
    });
    // From here through ricPailiang, each cell has its own click method on the target.
    view = finder.findRequiredView(source, R.id.ric_brand, "field 'ricBrand' and method 'brandOnClick'");
    target.ricBrand = finder.castView(view, R.id.ric_brand, "field 'ricBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.brandOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ric_kance, "field 'ricKance' and method 'kanceOnClick'");
    target.ricKance = finder.castView(view, R.id.ric_kance, "field 'ricKance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kanceOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ric_shangpai, "field 'ricShangpai' and method 'shangpaiOnClick'");
    target.ricShangpai = finder.castView(view, R.id.ric_shangpai, "field 'ricShangpai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shangpaiOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ric_color, "field 'ricColor' and method 'colorOnClick'");
    target.ricColor = finder.castView(view, R.id.ric_color, "field 'ricColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.colorOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ric_pailiang, "field 'ricPailiang' and method 'pailiangOnClick'");
    target.ricPailiang = finder.castView(view, R.id.ric_pailiang, "field 'ricPailiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pailiangOnClick(p0);
      }
    });
    // These four cells all forward to onViewClicked, which tells them apart by the clicked view's
    // id.
    view = finder.findRequiredView(source, R.id.ric_cucishangpai, "field 'ricCucishangpai' and method 'onViewClicked'");
    target.ricCucishangpai = finder.castView(view, R.id.ric_cucishangpai, "field 'ricCucishangpai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ric_nianjian, "field 'ricNianjian' and method 'onViewClicked'");
    target.ricNianjian = finder.castView(view, R.id.ric_nianjian, "field 'ricNianjian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ric_jiaoqiangxian, "field 'ricJiaoqiangxian' and method 'onViewClicked'");
    target.ricJiaoqiangxian = finder.castView(view, R.id.ric_jiaoqiangxian, "field 'ricJiaoqiangxian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ric_shangyexian, "field 'ricShangyexian' and method 'onViewClicked'");
    target.ricShangyexian = finder.castView(view, R.id.ric_shangyexian, "field 'ricShangyexian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ricGuohucishu = finder.castView(finder.findRequiredView(source, R.id.ric_guohucishu, "field 'ricGuohucishu'"), R.id.ric_guohucishu, "field 'ricGuohucishu'");
    target.ricLicheng = finder.castView(finder.findRequiredView(source, R.id.ric_licheng, "field 'ricLicheng'"), R.id.ric_licheng, "field 'ricLicheng'");
    // txtNoYingyun, txtZulin, txtYingyun and txtZhuanfeiyingyun all forward to yongtuOnClick,
    // which treats the clicked view as the selected option.
    view = finder.findRequiredView(source, R.id.txt_no_yingyun, "field 'txtNoYingyun' and method 'yongtuOnClick'");
    target.txtNoYingyun = finder.castView(view, R.id.txt_no_yingyun, "field 'txtNoYingyun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yongtuOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_zulin, "field 'txtZulin' and method 'yongtuOnClick'");
    target.txtZulin = finder.castView(view, R.id.txt_zulin, "field 'txtZulin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yongtuOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_yingyun, "field 'txtYingyun' and method 'yongtuOnClick'");
    target.txtYingyun = finder.castView(view, R.id.txt_yingyun, "field 'txtYingyun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yongtuOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_zhuanfeiyingyun, "field 'txtZhuanfeiyingyun' and method 'yongtuOnClick'");
    target.txtZhuanfeiyingyun = finder.castView(view, R.id.txt_zhuanfeiyingyun, "field 'txtZhuanfeiyingyun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yongtuOnClick(p0);
      }
    });
    // llYongtu is bound only as a container; the activity walks its children and casts each one to
    // TextView.
    target.llYongtu = finder.castView(finder.findRequiredView(source, R.id.ll_yongtu, "field 'llYongtu'"), R.id.ll_yongtu, "field 'llYongtu'");
    target.ricRetailPrice = finder.castView(finder.findRequiredView(source, R.id.ric_retailPrice, "field 'ricRetailPrice'"), R.id.ric_retailPrice, "field 'ricRetailPrice'");
    target.ricWholePrice = finder.castView(finder.findRequiredView(source, R.id.ric_wholePrice, "field 'ricWholePrice'"), R.id.ric_wholePrice, "field 'ricWholePrice'");
    target.editRemark = finder.castView(finder.findRequiredView(source, R.id.edit_remark, "field 'editRemark'"), R.id.edit_remark, "field 'editRemark'");
    // btnConfirm forwards to confirmSale, which validates and submits; the debounce helps keep a
    // fast double tap from starting two submissions.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirmSale'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmSale(p0);
      }
    });
    target.llCarContent = finder.castView(finder.findRequiredView(source, R.id.ll_car_content, "field 'llCarContent'"), R.id.ll_car_content, "field 'llCarContent'");
    target.slvContent = finder.castView(finder.findRequiredView(source, R.id.slv_content, "field 'slvContent'"), R.id.slv_content, "field 'slvContent'");
  }

  /**
   * Clears each field that bind assigned, in the same order; the listeners set on the views are
   * not removed here.
   */
  @Override
  public void unbind(T target) {
    target.txtCancel = null;
    target.rcPhoto = null;
    target.tvVinTip = null;
    target.edtVinInput = null;
    target.imgVinTakePhoto = null;
    target.flVinTakePhoto = null;
    target.ricBrand = null;
    target.ricKance = null;
    target.ricShangpai = null;
    target.ricColor = null;
    target.ricPailiang = null;
    target.ricCucishangpai = null;
    target.ricNianjian = null;
    target.ricJiaoqiangxian = null;
    target.ricShangyexian = null;
    target.ricGuohucishu = null;
    target.ricLicheng = null;
    target.txtNoYingyun = null;
    target.txtZulin = null;
    target.txtYingyun = null;
    target.txtZhuanfeiyingyun = null;
    target.llYongtu = null;
    target.ricRetailPrice = null;
    target.ricWholePrice = null;
    target.editRemark = null;
    target.btnConfirm = null;
    target.llCarContent = null;
    target.slvContent = null;
  }
}
