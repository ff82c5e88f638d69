/*
 * Connects AtYearCheckDetailActivity's view fields to its layout and clears them again. bind looks
 * up each required id in the source, casts the view to the field's type and stores it. The
 * call-service view also gets a click listener that forwards to the activity's onViewClick. unbind
 * sets the same eleven fields back to null, so the target no longer holds its views after it is
 * torn down.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class AtYearCheckDetailActivity$$ViewBinder<T extends AtYearCheckDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    // contentLayout is declared as a plain View, so this lookup needs no cast step.
    view = finder.findRequiredView(source, R.id.content, "field 'contentLayout'");
    target.contentLayout = view;
    view = finder.findRequiredView(source, R.id.order_no, "field 'orderNo'");
    target.orderNo = finder.castView(view, R.id.order_no, "field 'orderNo'");
    view = finder.findRequiredView(source, R.id.create_time, "field 'createTime'");
    target.createTime = finder.castView(view, R.id.create_time, "field 'createTime'");
    view = finder.findRequiredView(source, R.id.pay_time, "field 'payTime'");
    target.payTime = finder.castView(view, R.id.pay_time, "field 'payTime'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.order_status, "field 'orderStatus'");
    // One lookup serves both the field and the click binding, which is why the description names
    // the method as well as the field.
    view = finder.findRequiredView(source, R.id.call_service, "field 'callService' and method 'onViewClick'");
    target.callService = finder.castView(view, R.id.call_service, "field 'callService'");
    // The debouncing listener filters taps that come in quick succession before calling
    // onViewClick, so a fast double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.navBack = null;
    target.tvToolbarTitle = null;
    target.contentLayout = null;
    target.orderNo = null;
    target.createTime = null;
    target.payTime = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.orderStatus = null;
    target.callService = null;
  }
}
