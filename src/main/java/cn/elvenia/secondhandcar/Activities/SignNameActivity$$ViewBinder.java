/*
 * Wires the views of SignNameActivity's layout into its fields and sends clicks on four of them to
 * its onViewClicked handler. bind looks up each view by id inside the given source, casts it to
 * the field's type and stores it on the target. unbind clears those same seven fields so the
 * activity no longer holds the views.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class SignNameActivity$$ViewBinder<T extends cn.elvenia.secondhandcar.Activities.SignNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming this field and method if the layout lacks the
    // id, so a renamed or removed view fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    // ButterKnife's debouncing listener drops further clicks until the next main-thread frame, so
    // a quick double tap calls onViewClicked once. The same pattern repeats for the three buttons
    // below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'"), R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.signaturePad = finder.castView(finder.findRequiredView(source, R.id.signature_pad, "field 'signaturePad'"), R.id.signature_pad, "field 'signaturePad'");
    view = finder.findRequiredView(source, R.id.btn_exit_sign, "field 'btnExitSign' and method 'onViewClicked'");
    target.btnExitSign = finder.castView(view, R.id.btn_exit_sign, "field 'btnExitSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_again_sign, "field 'btnAgainSign' and method 'onViewClicked'");
    target.btnAgainSign = finder.castView(view, R.id.btn_again_sign, "field 'btnAgainSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm_sign, "field 'btnConfirmSign' and method 'onViewClicked'");
    target.btnConfirmSign = finder.castView(view, R.id.btn_confirm_sign, "field 'btnConfirmSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottomBar = finder.castView(finder.findRequiredView(source, R.id.rl_bottom_bar, "field 'rlBottomBar'"), R.id.rl_bottom_bar, "field 'rlBottomBar'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.navBack = null;
    target.tvToolbarTitle = null;
    target.signaturePad = null;
    target.btnExitSign = null;
    target.btnAgainSign = null;
    target.btnConfirmSign = null;
    target.rlBottomBar = null;
  }
}
