/*
 * Connects the views of a HistoryActivity layout to its fields and sends clicks back to it. bind
 * looks up each view by resource id with findRequiredView and casts it to the field's type with
 * castView. For the back arrow and the three tab rows, it also attaches a
 * DebouncingOnClickListener that forwards the clicked view to target.onViewClicked. unbind sets
 * the same fourteen fields back to null, so the activity no longer holds its views.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings passed to findRequiredView and castView name the field and the method.
   * ButterKnife puts them in the error it raises when a required view is missing or has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener must be attached right after
    // its view is found, before view is reassigned to the next lookup.
    View view;
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    // DebouncingOnClickListener ignores a repeated click until the current one has been handled,
    // so a quick double tap on back does not trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed through so that onViewClicked can branch on its id and tell
        // back apart from the tab rows.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.img_home_1, "field 'imgHome1'");
    target.imgHome1 = finder.castView(view, R.id.img_home_1, "field 'imgHome1'");
    view = finder.findRequiredView(source, R.id.tv_home_1, "field 'tvHome1'");
    target.tvHome1 = finder.castView(view, R.id.tv_home_1, "field 'tvHome1'");
    view = finder.findRequiredView(source, R.id.ll_1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = finder.castView(view, R.id.ll_1, "field 'll1'");
    // Each tab row shares the back arrow's handler; only the row's id decides which tab switchTabs
    // opens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_home_2, "field 'imgHome2'");
    target.imgHome2 = finder.castView(view, R.id.img_home_2, "field 'imgHome2'");
    view = finder.findRequiredView(source, R.id.tv_home_2, "field 'tvHome2'");
    target.tvHome2 = finder.castView(view, R.id.tv_home_2, "field 'tvHome2'");
    view = finder.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = finder.castView(view, R.id.ll_2, "field 'll2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_home_3, "field 'imgHome3'");
    target.imgHome3 = finder.castView(view, R.id.img_home_3, "field 'imgHome3'");
    view = finder.findRequiredView(source, R.id.tv_home_3, "field 'tvHome3'");
    target.tvHome3 = finder.castView(view, R.id.tv_home_3, "field 'tvHome3'");
    view = finder.findRequiredView(source, R.id.ll_3, "field 'll3' and method 'onViewClicked'");
    target.ll3 = finder.castView(view, R.id.ll_3, "field 'll3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content_frame, "field 'contentFrame'");
    target.contentFrame = finder.castView(view, R.id.content_frame, "field 'contentFrame'");
  }

  /**
   * Nulls every field that bind set; it does not detach the click listeners attached in bind.
   */
  @Override public void unbind(T target) {
    target.navBack = null;
    target.tvToolbarTitle = null;
    target.tvRight = null;
    target.imgRight = null;
    target.imgHome1 = null;
    target.tvHome1 = null;
    target.ll1 = null;
    target.imgHome2 = null;
    target.tvHome2 = null;
    target.ll2 = null;
    target.imgHome3 = null;
    target.tvHome3 = null;
    target.ll3 = null;
    target.contentFrame = null;
  }
}
