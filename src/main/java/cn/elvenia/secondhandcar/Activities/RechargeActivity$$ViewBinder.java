/*
 * Binds RechargeActivity's view fields to the views in its layout by resource id and connects two
 * click handlers. bind looks up each id through the supplied finder, converts the view to the
 * field's type and stores it on the target. It also attaches debouncing click listeners that
 * forward taps on the back icon to backOnClick and taps on the confirm button to rechargeOnclick.
 * bind must run before the activity reads any of these fields. unbind sets every field that bind
 * assigned back to null, so the activity no longer holds references to the views.
 */
package cn.elvenia.secondhandcar.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the layout, and the description string names the
    // field and the method in the error message. The same found view is used for both the field
    // and the click listener.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'backOnClick'");
    // castView converts the plain View to the field's declared type, here ImageView. The id and
    // description are passed again for the error message if the cast fails.
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    // The listener is a DebouncingOnClickListener, so rapid repeated taps are collapsed before
    // they reach the target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.edit_amount, "field 'editAmount'");
    target.editAmount = finder.castView(view, R.id.edit_amount, "field 'editAmount'");
    view = finder.findRequiredView(source, R.id.rc_youhui, "field 'rcYouhui'");
    target.rcYouhui = finder.castView(view, R.id.rc_youhui, "field 'rcYouhui'");
    view = finder.findRequiredView(source, R.id.img_alipay, "field 'imgAlipay'");
    target.imgAlipay = finder.castView(view, R.id.img_alipay, "field 'imgAlipay'");
    view = finder.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay'");
    target.tvAlipay = finder.castView(view, R.id.tv_alipay, "field 'tvAlipay'");
    view = finder.findRequiredView(source, R.id.cb_alipay, "field 'cbAlipay'");
    target.cbAlipay = finder.castView(view, R.id.cb_alipay, "field 'cbAlipay'");
    view = finder.findRequiredView(source, R.id.img_wechat, "field 'imgWechat'");
    target.imgWechat = finder.castView(view, R.id.img_wechat, "field 'imgWechat'");
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat'");
    target.tvWechat = finder.castView(view, R.id.tv_wechat, "field 'tvWechat'");
    view = finder.findRequiredView(source, R.id.cb_wechat, "field 'cbWechat'");
    target.cbWechat = finder.castView(view, R.id.cb_wechat, "field 'cbWechat'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'rechargeOnclick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // Confirm taps go through the same debouncing wrapper, which keeps a double tap from sending
    // two recharge requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rechargeOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay'");
    target.rlAlipay = finder.castView(view, R.id.rl_alipay, "field 'rlAlipay'");
    view = finder.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat'");
    target.rlWechat = finder.castView(view, R.id.rl_wechat, "field 'rlWechat'");
    view = finder.findRequiredView(source, R.id.discount_coupon, "field 'discountCoupon'");
    // The field is declared as a plain View, so no cast is needed and the found view is stored
    // directly.
    target.discountCoupon = view;
    view = finder.findRequiredView(source, R.id.discount_coupon_desc, "field 'discountCouponDesc'");
    target.discountCouponDesc = finder.castView(view, R.id.discount_coupon_desc, "field 'discountCouponDesc'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    // content is the container that refreshData shows or hides as a whole while data loads.
    target.content = view;
  }

  /**
   * Clears every field assigned in bind. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.navBack = null;
    target.tvToolbarTitle = null;
    target.tvRight = null;
    target.imgRight = null;
    target.editAmount = null;
    target.rcYouhui = null;
    target.imgAlipay = null;
    target.tvAlipay = null;
    target.cbAlipay = null;
    target.imgWechat = null;
    target.tvWechat = null;
    target.cbWechat = null;
    target.btnConfirm = null;
    target.rlAlipay = null;
    target.rlWechat = null;
    target.discountCoupon = null;
    target.discountCouponDesc = null;
    target.progressBar = null;
    target.reload = null;
    target.content = null;
  }
}
