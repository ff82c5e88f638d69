/*
 * Binds the search screen's list, clear-icon and input views from the given source into the
 * target's fields. It also wires two debounced click handlers, one to clearSearch and one to
 * backClick. unbind nulls the four fields again.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class V2SearchActivity$$ViewBinder<T extends V2SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rc_record_list, "field 'rcRecordList'");
    target.rcRecordList = finder.castView(view, R.id.rc_record_list, "field 'rcRecordList'");
    view = finder.findRequiredView(source, R.id.rc_association_list, "field 'rcAssociationList'");
    target.rcAssociationList = finder.castView(view, R.id.rc_association_list, "field 'rcAssociationList'");
    // The clear icon gets both a field and a click listener from this one lookup, so a missing
    // view fails here for both.
    view = finder.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'clearSearch'");
    target.ivClearSearch = finder.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearch(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
    // The cancel text is never stored in a field. Only its click handler is attached, which is why
    // unbind has nothing to reset for it.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick(p0);
      }
    });
  }

  /**
   * Only the fields are reset; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.rcRecordList = null;
    target.rcAssociationList = null;
    target.ivClearSearch = null;
    target.editSearch = null;
  }
}
