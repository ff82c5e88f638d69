/*
 * Binds the invitation screen's views into the activity's fields and wires three of them to click
 * handlers. Each view is looked up in the source by id, and the lookup fails if the id is missing;
 * the description string names the field or method in that failure. The view is then cast into the
 * matching field. The nav_back, ll_invitation_rule and tv_share views also get debounced listeners
 * that call backClick, showPopClick and shareClick. unbind nulls all ten fields set here, so the
 * activity no longer holds the view tree.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class InvitationGiftActivity$$ViewBinder<T extends InvitationGiftActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is kept in a local so one lookup serves both the field assignment and the click
    // listener.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'backClick'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double tap
    // does not run backClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // The clicked view is passed straight through because backClick takes a plain View.
        target.backClick(p0);
      }
    });
    target.tvToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.imgRight = finder.castView(finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
    target.tvMyInvitation = finder.castView(finder.findRequiredView(source, R.id.tv_my_invitation, "field 'tvMyInvitation'"), R.id.tv_my_invitation, "field 'tvMyInvitation'");
    view = finder.findRequiredView(source, R.id.ll_invitation_rule, "field 'llInvitationRule' and method 'showPopClick'");
    target.llInvitationRule = finder.castView(view, R.id.ll_invitation_rule, "field 'llInvitationRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.showPopClick(p0);
      }
    });
    target.tvPeopleNum = finder.castView(finder.findRequiredView(source, R.id.tv_people_num, "field 'tvPeopleNum'"), R.id.tv_people_num, "field 'tvPeopleNum'");
    target.tvConponNum = finder.castView(finder.findRequiredView(source, R.id.tv_conpon_num, "field 'tvConponNum'"), R.id.tv_conpon_num, "field 'tvConponNum'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'shareClick'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.shareClick(p0);
      }
    });
    target.llBottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the click listeners stay on the views.
    target.navBack = null;
    target.tvToolbarTitle = null;
    target.tvRight = null;
    target.imgRight = null;
    target.tvMyInvitation = null;
    target.llInvitationRule = null;
    target.tvPeopleNum = null;
    target.tvConponNum = null;
    target.tvShare = null;
    target.llBottom = null;
  }
}
