/*
 * Wires the credit activity's layout views to its fields and click handlers, and clears those
 * fields again. bind looks up each required view in source, casts it into the matching field, and
 * gives the seven clickable views a debouncing listener that calls one of two onViewClicked
 * overloads. unbind nulls every field that bind set, and the activity triggers it through
 * ButterKnife.unbind in onDestroy. The field names and types here must match the activity's
 * declarations, because the binder writes to them directly.
 */
package cn.elvenia.secondhandcar.Activities.credit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Generic over T so that the same binder also serves any subclass of the activity; it writes only
 * to the activity's package-visible fields.
 */
public class PersonalCreditActivity2$$ViewBinder<T extends PersonalCreditActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each clickable view, so one lookup feeds both the field cast and the listener.
    View view;
    // findRequiredView reports a missing id using this description, which names both the field and
    // the handler that need the view.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    // ButterKnife's debouncing listener ignores a tap that follows another before the main thread
    // catches up, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back arrow goes to the no-argument overload, which only closes the screen.
        target.onViewClicked();
      }
    });
    // Views that have no click handler are looked up and cast in one expression; castView checks
    // that the view fits the field's declared type.
    target.tvToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvTipName = finder.castView(finder.findRequiredView(source, R.id.tv_tip_name, "field 'tvTipName'"), R.id.tv_tip_name, "field 'tvTipName'");
    target.edtRealName = finder.castView(finder.findRequiredView(source, R.id.edt_real_name, "field 'edtRealName'"), R.id.edt_real_name, "field 'edtRealName'");
    target.tvCardTip = finder.castView(finder.findRequiredView(source, R.id.tv_card_tip, "field 'tvCardTip'"), R.id.tv_card_tip, "field 'tvCardTip'");
    target.edtRealCardId = finder.castView(finder.findRequiredView(source, R.id.edt_real_card_id, "field 'edtRealCardId'"), R.id.edt_real_card_id, "field 'edtRealCardId'");
    target.tvPhoneTip = finder.castView(finder.findRequiredView(source, R.id.tv_phone_tip, "field 'tvPhoneTip'"), R.id.tv_phone_tip, "field 'tvPhoneTip'");
    target.edtPhone = finder.castView(finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'"), R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.sdv_font, "field 'sdvFont' and method 'onViewClicked'");
    target.sdvFont = finder.castView(view, R.id.sdv_font, "field 'sdvFont'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the single onViewClicked(View) method serve six views, because it
        // switches on the view's id to choose the action.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sdv_back, "field 'sdvBack' and method 'onViewClicked'");
    target.sdvBack = finder.castView(view, R.id.sdv_back, "field 'sdvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sdv_hold, "field 'sdvHold' and method 'onViewClicked'");
    target.sdvHold = finder.castView(view, R.id.sdv_hold, "field 'sdvHold'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button shares that handler and leads to the location permission check and then
    // the submission.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sdv_driving_front, "field 'sdvDrivingFront' and method 'onViewClicked'");
    target.sdvDrivingFront = finder.castView(view, R.id.sdv_driving_front, "field 'sdvDrivingFront'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sdv_driving_back, "field 'sdvDrivingBack' and method 'onViewClicked'");
    target.sdvDrivingBack = finder.castView(view, R.id.sdv_driving_back, "field 'sdvDrivingBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this, a late asynchronous callback sees null fields; the upload callback in the
    // activity checks sdvFont for null for exactly this reason.
    target.navBack = null;
    target.tvToolbarTitle = null;
    target.tvTipName = null;
    target.edtRealName = null;
    target.tvCardTip = null;
    target.edtRealCardId = null;
    target.tvPhoneTip = null;
    target.edtPhone = null;
    target.sdvFont = null;
    target.sdvBack = null;
    target.sdvHold = null;
    target.btnConfirm = null;
    target.sdvDrivingFront = null;
    target.sdvDrivingBack = null;
  }
}
