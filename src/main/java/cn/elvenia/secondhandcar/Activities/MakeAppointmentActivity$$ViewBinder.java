/*
 * Looks up each of the appointment screen's 26 views by id in the given source, casts it to the
 * type of the matching activity field and stores it there. Seven of these views also get a click
 * listener that forwards to the activity's onViewClicked, which tells them apart by view id.
 * unbind sets the same 26 fields back to null.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class MakeAppointmentActivity$$ViewBinder<T extends MakeAppointmentActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call must come right after
    // the lookup of its own view, before view is reassigned.
    View view;
    // A missing id makes findRequiredView fail with this description, which names both the field
    // and the click method bound to that view.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    // DebouncingOnClickListener drops further clicks on any view using it until its posted
    // re-enable runs on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so that onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'");
    target.rlTitleBar = finder.castView(view, R.id.rl_title_bar, "field 'rlTitleBar'");
    view = finder.findRequiredView(source, R.id.img_car, "field 'imgCar'");
    target.imgCar = finder.castView(view, R.id.img_car, "field 'imgCar'");
    view = finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'");
    target.tvCarName = finder.castView(view, R.id.tv_car_name, "field 'tvCarName'");
    view = finder.findRequiredView(source, R.id.tv_tip_name, "field 'tvTipName'");
    target.tvTipName = finder.castView(view, R.id.tv_tip_name, "field 'tvTipName'");
    view = finder.findRequiredView(source, R.id.edt_name, "field 'edtName'");
    target.edtName = finder.castView(view, R.id.edt_name, "field 'edtName'");
    // The gender check boxes are bound as plain fields without listeners; their clicks reach the
    // activity through the llSir and llLady rows instead.
    view = finder.findRequiredView(source, R.id.cb_sex_man, "field 'cbSexMan'");
    target.cbSexMan = finder.castView(view, R.id.cb_sex_man, "field 'cbSexMan'");
    view = finder.findRequiredView(source, R.id.ll_sir, "field 'llSir' and method 'onViewClicked'");
    target.llSir = finder.castView(view, R.id.ll_sir, "field 'llSir'");
    // Same forwarding listener as for nav_back, here for the llSir row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_sex_woman, "field 'cbSexWoman'");
    target.cbSexWoman = finder.castView(view, R.id.cb_sex_woman, "field 'cbSexWoman'");
    // Forwards clicks on the llLady row, which the activity uses to set gender code "1".
    view = finder.findRequiredView(source, R.id.ll_lady, "field 'llLady' and method 'onViewClicked'");
    target.llLady = finder.castView(view, R.id.ll_lady, "field 'llLady'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip_phone, "field 'tvTipPhone'");
    target.tvTipPhone = finder.castView(view, R.id.tv_tip_phone, "field 'tvTipPhone'");
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.tv_tip_ver, "field 'tvTipVer'");
    target.tvTipVer = finder.castView(view, R.id.tv_tip_ver, "field 'tvTipVer'");
    view = finder.findRequiredView(source, R.id.edt_verify_code, "field 'edtVerifyCode'");
    target.edtVerifyCode = finder.castView(view, R.id.edt_verify_code, "field 'edtVerifyCode'");
    // textSendCode is both stored and made clickable; its clicks lead to the SMS code request in
    // the activity.
    view = finder.findRequiredView(source, R.id.text_send_code, "field 'textSendCode' and method 'onViewClicked'");
    target.textSendCode = finder.castView(view, R.id.text_send_code, "field 'textSendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip_appointment_time, "field 'tvTipAppointmentTime'");
    target.tvTipAppointmentTime = finder.castView(view, R.id.tv_tip_appointment_time, "field 'tvTipAppointmentTime'");
    view = finder.findRequiredView(source, R.id.tv_appointment_date, "field 'tvAppointmentDate'");
    target.tvAppointmentDate = finder.castView(view, R.id.tv_appointment_date, "field 'tvAppointmentDate'");
    view = finder.findRequiredView(source, R.id.img_app_arrow, "field 'imgAppArrow'");
    target.imgAppArrow = finder.castView(view, R.id.img_app_arrow, "field 'imgAppArrow'");
    // The whole appointment-time row, not the date text inside it, receives the click that opens
    // the date picker.
    view = finder.findRequiredView(source, R.id.rl_appointment_time, "field 'rlAppointmentTime' and method 'onViewClicked'");
    target.rlAppointmentTime = finder.castView(view, R.id.rl_appointment_time, "field 'rlAppointmentTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip_appointment_shop, "field 'tvTipAppointmentShop'");
    target.tvTipAppointmentShop = finder.castView(view, R.id.tv_tip_appointment_shop, "field 'tvTipAppointmentShop'");
    view = finder.findRequiredView(source, R.id.tv_appointment_shop, "field 'tvAppointmentShop'");
    target.tvAppointmentShop = finder.castView(view, R.id.tv_appointment_shop, "field 'tvAppointmentShop'");
    view = finder.findRequiredView(source, R.id.tv_appointment_address, "field 'tvAppointmentAddress'");
    target.tvAppointmentAddress = finder.castView(view, R.id.tv_appointment_address, "field 'tvAppointmentAddress'");
    // The submit button; debouncing here keeps a double tap from firing two appointment requests.
    view = finder.findRequiredView(source, R.id.btn_appointment, "field 'btnAppointment' and method 'onViewClicked'");
    target.btnAppointment = finder.castView(view, R.id.btn_appointment, "field 'btnAppointment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rlSendVerCode is bound without a listener; the activity only toggles its visibility.
    view = finder.findRequiredView(source, R.id.rl_send_ver_code, "field 'rlSendVerCode'");
    target.rlSendVerCode = finder.castView(view, R.id.rl_send_ver_code, "field 'rlSendVerCode'");
    // Last lookup: tvChangePhone switches between the user's own phone and another number.
    view = finder.findRequiredView(source, R.id.tv_change_phone, "field 'tvChangePhone' and method 'onViewClicked'");
    target.tvChangePhone = finder.castView(view, R.id.tv_change_phone, "field 'tvChangePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the fields are cleared here; the views themselves are not touched.
   */
  @Override
  public void unbind(T target) {
    target.navBack = null;
    target.tvTitle = null;
    target.rlTitleBar = null;
    target.imgCar = null;
    target.tvCarName = null;
    target.tvTipName = null;
    target.edtName = null;
    target.cbSexMan = null;
    target.llSir = null;
    target.cbSexWoman = null;
    target.llLady = null;
    target.tvTipPhone = null;
    target.edtPhone = null;
    target.tvTipVer = null;
    target.edtVerifyCode = null;
    target.textSendCode = null;
    target.tvTipAppointmentTime = null;
    target.tvAppointmentDate = null;
    target.imgAppArrow = null;
    target.rlAppointmentTime = null;
    target.tvTipAppointmentShop = null;
    target.tvAppointmentShop = null;
    target.tvAppointmentAddress = null;
    target.btnAppointment = null;
    target.rlSendVerCode = null;
    target.tvChangePhone = null;
  }
}
