/*
 * Looks up each required view by id in the source, casts it to the type of its field and assigns
 * it to the matching field of a CommentReplyDetailActivity. It then routes clicks on the send
 * button through a debouncing listener to onViewClicked. unbind sets the seven view fields back to
 * null so the activity stops referencing them. The send button has no field, so unbind leaves its
 * listener on the view.
 */
package cn.elvenia.secondhandcar.Activities.generalmessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.secondhandcar.widge.LinearLayoutListener;
import cn.elvenia.ustcar.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CommentReplyDetailActivity$$ViewBinder<T extends CommentReplyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so every id listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mPtrLayout'");
    target.mPtrLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.refresh_layout, "field 'mPtrLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack'");
    target.navBack = view;
    view = finder.findRequiredView(source, R.id.reply_num, "field 'reply_num'");
    target.reply_num = (TextView) finder.castView(view, R.id.reply_num, "field 'reply_num'");
    view = finder.findRequiredView(source, R.id.input_comment, "field 'inputComment'");
    target.inputComment = (EditText) finder.castView(view, R.id.input_comment, "field 'inputComment'");
    view = finder.findRequiredView(source, R.id.add_comment, "field 'addComment'");
    target.addComment = view;
    view = finder.findRequiredView(source, R.id.listener_layout, "field 'listenerLayout'");
    target.listenerLayout = (LinearLayoutListener) finder.castView(view, R.id.listener_layout, "field 'listenerLayout'");
    view = finder.findRequiredView(source, R.id.send_comment, "method 'onViewClicked'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // which keeps one tap from starting two sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mPtrLayout = null;
    target.mRecyclerView = null;
    target.navBack = null;
    target.reply_num = null;
    target.inputComment = null;
    target.addComment = null;
    target.listenerLayout = null;
  }
}
