/*
 * Connects a MayiInquiryFragment to its layout. bind looks up each required view by id, stores six
 * of them in the fragment's fields, and attaches debounced click listeners that forward to the
 * fragment's handler methods. unbind clears those six fields again. The quoted description passed
 * with each lookup names the field or method that needed the id, for the error raised when the
 * view is absent.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class MayiInquiryFragment$$ViewBinder<T extends MayiInquiryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bargin_price, "field 'barginPrice'");
    target.barginPrice = finder.castView(view, R.id.bargin_price, "field 'barginPrice'");
    view = finder.findRequiredView(source, R.id.input_count, "field 'inputCount'");
    target.inputCount = finder.castView(view, R.id.input_count, "field 'inputCount'");
    view = finder.findRequiredView(source, R.id.bargin_engine, "field 'barginEngine'");
    target.barginEngine = finder.castView(view, R.id.bargin_engine, "field 'barginEngine'");
    view = finder.findRequiredView(source, R.id.button_confirm, "field 'buttonConfirm' and method 'confirmClick'");
    target.buttonConfirm = finder.castView(view, R.id.button_confirm, "field 'buttonConfirm'");
    // DebouncingOnClickListener ignores further clicks until the first has been handled, so a
    // rapid double tap calls confirmClick only once and submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirmClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_vin_take_photo, "field 'imgVinTakePhoto' and method 'vinClick'");
    target.imgVinTakePhoto = finder.castView(view, R.id.img_vin_take_photo, "field 'imgVinTakePhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.vinClick(p0);
      }
    });
    // get_subsidy_hint is both a field and a click target; it shares historyClick with the
    // histories view below.
    view = finder.findRequiredView(source, R.id.get_subsidy_hint, "field 'getSubsidyHint' and method 'historyClick'");
    target.getSubsidyHint = finder.castView(view, R.id.get_subsidy_hint, "field 'getSubsidyHint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.historyClick(p0);
      }
    });
    // histories has no field on the fragment, so only its listener is bound and there is nothing
    // for unbind to clear.
    view = finder.findRequiredView(source, R.id.histories, "method 'historyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.historyClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.snapped_up_immediately, "method 'snappedUpImmediately'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.snappedUpImmediately(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.example_look, "method 'exampleLookClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exampleLookClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.can_inquire, "method 'canInquireClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.canInquireClick(p0);
      }
    });
  }

  /**
   * Nulls only the six view fields set in bind. The listeners attached in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.barginPrice = null;
    target.inputCount = null;
    target.barginEngine = null;
    target.buttonConfirm = null;
    target.imgVinTakePhoto = null;
    target.getSubsidyHint = null;
  }
}
