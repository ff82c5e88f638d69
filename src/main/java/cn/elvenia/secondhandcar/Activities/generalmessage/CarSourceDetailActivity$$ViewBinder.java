/*
 * Binds the activity's annotated view fields and click handlers from a view tree. bind looks up
 * each id through the finder, casts it where the field type needs it, and stores it on the target.
 * unbind sets those same fields back to null. The call-phone view and the send-comment view both
 * send taps to the target's single onViewClicked, which tells them apart by view id. bind has to
 * run before the activity reads any of these fields.
 */
package cn.elvenia.secondhandcar.Activities.generalmessage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class CarSourceDetailActivity$$ViewBinder<T extends CarSourceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView with a description of the field. If the id is missing from
    // the layout, the failure names that field at bind time instead of surfacing later.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mPtrLayout'");
    target.mPtrLayout = finder.castView(view, R.id.refresh_layout, "field 'mPtrLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack'");
    // navBack, titleInfo and addComment are declared as plain View, so they are assigned without a
    // cast.
    target.navBack = view;
    view = finder.findRequiredView(source, R.id.title_info, "field 'titleInfo'");
    target.titleInfo = view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.call_phone, "field 'callPhone' and method 'onViewClicked'");
    target.callPhone = finder.castView(view, R.id.call_phone, "field 'callPhone'");
    // The debouncing listener ignores rapid repeat taps before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.input_comment, "field 'inputComment'");
    target.inputComment = finder.castView(view, R.id.input_comment, "field 'inputComment'");
    view = finder.findRequiredView(source, R.id.add_comment, "field 'addComment'");
    target.addComment = view;
    view = finder.findRequiredView(source, R.id.listener_layout, "field 'listenerLayout'");
    target.listenerLayout = finder.castView(view, R.id.listener_layout, "field 'listenerLayout'");
    // send_comment has no field; only its click listener is attached, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.send_comment, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the fields that bind assigned. The click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mPtrLayout = null;
    target.mRecyclerView = null;
    target.navBack = null;
    target.titleInfo = null;
    target.head = null;
    target.nickname = null;
    target.address = null;
    target.time = null;
    target.callPhone = null;
    target.inputComment = null;
    target.addComment = null;
    target.listenerLayout = null;
  }
}
