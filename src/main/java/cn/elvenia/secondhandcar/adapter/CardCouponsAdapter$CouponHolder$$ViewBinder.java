/*
 * Fills a CardCouponsAdapter.CouponHolder from one coupon row: bind looks up eight required views
 * by id in source, and unbind sets the same eight fields back to null.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class CardCouponsAdapter$CouponHolder$$ViewBinder<T extends CardCouponsAdapter.CouponHolder> implements ButterKnife.ViewBinder<T> {
	@Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The coupon_layout and money_layout views go into fields typed View, so they are stored as
    // found with no cast; the six text fields are cast to their declared type.
    view = finder.findRequiredView(source, R.id.coupon_layout, "field 'bg'");
    target.bg = view;
    view = finder.findRequiredView(source, R.id.coupon_name, "field 'couponName'");
    target.couponName = finder.castView(view, R.id.coupon_name, "field 'couponName'");
    view = finder.findRequiredView(source, R.id.valid_time, "field 'validTime'");
    target.validTime = finder.castView(view, R.id.valid_time, "field 'validTime'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.use, "field 'use'");
    target.use = finder.castView(view, R.id.use, "field 'use'");
    view = finder.findRequiredView(source, R.id.money_layout, "field 'moneyLayout'");
    target.moneyLayout = view;
    view = finder.findRequiredView(source, R.id.money_unit, "field 'moneyUnit'");
    target.moneyUnit = finder.castView(view, R.id.money_unit, "field 'moneyUnit'");
  }

  /**
   * Releases the row's views so the holder keeps no references once unbound.
   */
  @Override
  public void unbind(T target) {
    target.bg = null;
    target.couponName = null;
    target.validTime = null;
    target.desc = null;
    target.money = null;
    target.use = null;
    target.moneyLayout = null;
    target.moneyUnit = null;
  }
}
