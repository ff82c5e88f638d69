/*
 * Connects NewLoginActivity's four view fields to views looked up by id in the given source, and
 * sends taps on the close image and the right-hand title text to the activity's onViewClicked.
 * bind must run before those fields are used, and unbind clears them again.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class NewLoginActivity$$ViewBinder<T extends NewLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, so ButterKnife's error for a missing
    // required view says what could not be bound.
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content_frame, "field 'contentFrame'");
    target.contentFrame = finder.castView(view, R.id.content_frame, "field 'contentFrame'");
    view = finder.findRequiredView(source, R.id.status_bar_fill, "field 'statusBarFill'");
    // statusBarFill is declared as a plain View, so it is stored without a cast.
    target.statusBarFill = view;
  }

  @Override public void unbind(T target) {
    target.imgClose = null;
    target.tvTitleRight = null;
    target.contentFrame = null;
    target.statusBarFill = null;
  }
}
