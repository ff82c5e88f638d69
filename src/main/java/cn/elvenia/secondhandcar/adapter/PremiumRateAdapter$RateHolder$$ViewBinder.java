/*
 * Looks up each view a RateHolder needs in the row layout by its resource id, casts it to the
 * field's declared type and stores it on the holder. unbind clears the same five fields again. The
 * quoted field names describe the view in question when it cannot be found or cast.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class PremiumRateAdapter$RateHolder$$ViewBinder<T extends PremiumRateAdapter.RateHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row's root view. Every lookup is required, so item_premium_rate must contain all
   * five ids or binding fails at the first one missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_tip, "field 'imgTip'");
    target.imgTip = finder.castView(view, R.id.img_tip, "field 'imgTip'");
    view = finder.findRequiredView(source, R.id.tv_car, "field 'tvCar'");
    target.tvCar = finder.castView(view, R.id.tv_car, "field 'tvCar'");
    view = finder.findRequiredView(source, R.id.img_car, "field 'imgCar'");
    target.imgCar = finder.castView(view, R.id.img_car, "field 'imgCar'");
    view = finder.findRequiredView(source, R.id.tv_tip_num, "field 'tvTipNum'");
    target.tvTipNum = finder.castView(view, R.id.tv_tip_num, "field 'tvTipNum'");
    view = finder.findRequiredView(source, R.id.ll_contain_detail, "field 'llContainDetail'");
    target.llContainDetail = finder.castView(view, R.id.ll_contain_detail, "field 'llContainDetail'");
  }

  /**
   * Drops the holder's view references so they are not kept after unbinding; later reads of these
   * fields see null.
   */
  @Override public void unbind(T target) {
    target.imgTip = null;
    target.tvCar = null;
    target.imgCar = null;
    target.tvTipNum = null;
    target.llContainDetail = null;
  }
}
