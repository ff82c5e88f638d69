/*
 * Wires the payment screen's views into a NewPayActivity. bind looks up each required view by
 * resource id in the source, casts it into the matching field, and sends clicks on the back arrow
 * and the confirm button to the activity's onViewClicked. unbind clears the same seven fields so
 * the activity stops holding the views.
 */
package cn.elvenia.secondhandcar.Activities.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class NewPayActivity$$ViewBinder<T extends NewPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click listener, so the view is kept in a local
    // rather than being found twice.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    // The debouncing listener drops taps that arrive in quick succession, so a double tap on back
    // or confirm reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single expression, and a missing id
    // fails here with the quoted field name in the message.
    target.tvToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.imgAlipay = finder.castView(finder.findRequiredView(source, R.id.img_alipay, "field 'imgAlipay'"), R.id.img_alipay, "field 'imgAlipay'");
    target.tvPayAmount = finder.castView(finder.findRequiredView(source, R.id.tv_pay_amount, "field 'tvPayAmount'"), R.id.tv_pay_amount, "field 'tvPayAmount'");
    target.imgReceiver = finder.castView(finder.findRequiredView(source, R.id.img_receiver, "field 'imgReceiver'"), R.id.img_receiver, "field 'imgReceiver'");
    target.tvReceiverName = finder.castView(finder.findRequiredView(source, R.id.tv_receiver_name, "field 'tvReceiverName'"), R.id.tv_receiver_name, "field 'tvReceiverName'");
    view = finder.findRequiredView(source, R.id.pay_confirm, "field 'payConfirm' and method 'onViewClicked'");
    target.payConfirm = finder.castView(view, R.id.pay_confirm, "field 'payConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, so the views can be released after unbinding.
    target.navBack = null;
    target.tvToolbarTitle = null;
    target.imgAlipay = null;
    target.tvPayAmount = null;
    target.imgReceiver = null;
    target.tvReceiverName = null;
    target.payConfirm = null;
  }
}
