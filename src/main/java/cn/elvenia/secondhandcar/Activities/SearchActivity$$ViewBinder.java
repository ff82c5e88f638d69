/*
 * Connects SearchActivity's view fields to the views in its layout and sends clicks to its
 * handler. bind looks up each id in source and casts it into the matching field on target. It also
 * attaches a DebouncingOnClickListener to the clear-search, cancel and history-delete views, each
 * calling target.onViewClicked. unbind sets all nine fields back to null so the target stops
 * holding the views.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

import com.wefika.flowlayout.FlowLayout;

public class SearchActivity$$ViewBinder<T extends cn.elvenia.secondhandcar.Activities.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each of these
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onViewClicked'");
    target.ivClearSearch = finder.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'");
    // The debouncing listener ignores a click that comes right after another, so rapid taps do not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_history_delete, "field 'llHistoryDelete' and method 'onViewClicked'");
    target.llHistoryDelete = finder.castView(view, R.id.ll_history_delete, "field 'llHistoryDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flow_history, "field 'flowHistory'");
    target.flowHistory = finder.castView(view, R.id.flow_history, "field 'flowHistory'");
    view = finder.findRequiredView(source, R.id.ll_history, "field 'llHistory'");
    target.llHistory = finder.castView(view, R.id.ll_history, "field 'llHistory'");
    view = finder.findRequiredView(source, R.id.flow_hot, "field 'flowHot'");
    target.flowHot = finder.castView(view, R.id.flow_hot, "field 'flowHot'");
    view = finder.findRequiredView(source, R.id.ll_hot, "field 'llHot'");
    target.llHot = finder.castView(view, R.id.ll_hot, "field 'llHot'");
  }

  @Override
  public void unbind(T target) {
    // The fields cleared here are the same set that bind fills, so a new view field needs a line
    // in both methods.
    target.ivLeft = null;
    target.editSearch = null;
    target.ivClearSearch = null;
    target.tvCancel = null;
    target.llHistoryDelete = null;
    target.flowHistory = null;
    target.llHistory = null;
    target.flowHot = null;
    target.llHot = null;
  }
}
