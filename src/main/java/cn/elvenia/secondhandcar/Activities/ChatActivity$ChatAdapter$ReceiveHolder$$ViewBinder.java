/*
 * Binds a received-message row's avatar, text and sender-name views to ReceiveHolder's fields by
 * ID when the holder's constructor calls ButterKnife.bind. Each lookup is required, so
 * item_chat_receive must contain all three IDs; unbind nulls them.
 */
package cn.elvenia.secondhandcar.Activities;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

public class ChatActivity$ChatAdapter$ReceiveHolder$$ViewBinder<T extends ChatActivity.ChatAdapter.ReceiveHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.sdvIcon = finder.castView(finder.findRequiredView(source, R.id.sdv_icon, "field 'sdvIcon'"), R.id.sdv_icon, "field 'sdvIcon'");
    target.tvChatContent = finder.castView(finder.findRequiredView(source, R.id.tv_chat_content, "field 'tvChatContent'"), R.id.tv_chat_content, "field 'tvChatContent'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.sdvIcon = null;
    target.tvChatContent = null;
    target.tvName = null;
  }
}
