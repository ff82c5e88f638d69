/*
 * Binds the chat screen's nine views to ChatActivity's fields by resource ID: back icon, title,
 * message list, input-row buttons, text field, emoji pager and its container. Clicks on the back
 * icon and on the send button both go to onViewClicked, which tells them apart by view ID. Each
 * lookup is required, so a layout missing one of these IDs makes bind throw, quoting the field
 * description. unbind nulls all nine fields.
 */
package cn.elvenia.secondhandcar.Activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.elvenia.ustcar.R;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Kept in a local so the same view gets both the field assignment and the click listener.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    target.navBack = finder.castView(view, R.id.nav_back, "field 'navBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    // emotionVoice, editText and emotionButton get no listener here; ChatActivity hands them to
    // its input detector instead.
    target.emotionVoice = finder.castView(finder.findRequiredView(source, R.id.emotion_voice, "field 'emotionVoice'"), R.id.emotion_voice, "field 'emotionVoice'");
    target.editText = finder.castView(finder.findRequiredView(source, R.id.edit_text, "field 'editText'"), R.id.edit_text, "field 'editText'");
    target.emotionButton = finder.castView(finder.findRequiredView(source, R.id.emotion_button, "field 'emotionButton'"), R.id.emotion_button, "field 'emotionButton'");
    view = finder.findRequiredView(source, R.id.emotion_send, "field 'emotionSend' and method 'onViewClicked'");
    target.emotionSend = finder.castView(view, R.id.emotion_send, "field 'emotionSend'");
    // The debouncing listener ignores a repeat tap that comes too quickly; the sending flag in
    // ChatActivity also guards against a second request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    target.emotionLayout = finder.castView(finder.findRequiredView(source, R.id.emotion_layout, "field 'emotionLayout'"), R.id.emotion_layout, "field 'emotionLayout'");
  }

  @Override public void unbind(T target) {
    target.navBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.emotionVoice = null;
    target.editText = null;
    target.emotionButton = null;
    target.emotionSend = null;
    target.viewpager = null;
    target.emotionLayout = null;
  }
}
