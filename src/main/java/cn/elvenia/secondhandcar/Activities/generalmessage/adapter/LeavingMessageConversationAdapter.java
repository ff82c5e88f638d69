/*
 * Shows a two-sided message conversation in which each item is one of three row kinds: a time
 * divider, a bubble on the left or a bubble on the right. The constructor registers one layout per
 * type code, and convert fills bubbles with avatar and content and dividers with their time tag.
 * Avatar taps go to the optional listener with the sender's uid.
 */
package cn.elvenia.secondhandcar.Activities.generalmessage.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.MyLeavingMessageInfo;
import cn.elvenia.ustcar.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LeavingMessageConversationAdapter extends BaseMultiItemQuickAdapter<MyLeavingMessageInfo.Item, BaseViewHolder> {
    public interface OnAllClickListener {
        void onItemUserInfo(int position, String uid);
    }

    private OnAllClickListener onAllClickListener;

    public void setOnAllClickListener(OnAllClickListener onAllClickListener) {
        this.onAllClickListener = onAllClickListener;
    }

    public LeavingMessageConversationAdapter() {
        // Starts with no data; items are supplied later through the base adapter.
        super(null);
        // 0: timeline, 1: left bubble, 2: right bubble
        addItemType(0, R.layout.item_leaving_message_conversation_timeline);
        addItemType(1, R.layout.item_leaving_message_conversation_left);
        addItemType(2, R.layout.item_leaving_message_conversation_right);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @Nullable MyLeavingMessageInfo.Item item) {
        if (item == null)
            return;

        // Both bubble layouts must contain head and content ids; every other type, including 0, is
        // bound as a timeline and needs a timeline id.
        if (1 == helper.getItemViewType() || 2 == helper.getItemViewType()) {
            SimpleDraweeView head = helper.getView(R.id.head);
            FrescoUtil.displayImg(head, Uri.parse(TextUtils.isEmpty(item.getFromHeadUrl()) ? "" : item.getFromHeadUrl()), Tools.dip2px(head.getContext(), 40), Tools.dip2px(head.getContext(), 40));

            helper.setText(R.id.content, item.getContent());

            head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onAllClickListener != null) {
                        // The uid is passed exactly as the item holds it, and the position is read
                        // at tap time.
                        onAllClickListener.onItemUserInfo(helper.getAdapterPosition(), item.getFromUid());
                    }
                }
            });
        } else {
            helper.setText(R.id.timeline, item.getSetTimeTag());
        }

    }
}
