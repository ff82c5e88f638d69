/*
 * Fills the eight view fields of a RecordViewHolder from a record row. For each field it finds the
 * view with the matching id under the row's root, casts it to the field's type and assigns it.
 * unbind sets the same eight fields back to null. The quoted field names describe a view that
 * cannot be found or cast.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class Record4sAdapter$RecordViewHolder$$ViewBinder<T extends Record4sAdapter.RecordViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so item_evaluate_record must contain all eight ids. Note that
   * get_subsidy_status feeds getSubsidyStatus and tv_record_status feeds tvRecordstatus.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_car_brand, "field 'sdvCarBrand'");
    target.sdvCarBrand = finder.castView(view, R.id.sdv_car_brand, "field 'sdvCarBrand'");
    view = finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'");
    target.tvCarName = finder.castView(view, R.id.tv_car_name, "field 'tvCarName'");
    view = finder.findRequiredView(source, R.id.tv_vin_tip, "field 'tvVinTip'");
    target.tvVinTip = finder.castView(view, R.id.tv_vin_tip, "field 'tvVinTip'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_money_status, "field 'tvMoneyStatus'");
    target.tvMoneyStatus = finder.castView(view, R.id.tv_money_status, "field 'tvMoneyStatus'");
    view = finder.findRequiredView(source, R.id.tv_record_status, "field 'tvRecordstatus'");
    target.tvRecordstatus = finder.castView(view, R.id.tv_record_status, "field 'tvRecordstatus'");
    view = finder.findRequiredView(source, R.id.get_subsidy_status, "field 'getSubsidyStatus'");
    target.getSubsidyStatus = finder.castView(view, R.id.get_subsidy_status, "field 'getSubsidyStatus'");
  }

  /**
   * Clearing the references lets the row views be released once the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.sdvCarBrand = null;
    target.tvCarName = null;
    target.tvVinTip = null;
    target.tvStatus = null;
    target.tvDate = null;
    target.tvMoneyStatus = null;
    target.tvRecordstatus = null;
    target.getSubsidyStatus = null;
  }
}
