/*
 * Binds a sent-message row's text and avatar views to SendHolder's fields when its constructor
 * calls ButterKnife.bind. Both lookups are required, so item_chat_send must contain them; unlike
 * the received row, it has no name view.
 */
package cn.elvenia.secondhandcar.Activities;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class ChatActivity$ChatAdapter$SendHolder$$ViewBinder<T extends ChatActivity.ChatAdapter.SendHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tvChatContent = finder.castView(finder.findRequiredView(source, R.id.tv_chat_content, "field 'tvChatContent'"), R.id.tv_chat_content, "field 'tvChatContent'");
    target.sdvIcon = finder.castView(finder.findRequiredView(source, R.id.sdv_icon, "field 'sdvIcon'"), R.id.sdv_icon, "field 'sdvIcon'");
  }

  @Override public void unbind(T target) {
    target.tvChatContent = null;
    target.sdvIcon = null;
  }
}
