/*
 * Attaches RecommendDealerActivity's search field and clear icon to the layout and routes clicks:
 * the clear icon calls the no-argument onViewClicked, and iv_back calls backOnClick with the
 * clicked view. unbind nulls just the two stored fields.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class RecommendDealerActivity$$ViewBinder<T extends RecommendDealerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onViewClicked'");
    target.ivClearSearch = finder.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // iv_back is only given a listener and is not stored in a field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'backOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backOnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.editSearch = null;
    target.ivClearSearch = null;
  }
}
