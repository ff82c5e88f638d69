/*
 * Connects the fragment's fields and click handlers to its inflated layout. bind finds each
 * required view by id, casts it into the matching field of the target, and attaches debouncing
 * click listeners that forward to onViewClicked or exampleLook. unbind later clears the five view
 * fields, so it must follow bind for the same target.
 */
package cn.elvenia.secondhandcar.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class HomeShiBieFragment$$ViewBinder<T extends HomeShiBieFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so a
    // renamed or removed view surfaces at bind time rather than as a null field.
    view = finder.findRequiredView(source, R.id.bargin_price_2, "field 'barginPrice2'");
    target.barginPrice2 = finder.castView(view, R.id.bargin_price_2, "field 'barginPrice2'");
    view = finder.findRequiredView(source, R.id.input_count_2, "field 'inputCount2'");
    target.inputCount2 = finder.castView(view, R.id.input_count_2, "field 'inputCount2'");
    view = finder.findRequiredView(source, R.id.img_vin_take_photo_2, "field 'imgVinTakePhoto2' and method 'onViewClicked'");
    target.imgVinTakePhoto2 = finder.castView(view, R.id.img_vin_take_photo_2, "field 'imgVinTakePhoto2'");
    // The photo button and the confirm button both forward to onViewClicked, which tells them
    // apart by view id; debouncing ignores extra taps until the current click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_confirm_2, "field 'buttonConfirm2' and method 'onViewClicked'");
    target.buttonConfirm2 = finder.castView(view, R.id.button_confirm_2, "field 'buttonConfirm2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_home_query_2, "field 'llHomeQuery2'");
    target.llHomeQuery2 = finder.castView(view, R.id.ll_home_query_2, "field 'llHomeQuery2'");
    // This view only gets a listener and no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.example_look, "method 'exampleLook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exampleLook(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Dropping the references after the view hierarchy is torn down keeps the fragment from
    // holding destroyed views; later code that touches these fields has to expect null.
    target.barginPrice2 = null;
    target.inputCount2 = null;
    target.imgVinTakePhoto2 = null;
    target.buttonConfirm2 = null;
    target.llHomeQuery2 = null;
  }
}
