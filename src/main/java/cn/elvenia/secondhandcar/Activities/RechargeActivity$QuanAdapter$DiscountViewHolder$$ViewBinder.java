/*
 * Binds the three views of one recharge-plan grid cell into a DiscountViewHolder: the amount
 * label, the description label and the clickable container. findRequiredView fails if an id is
 * missing from the item layout. The holder's constructor triggers this binding through
 * ButterKnife.bind, and unbind sets the three fields back to null.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class RechargeActivity$QuanAdapter$DiscountViewHolder$$ViewBinder<T extends RechargeActivity.QuanAdapter.DiscountViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
