/*
 * Binds the eight view fields of PremiumRatePop from an inflated layout and clears them again.
 * bind looks up each id with findRequiredView, then castView assigns the view to the field of the
 * same name. unbind nulls the same fields. PremiumRatePop calls ButterKnife.bind(this,
 * contentView) in its constructor, before setData touches any of these fields.
 */
package cn.elvenia.secondhandcar.commonui;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class PremiumRatePop$$ViewBinder<T extends PremiumRatePop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup, and each cast is assigned straight into the
    // target. The description string is the field name that ButterKnife reports when an id is
    // missing from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.img_car, "field 'imgCar'");
    target.imgCar = finder.castView(view, R.id.img_car, "field 'imgCar'");
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
    view = finder.findRequiredView(source, R.id.tv_car, "field 'tvCar'");
    target.tvCar = finder.castView(view, R.id.tv_car, "field 'tvCar'");
    view = finder.findRequiredView(source, R.id.tv_car_state, "field 'tvCarState'");
    target.tvCarState = finder.castView(view, R.id.tv_car_state, "field 'tvCarState'");
    view = finder.findRequiredView(source, R.id.tv_chart_title, "field 'tvChartTitle'");
    target.tvChartTitle = finder.castView(view, R.id.tv_chart_title, "field 'tvChartTitle'");
    view = finder.findRequiredView(source, R.id.barChart, "field 'barChart'");
    target.barChart = finder.castView(view, R.id.barChart, "field 'barChart'");
    view = finder.findRequiredView(source, R.id.ll_stop_sale, "field 'llStopSale'");
    target.llStopSale = finder.castView(view, R.id.ll_stop_sale, "field 'llStopSale'");
    view = finder.findRequiredView(source, R.id.tv_rele_car, "field 'tvReleCar'");
    target.tvReleCar = finder.castView(view, R.id.tv_rele_car, "field 'tvReleCar'");
  }

  @Override
  public void unbind(T target) {
    // Once this runs, every bound field is null, so any later setData or chart call on the same
    // popup would fail on these references.
    target.imgCar = null;
    target.imgClose = null;
    target.tvCar = null;
    target.tvCarState = null;
    target.tvChartTitle = null;
    target.barChart = null;
    target.llStopSale = null;
    target.tvReleCar = null;
  }
}
