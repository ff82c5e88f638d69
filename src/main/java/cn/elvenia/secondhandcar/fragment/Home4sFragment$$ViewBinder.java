/*
 * Wires the VIN query fragment's views to its fields and click handlers. bind finds each view by
 * resource id in the given source and casts it into the matching field of the target. It also
 * attaches debounced click listeners that call the fragment's handler methods. unbind clears those
 * fields again. ButterKnife.bind in Home4sFragment.onCreateView triggers bind, and
 * ButterKnife.unbind in onDestroyView triggers unbind, so the fields are set only between those
 * two calls.
 */
package cn.elvenia.secondhandcar.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class Home4sFragment$$ViewBinder<T extends Home4sFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field or method in that failure message.
    view = finder.findRequiredView(source, R.id.bargin_price, "field 'barginPrice'");
    target.barginPrice = finder.castView(view, R.id.bargin_price, "field 'barginPrice'");
    view = finder.findRequiredView(source, R.id.input_count, "field 'inputCount'");
    target.inputCount = finder.castView(view, R.id.input_count, "field 'inputCount'");
    view = finder.findRequiredView(source, R.id.img_vin_take_photo, "field 'imgVinTakePhoto' and method 'vinClick'");
    target.imgVinTakePhoto = finder.castView(view, R.id.img_vin_take_photo, "field 'imgVinTakePhoto'");
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap reaches vinClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.vinClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bargin_engine, "field 'barginEngine'");
    target.barginEngine = finder.castView(view, R.id.bargin_engine, "field 'barginEngine'");
    view = finder.findRequiredView(source, R.id.button_confirm, "field 'buttonConfirm' and method 'confirmClick'");
    target.buttonConfirm = finder.castView(view, R.id.button_confirm, "field 'buttonConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirmClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_home_query_1, "field 'llHomeQuery1'");
    target.llHomeQuery1 = finder.castView(view, R.id.ll_home_query_1, "field 'llHomeQuery1'");
    // example_look and can_inquire get only a click handler and no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.example_look, "method 'exampleLook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exampleLook(p0);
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
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.barginPrice = null;
    target.inputCount = null;
    target.imgVinTakePhoto = null;
    target.barginEngine = null;
    target.buttonConfirm = null;
    target.llHomeQuery1 = null;
  }
}
