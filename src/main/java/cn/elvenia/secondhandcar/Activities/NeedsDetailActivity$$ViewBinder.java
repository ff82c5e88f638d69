/*
 * Connects the views of a layout to the matching fields of a NeedsDetailActivity and routes taps
 * on three views to the activity's onViewClicked. bind looks up every view in the given source,
 * stores it in the target's field and, where needed, attaches a click listener. unbind later sets
 * those same fields back to null. The target's fields are filled only while bind has run and
 * unbind has not.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wefika.flowlayout.FlowLayout;

public class NeedsDetailActivity$$ViewBinder<T extends NeedsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails if the id is absent from the source.
   * The quoted text names the field or method so that error says what was missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sd_dealer, "field 'sdDealer'");
    target.sdDealer = finder.<SimpleDraweeView>castView(view, R.id.sd_dealer, "field 'sdDealer'");
    view = finder.findRequiredView(source, R.id.tv_dealer_name, "field 'tvDealerName'");
    target.tvDealerName = finder.<TextView>castView(view, R.id.tv_dealer_name, "field 'tvDealerName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_needs_datils, "field 'tvNeedsDatils'");
    target.tvNeedsDatils = finder.<TextView>castView(view, R.id.tv_needs_datils, "field 'tvNeedsDatils'");
    view = finder.findRequiredView(source, R.id.tv_needs_price, "field 'tvNeedsPrice'");
    target.tvNeedsPrice = finder.<TextView>castView(view, R.id.tv_needs_price, "field 'tvNeedsPrice'");
    view = finder.findRequiredView(source, R.id.tv_needs_location, "field 'tvNeedsLocation'");
    target.tvNeedsLocation = finder.<TextView>castView(view, R.id.tv_needs_location, "field 'tvNeedsLocation'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    // One view fills the tvSms field and also gets a listener, so its lookup text mentions both.
    view = finder.findRequiredView(source, R.id.tv_sms, "field 'tvSms' and method 'onViewClicked'");
    target.tvSms = finder.<TextView>castView(view, R.id.tv_sms, "field 'tvSms'");
    // The debouncing listener ignores a repeated tap that arrives straight after one it just
    // handled, so quick double taps reach onViewClicked once. All three listeners share one
    // handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_callPhone, "field 'tvCallPhone' and method 'onViewClicked'");
    target.tvCallPhone = finder.<TextView>castView(view, R.id.tv_callPhone, "field 'tvCallPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_needs_mieage, "field 'tvNeedsMieage'");
    target.tvNeedsMieage = finder.<TextView>castView(view, R.id.tv_needs_mieage, "field 'tvNeedsMieage'");
    view = finder.findRequiredView(source, R.id.tv_needs_brandTime, "field 'tvNeedsBrandTime'");
    target.tvNeedsBrandTime = finder.<TextView>castView(view, R.id.tv_needs_brandTime, "field 'tvNeedsBrandTime'");
    view = finder.findRequiredView(source, R.id.tv_needs_carColor, "field 'tvNeedsCarColor'");
    target.tvNeedsCarColor = finder.<TextView>castView(view, R.id.tv_needs_carColor, "field 'tvNeedsCarColor'");
    view = finder.findRequiredView(source, R.id.tv_needs_otherDesc, "field 'tvNeedsOtherDesc'");
    target.tvNeedsOtherDesc = finder.<TextView>castView(view, R.id.tv_needs_otherDesc, "field 'tvNeedsOtherDesc'");
    view = finder.findRequiredView(source, R.id.fl_needs_label_content, "field 'labelContentLayout'");
    target.labelContentLayout = finder.<FlowLayout>castView(view, R.id.fl_needs_label_content, "field 'labelContentLayout'");
    // The back arrow has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears each field that bind set, so the activity stops holding the views. The listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.sdDealer = null;
    target.tvDealerName = null;
    target.tvTime = null;
    target.tvNeedsDatils = null;
    target.tvNeedsPrice = null;
    target.tvNeedsLocation = null;
    target.tvTitle = null;
    target.tvSms = null;
    target.tvCallPhone = null;
    target.tvNeedsMieage = null;
    target.tvNeedsBrandTime = null;
    target.tvNeedsCarColor = null;
    target.tvNeedsOtherDesc = null;
    target.labelContentLayout = null;
  }
}
