/*
 * Connects the views of the down-payment filter popup to its fields and click handlers. bind looks
 * up each required view in the inflated source, casts it and stores it on the target. For the six
 * preset chips and the confirm button, it also attaches a debounced listener that forwards to
 * onViewClicked or onConfirmClick. unbind clears the same eight fields. The popup calls bind while
 * building its content, so every field is set before the popup reads any of them.
 */
package cn.elvenia.secondhandcar.commonui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class DownPayFliterPop$$ViewBinder<T extends cn.elvenia.secondhandcar.commonui.DownPayFliterPop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each id bound
    // here must exist in the layout the popup inflates.
    view = finder.findRequiredView(source, R.id.tv_down_1, "field 'tvDown1' and method 'onViewClicked'");
    target.tvDown1 = finder.castView(view, R.id.tv_down_1, "field 'tvDown1'");
    // DebouncingOnClickListener collapses rapid repeat taps, so a double tap does not run the
    // handler twice. All six chips share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_down_2, "field 'tvDown2' and method 'onViewClicked'");
    target.tvDown2 = finder.castView(view, R.id.tv_down_2, "field 'tvDown2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_down_3, "field 'tvDown3' and method 'onViewClicked'");
    target.tvDown3 = finder.castView(view, R.id.tv_down_3, "field 'tvDown3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_down_4, "field 'tvDown4' and method 'onViewClicked'");
    target.tvDown4 = finder.castView(view, R.id.tv_down_4, "field 'tvDown4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_down_5, "field 'tvDown5' and method 'onViewClicked'");
    target.tvDown5 = finder.castView(view, R.id.tv_down_5, "field 'tvDown5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_down_6, "field 'tvDown6' and method 'onViewClicked'");
    target.tvDown6 = finder.castView(view, R.id.tv_down_6, "field 'tvDown6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The range bar gets only a field here; the popup attaches its change listener itself after
    // binding.
    view = finder.findRequiredView(source, R.id.rangebar_down_pay, "field 'rangebarDownPay'");
    target.rangebarDownPay = finder.castView(view, R.id.rangebar_down_pay, "field 'rangebarDownPay'");
    // The confirm button is the only view routed to onConfirmClick, which hands the stored values
    // to the popup's listener.
    view = finder.findRequiredView(source, R.id.btn_down_pay, "field 'btnDownPay' and method 'onConfirmClick'");
    target.btnDownPay = finder.castView(view, R.id.btn_down_pay, "field 'btnDownPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; unbind does not detach the click listeners set in
    // bind.
    target.tvDown1 = null;
    target.tvDown2 = null;
    target.tvDown3 = null;
    target.tvDown4 = null;
    target.tvDown5 = null;
    target.tvDown6 = null;
    target.rangebarDownPay = null;
    target.btnDownPay = null;
  }
}
