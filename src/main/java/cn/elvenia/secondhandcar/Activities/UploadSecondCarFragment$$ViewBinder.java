/*
 * Looks up each view of the car-upload form in a given source, casts it to the type of its field
 * and stores it on the fragment. It also attaches click listeners that forward to the fragment's
 * handler methods. bind needs a layout that holds every one of these ids, since each lookup is
 * required. unbind later clears the same fields. Several views share one handler: the four date
 * cells all call onViewClicked and the four usage labels all call yongtuOnClick, and those
 * handlers tell the views apart by id.
 */
package cn.elvenia.secondhandcar.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.secondhandcar.commonui.ReleaseItemCell;
import cn.elvenia.ustcar.R;

/**
 * The bound on T lets the binder write the fragment's package-private fields directly, which works
 * because both classes are in the same package; any subclass of the fragment is bound the same
 * way.
 */
public class UploadSecondCarFragment$$ViewBinder<T extends UploadSecondCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener below captures target, not view, so
    // reassigning view afterwards does not change which handler a click runs.
    View view;
    // findRequiredView throws with the quoted description if the id is absent from source, so a
    // layout missing any of these ids fails at bind time instead of leaving a null field. castView
    // reports the same description if the view's class does not match the field.
    view = finder.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel'");
    target.txtCancel = (TextView) finder.castView(view, R.id.txt_cancel, "field 'txtCancel'");
    view = finder.findRequiredView(source, R.id.rc_photo, "field 'rcPhoto'");
    target.rcPhoto = (RecyclerView) finder.castView(view, R.id.rc_photo, "field 'rcPhoto'");
    view = finder.findRequiredView(source, R.id.tv_vin_tip, "field 'tvVinTip'");
    target.tvVinTip = (TextView) finder.castView(view, R.id.tv_vin_tip, "field 'tvVinTip'");
    view = finder.findRequiredView(source, R.id.edt_vin_input, "field 'edtVinInput'");
    target.edtVinInput = (EditText) finder.castView(view, R.id.edt_vin_input, "field 'edtVinInput'");
    view = finder.findRequiredView(source, R.id.img_vin_take_photo, "field 'imgVinTakePhoto'");
    target.imgVinTakePhoto = (ImageView) finder.castView(view, R.id.img_vin_take_photo, "field 'imgVinTakePhoto'");
    // The description names both the field and the handler method, so a failure here reports
    // everything that depends on this view.
    view = finder.findRequiredView(source, R.id.fl_vin_take_photo, "field 'flVinTakePhoto' and method 'takeVinPhoto'");
    target.flVinTakePhoto = (FrameLayout) finder.castView(view, R.id.fl_vin_take_photo, "field 'flVinTakePhoto'");
    // The debouncing listener drops a click that arrives while another debounced click is still
    // pending in the same main-thread pass, so a fast double tap starts the camera once; doClick
    // receives the clicked frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeVinPhoto(p0);
      }
    });
    // Each selection cell gets its own handler, which opens a picker screen whose result the
    // fragment writes back into this cell.
    view = finder.findRequiredView(source, R.id.ric_brand, "field 'ricBrand' and method 'brandOnClick'");
    target.ricBrand = (ReleaseItemCell) finder.castView(view, R.id.ric_brand, "field 'ricBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.brandOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ric_kance, "field 'ricKance' and method 'kanceOnClick'");
    target.ricKance = (ReleaseItemCell) finder.castView(view, R.id.ric_kance, "field 'ricKance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kanceOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ric_shangpai, "field 'ricShangpai' and method 'shangpaiOnClick'");
    target.ricShangpai = (ReleaseItemCell) finder.castView(view, R.id.ric_shangpai, "field 'ricShangpai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shangpaiOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ric_color, "field 'ricColor' and method 'colorOnClick'");
    target.ricColor = (ReleaseItemCell) finder.castView(view, R.id.ric_color, "field 'ricColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.colorOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ric_pailiang, "field 'ricPailiang' and method 'pailiangOnClick'");
    target.ricPailiang = (ReleaseItemCell) finder.castView(view, R.id.ric_pailiang, "field 'ricPailiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pailiangOnClick(p0);
      }
    });
    // The four date cells share onViewClicked; that handler switches on the view id to choose
    // which date the popup fills, so these ids must match its cases.
    view = finder.findRequiredView(source, R.id.ric_cucishangpai, "field 'ricCucishangpai' and method 'onViewClicked'");
    target.ricCucishangpai = (ReleaseItemCell) finder.castView(view, R.id.ric_cucishangpai, "field 'ricCucishangpai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ric_nianjian, "field 'ricNianjian' and method 'onViewClicked'");
    target.ricNianjian = (ReleaseItemCell) finder.castView(view, R.id.ric_nianjian, "field 'ricNianjian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ric_jiaoqiangxian, "field 'ricJiaoqiangxian' and method 'onViewClicked'");
    target.ricJiaoqiangxian = (ReleaseItemCell) finder.castView(view, R.id.ric_jiaoqiangxian, "field 'ricJiaoqiangxian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ric_shangyexian, "field 'ricShangyexian' and method 'onViewClicked'");
    target.ricShangyexian = (ReleaseItemCell) finder.castView(view, R.id.ric_shangyexian, "field 'ricShangyexian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The transfer-count and mileage cells get no click listener because their text is typed in
    // directly, not chosen from a picker.
    view = finder.findRequiredView(source, R.id.ric_guohucishu, "field 'ricGuohucishu'");
    target.ricGuohucishu = (ReleaseItemCell) finder.castView(view, R.id.ric_guohucishu, "field 'ricGuohucishu'");
    view = finder.findRequiredView(source, R.id.ric_licheng, "field 'ricLicheng'");
    target.ricLicheng = (ReleaseItemCell) finder.castView(view, R.id.ric_licheng, "field 'ricLicheng'");
    // All four usage labels route to yongtuOnClick, which highlights the clicked label and stores
    // its text as the car usage; the container llYongtu bound below is what that handler iterates
    // over.
    view = finder.findRequiredView(source, R.id.txt_no_yingyun, "field 'txtNoYingyun' and method 'yongtuOnClick'");
    target.txtNoYingyun = (TextView) finder.castView(view, R.id.txt_no_yingyun, "field 'txtNoYingyun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yongtuOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_zulin, "field 'txtZulin' and method 'yongtuOnClick'");
    target.txtZulin = (TextView) finder.castView(view, R.id.txt_zulin, "field 'txtZulin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yongtuOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_yingyun, "field 'txtYingyun' and method 'yongtuOnClick'");
    target.txtYingyun = (TextView) finder.castView(view, R.id.txt_yingyun, "field 'txtYingyun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yongtuOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_zhuanfeiyingyun, "field 'txtZhuanfeiyingyun' and method 'yongtuOnClick'");
    target.txtZhuanfeiyingyun = (TextView) finder.castView(view, R.id.txt_zhuanfeiyingyun, "field 'txtZhuanfeiyingyun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yongtuOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_yongtu, "field 'llYongtu'");
    target.llYongtu = (LinearLayout) finder.castView(view, R.id.ll_yongtu, "field 'llYongtu'");
    view = finder.findRequiredView(source, R.id.edit_remark, "field 'editRemark'");
    target.editRemark = (EditText) finder.castView(view, R.id.edit_remark, "field 'editRemark'");
    // The confirm button is the only path into validation and upload.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirmSale'");
    target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmSale(p0);
      }
    });
    // The remaining containers are bound as fields only, with no handlers; the fragment uses the
    // top bar field to hide that bar.
    view = finder.findRequiredView(source, R.id.ll_car_content, "field 'llCarContent'");
    target.llCarContent = (LinearLayout) finder.castView(view, R.id.ll_car_content, "field 'llCarContent'");
    view = finder.findRequiredView(source, R.id.slv_content, "field 'slvContent'");
    target.slvContent = (ScrollView) finder.castView(view, R.id.slv_content, "field 'slvContent'");
    view = finder.findRequiredView(source, R.id.rl_release_car_bar, "field 'rlReleaseCarbar'");
    target.rlReleaseCarbar = (RelativeLayout) finder.castView(view, R.id.rl_release_car_bar, "field 'rlReleaseCarbar'");
  }

  /**
   * Clears every field that bind set, in the same order, so the fragment no longer holds these
   * views; the click listeners stay attached to the views themselves.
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
    target.editRemark = null;
    target.btnConfirm = null;
    target.llCarContent = null;
    target.slvContent = null;
    target.rlReleaseCarbar = null;
  }
}
