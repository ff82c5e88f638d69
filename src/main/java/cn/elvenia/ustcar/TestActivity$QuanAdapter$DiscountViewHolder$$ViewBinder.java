/*
 * Binds the two amount labels and the item container of a recharge-plan row holder by resource id,
 * failing with the quoted field name when a view is missing. unbind clears the three fields, so
 * the holder drops its view references.
 */
package cn.elvenia.ustcar;

import android.view.View;

import butterknife.ButterKnife;

public class TestActivity$QuanAdapter$DiscountViewHolder$$ViewBinder<T extends TestActivity.QuanAdapter.DiscountViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_recharge_amount, "field 'tvRechargeAmount'");
    target.tvRechargeAmount = finder.castView(view, R.id.tv_recharge_amount, "field 'tvRechargeAmount'");
    view = finder.findRequiredView(source, R.id.tv_give_amount, "field 'tvGiveAmount'");
    target.tvGiveAmount = finder.castView(view, R.id.tv_give_amount, "field 'tvGiveAmount'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
  }

  @Override public void unbind(T target) {
    target.tvRechargeAmount = null;
    target.tvGiveAmount = null;
    target.llItem = null;
  }
}
