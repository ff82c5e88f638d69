/*
 * Binds the cancel and confirm texts and the three wheel pickers of DateWheelSelectPop from its
 * inflated layout into the popup's fields. Each id is looked up as a required view and cast to the
 * field's type. The two text views also get a click listener that passes the clicked view to
 * onViewClicked, which then branches on the view's id. unbind nulls the five fields but leaves the
 * click listeners on the views.
 */
package cn.elvenia.secondhandcar.commonui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

import com.aigestudio.wheelpicker.WheelPicker;

public class DateWheelSelectPop$$ViewBinder<T extends DateWheelSelectPop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap on confirm
    // does not report a date twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.wheel_left, "field 'wheelLeft'");
    target.wheelLeft = finder.castView(view, R.id.wheel_left, "field 'wheelLeft'");
    view = finder.findRequiredView(source, R.id.wheel_center, "field 'wheelCenter'");
    target.wheelCenter = finder.castView(view, R.id.wheel_center, "field 'wheelCenter'");
    view = finder.findRequiredView(source, R.id.wheel_right, "field 'wheelRight'");
    target.wheelRight = finder.castView(view, R.id.wheel_right, "field 'wheelRight'");
  }

  /**
   * Only the fields are cleared; the views keep their listeners, which still hold the target.
   */
  @Override public void unbind(T target) {
    target.tvCancel = null;
    target.tvConfirm = null;
    target.wheelLeft = null;
    target.wheelCenter = null;
    target.wheelRight = null;
  }
}
