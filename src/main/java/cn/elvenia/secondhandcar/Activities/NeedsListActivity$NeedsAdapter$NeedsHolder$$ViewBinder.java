/*
 * Looks up the six views of one needs-list row and stores them, cast to their field types, in a
 * NeedsHolder. The holder's constructor triggers this binding, and unbind sets the same fields
 * back to null.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class NeedsListActivity$NeedsAdapter$NeedsHolder$$ViewBinder<T extends NeedsListActivity.NeedsAdapter.NeedsHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row's inflated item view. A missing id fails here, with the quoted field name in
   * the message, before the row can be shown.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sd_dealer, "field 'sdDealer'");
    target.sdDealer = finder.castView(view, R.id.sd_dealer, "field 'sdDealer'");
    view = finder.findRequiredView(source, R.id.tv_dealer_name, "field 'tvDealerName'");
    target.tvDealerName = finder.castView(view, R.id.tv_dealer_name, "field 'tvDealerName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_needs_datils, "field 'tvNeedsDatils'");
    target.tvNeedsDatils = finder.castView(view, R.id.tv_needs_datils, "field 'tvNeedsDatils'");
    view = finder.findRequiredView(source, R.id.tv_needs_price, "field 'tvNeedsPrice'");
    target.tvNeedsPrice = finder.castView(view, R.id.tv_needs_price, "field 'tvNeedsPrice'");
    view = finder.findRequiredView(source, R.id.tv_needs_location, "field 'tvNeedsLocation'");
    target.tvNeedsLocation = finder.castView(view, R.id.tv_needs_location, "field 'tvNeedsLocation'");
  }

  /**
   * Only the holder's references are cleared; the views themselves are untouched.
   */
  @Override public void unbind(T target) {
    target.sdDealer = null;
    target.tvDealerName = null;
    target.tvTime = null;
    target.tvNeedsDatils = null;
    target.tvNeedsPrice = null;
    target.tvNeedsLocation = null;
  }
}
