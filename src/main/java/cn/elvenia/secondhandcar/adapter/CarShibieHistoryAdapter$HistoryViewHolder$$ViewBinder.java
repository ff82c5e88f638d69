/*
 * Copies the views of one history row into a CarShibieHistoryAdapter.HistoryViewHolder and clears
 * them again: bind looks up each required view by id in source and casts it into the matching
 * field, and unbind nulls the same five fields.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class CarShibieHistoryAdapter$HistoryViewHolder$$ViewBinder<T extends CarShibieHistoryAdapter.HistoryViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required, so a layout lacking one of these ids fails at bind time instead of
    // leaving a null field; the quoted text names the field in that failure.
    View view;
    view = finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'");
    target.tvCarName = finder.castView(view, R.id.tv_car_name, "field 'tvCarName'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_vin, "field 'tvVin'");
    target.tvVin = finder.castView(view, R.id.tv_vin, "field 'tvVin'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_money_status, "field 'tvMoneyStatus'");
    target.tvMoneyStatus = finder.castView(view, R.id.tv_money_status, "field 'tvMoneyStatus'");
  }

  /**
   * Drops the references set by bind so the holder no longer keeps the row's views.
   */
  @Override
  public void unbind(T target) {
    target.tvCarName = null;
    target.tvOrderNo = null;
    target.tvVin = null;
    target.tvDate = null;
    target.tvMoneyStatus = null;
  }
}
