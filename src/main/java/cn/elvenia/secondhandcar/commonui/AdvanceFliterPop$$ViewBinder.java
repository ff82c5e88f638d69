/*
 * Connects the views of an AdvanceFliterPop's inflated layout to that object's fields and click
 * handlers. For each view, bind looks it up by resource id in source, casts it to the field's
 * declared type and stores it on the target. For clickable views it also installs a
 * DebouncingOnClickListener that passes the clicked View to one of the target's handler methods,
 * so one handler serves a whole group of options. The three range bars get a field but no
 * listener, and tv_discharge_3 to tv_discharge_10 get a listener but no field. unbind later clears
 * the fields that bind set, and the listeners stay on the views.
 */
package cn.elvenia.secondhandcar.commonui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

/**
 * T lets the same binder serve AdvanceFliterPop or any subclass of it. The target's fields and
 * handlers are assigned and called directly from here, so they must be visible to this package.
 */
public class AdvanceFliterPop$$ViewBinder<T extends cn.elvenia.secondhandcar.commonui.AdvanceFliterPop> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root passed to ButterKnife.bind, here the popup's inflated contentView. The
   * single local view is reused for every lookup, so each listener forwards the View it receives
   * rather than reading the local. Every lookup is required: if one id is missing from the layout,
   * bind throws and the lookups after it never run.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when ll_color_black is absent and puts this description in the
    // message, which is why the string names both the field and the handler it would have fed.
    view = finder.findRequiredView(source, R.id.ll_color_black, "field 'llColorBlack' and method 'onColorClicked'");
    // castView checks the found view against the field's type (LinearLayout here). On a mismatch
    // it fails with the field name in the message, rather than leaving a bare ClassCastException
    // for later.
    target.llColorBlack = finder.castView(view, R.id.ll_color_black, "field 'llColorBlack'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances.
    // After a click is handled, it ignores clicks on any bound view until the re-enable it posts
    // to the view has run, so two quick taps on different options give one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every color swatch goes to the same onColorClicked. The handler tells them apart by
        // v.getId(), so these ids must match the target's colorResList.
        target.onColorClicked(v);
      }
    });
    // Same three steps for each swatch: look up, cast, forward to onColorClicked. The id and field
    // spelled 'write' are used as they stand and must match the layout and the target field
    // exactly.
    view = finder.findRequiredView(source, R.id.ll_color_write, "field 'llColorWrite' and method 'onColorClicked'");
    target.llColorWrite = finder.castView(view, R.id.ll_color_write, "field 'llColorWrite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color_silver_gray, "field 'llColorSilverGray' and method 'onColorClicked'");
    target.llColorSilverGray = finder.castView(view, R.id.ll_color_silver_gray, "field 'llColorSilverGray'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color_dark_grey, "field 'llColorDarkGrey' and method 'onColorClicked'");
    target.llColorDarkGrey = finder.castView(view, R.id.ll_color_dark_grey, "field 'llColorDarkGrey'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color_red, "field 'llColorRed' and method 'onColorClicked'");
    target.llColorRed = finder.castView(view, R.id.ll_color_red, "field 'llColorRed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color_orange, "field 'llColorOrange' and method 'onColorClicked'");
    target.llColorOrange = finder.castView(view, R.id.ll_color_orange, "field 'llColorOrange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color_green, "field 'llColorGreen' and method 'onColorClicked'");
    target.llColorGreen = finder.castView(view, R.id.ll_color_green, "field 'llColorGreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color_blue, "field 'llColorBlue' and method 'onColorClicked'");
    target.llColorBlue = finder.castView(view, R.id.ll_color_blue, "field 'llColorBlue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color_brown_tan, "field 'llColorBrownTan' and method 'onColorClicked'");
    target.llColorBrownTan = finder.castView(view, R.id.ll_color_brown_tan, "field 'llColorBrownTan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color_purple, "field 'llColorPurple' and method 'onColorClicked'");
    target.llColorPurple = finder.castView(view, R.id.ll_color_purple, "field 'llColorPurple'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color_champagne, "field 'llColorChampagne' and method 'onColorClicked'");
    target.llColorChampagne = finder.castView(view, R.id.ll_color_champagne, "field 'llColorChampagne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_color_yellow, "field 'llColorYellow' and method 'onColorClicked'");
    target.llColorYellow = finder.castView(view, R.id.ll_color_yellow, "field 'llColorYellow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorClicked(v);
      }
    });
    // ll_color_other is handled like every other swatch, so whatever label text it carries becomes
    // the chosen color value on the target.
    view = finder.findRequiredView(source, R.id.ll_color_other, "field 'llColorOther' and method 'onColorClicked'");
    target.llColorOther = finder.castView(view, R.id.ll_color_other, "field 'llColorOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorClicked(v);
      }
    });
    // Body-type options are TextViews, and all of them forward to onCarTypeClicked, which picks
    // one of them by id.
    view = finder.findRequiredView(source, R.id.tv_suv, "field 'tvSuv' and method 'onCarTypeClicked'");
    target.tvSuv = finder.castView(view, R.id.tv_suv, "field 'tvSuv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler receives the clicked View, not a field. A view added to this group therefore
        // works as long as it is bound here and listed in the target's id list.
        target.onCarTypeClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mpv, "field 'tvMpv' and method 'onCarTypeClicked'");
    target.tvMpv = finder.castView(view, R.id.tv_mpv, "field 'tvMpv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarTypeClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_roadster, "field 'tvRoadster' and method 'onCarTypeClicked'");
    target.tvRoadster = finder.castView(view, R.id.tv_roadster, "field 'tvRoadster'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarTypeClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_car, "field 'tvCar' and method 'onCarTypeClicked'");
    target.tvCar = finder.castView(view, R.id.tv_car, "field 'tvCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarTypeClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_trunck, "field 'tvTrunck' and method 'onCarTypeClicked'");
    target.tvTrunck = finder.castView(view, R.id.tv_trunck, "field 'tvTrunck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarTypeClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_van, "field 'tvVan' and method 'onCarTypeClicked'");
    target.tvVan = finder.castView(view, R.id.tv_van, "field 'tvVan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarTypeClicked(v);
      }
    });
    // The two gearbox options share onBianSuXiangClicked, with the same one-handler, id-based
    // dispatch as the colors.
    view = finder.findRequiredView(source, R.id.tv_gear_box_automatic, "field 'tvGearBoxAutomatic' and method 'onBianSuXiangClicked'");
    target.tvGearBoxAutomatic = finder.castView(view, R.id.tv_gear_box_automatic, "field 'tvGearBoxAutomatic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBianSuXiangClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gear_box_manual, "field 'tvGearBoxManual' and method 'onBianSuXiangClicked'");
    target.tvGearBoxManual = finder.castView(view, R.id.tv_gear_box_manual, "field 'tvGearBoxManual'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBianSuXiangClicked(v);
      }
    });
    // The range bars are bound with no click listener. The target attaches their change listeners
    // itself once binding has filled these fields, so all three must be assigned before that
    // happens.
    view = finder.findRequiredView(source, R.id.rangebar_car_year, "field 'rangebarCarYear'");
    target.rangebarCarYear = finder.castView(view, R.id.rangebar_car_year, "field 'rangebarCarYear'");
    // rangebarDistance and rangebarDisplacement follow the same field-only pattern.
    view = finder.findRequiredView(source, R.id.rangebar_distance, "field 'rangebarDistance'");
    target.rangebarDistance = finder.castView(view, R.id.rangebar_distance, "field 'rangebarDistance'");
    view = finder.findRequiredView(source, R.id.rangebar_displacement, "field 'rangebarDisplacement'");
    target.rangebarDisplacement = finder.castView(view, R.id.rangebar_displacement, "field 'rangebarDisplacement'");
    // Seat options forward to onSeatClick, which keeps exactly one seat option selected.
    view = finder.findRequiredView(source, R.id.tv_seat_1, "field 'tvSeat1' and method 'onSeatClick'");
    target.tvSeat1 = finder.castView(view, R.id.tv_seat_1, "field 'tvSeat1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeatClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_seat_2, "field 'tvSeat2' and method 'onSeatClick'");
    target.tvSeat2 = finder.castView(view, R.id.tv_seat_2, "field 'tvSeat2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeatClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_seat_3, "field 'tvSeat3' and method 'onSeatClick'");
    target.tvSeat3 = finder.castView(view, R.id.tv_seat_3, "field 'tvSeat3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeatClick(v);
      }
    });
    // The five fuel options forward to onFuelClicked.
    view = finder.findRequiredView(source, R.id.tv_fuel_1, "field 'tvFuel1' and method 'onFuelClicked'");
    target.tvFuel1 = finder.castView(view, R.id.tv_fuel_1, "field 'tvFuel1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFuelClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fuel_2, "field 'tvFuel2' and method 'onFuelClicked'");
    target.tvFuel2 = finder.castView(view, R.id.tv_fuel_2, "field 'tvFuel2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFuelClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fuel_3, "field 'tvFuel3' and method 'onFuelClicked'");
    target.tvFuel3 = finder.castView(view, R.id.tv_fuel_3, "field 'tvFuel3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFuelClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fuel_4, "field 'tvFuel4' and method 'onFuelClicked'");
    target.tvFuel4 = finder.castView(view, R.id.tv_fuel_4, "field 'tvFuel4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFuelClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fuel_5, "field 'tvFuel5' and method 'onFuelClicked'");
    target.tvFuel5 = finder.castView(view, R.id.tv_fuel_5, "field 'tvFuel5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFuelClicked(v);
      }
    });
    // Emission options forward to onViewClicked. Only the first two are kept as fields; the other
    // eight are bound further down by listener alone.
    view = finder.findRequiredView(source, R.id.tv_discharge_1, "field 'tvDischarge1' and method 'onViewClicked'");
    target.tvDischarge1 = finder.castView(view, R.id.tv_discharge_1, "field 'tvDischarge1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discharge_2, "field 'tvDischarge2' and method 'onViewClicked'");
    target.tvDischarge2 = finder.castView(view, R.id.tv_discharge_2, "field 'tvDischarge2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The confirm button's field lets the target replace its label, and its click goes to
    // onConfirmClicked.
    view = finder.findRequiredView(source, R.id.bt_show_num, "field 'btShowNum' and method 'onConfirmClicked'");
    target.btShowNum = finder.castView(view, R.id.bt_show_num, "field 'btShowNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClicked(v);
      }
    });
    // tv_discharge_3 to tv_discharge_10 have no field on the target, so only the lookup and the
    // listener happen here. The lookup is still required and fails if the id is missing from the
    // layout. The target reaches these views through findViewById when it needs them.
    view = finder.findRequiredView(source, R.id.tv_discharge_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discharge_4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discharge_5, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discharge_6, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discharge_7, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discharge_8, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discharge_9, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discharge_10, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the target stops holding the
   * views. It does not remove the click listeners. The discharge views 3 to 10 were never stored,
   * so nothing is cleared for them.
   */
  @Override public void unbind(T target) {
    target.llColorBlack = null;
    target.llColorWrite = null;
    target.llColorSilverGray = null;
    target.llColorDarkGrey = null;
    target.llColorRed = null;
    target.llColorOrange = null;
    target.llColorGreen = null;
    target.llColorBlue = null;
    target.llColorBrownTan = null;
    target.llColorPurple = null;
    target.llColorChampagne = null;
    target.llColorYellow = null;
    target.llColorOther = null;
    target.tvSuv = null;
    target.tvMpv = null;
    target.tvRoadster = null;
    target.tvCar = null;
    target.tvTrunck = null;
    target.tvVan = null;
    target.tvGearBoxAutomatic = null;
    target.tvGearBoxManual = null;
    target.rangebarCarYear = null;
    target.rangebarDistance = null;
    target.rangebarDisplacement = null;
    target.tvSeat1 = null;
    target.tvSeat2 = null;
    target.tvSeat3 = null;
    target.tvFuel1 = null;
    target.tvFuel2 = null;
    target.tvFuel3 = null;
    target.tvFuel4 = null;
    target.tvFuel5 = null;
    target.tvDischarge1 = null;
    target.tvDischarge2 = null;
    // After this, any target method that dereferences btShowNum or another bound field throws
    // NullPointerException until bind runs again.
    target.btShowNum = null;
  }
}
