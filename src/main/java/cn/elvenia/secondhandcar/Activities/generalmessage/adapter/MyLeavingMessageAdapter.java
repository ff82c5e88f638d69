/*
 * Lists messages, one row per item with the sender's avatar, nickname, time tag, content and an
 * unread marker; tapping a row passes its current position and item to the optional listener.
 */
package cn.elvenia.secondhandcar.Activities.generalmessage.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.MyLeavingMessageInfo;
import cn.elvenia.ustcar.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MyLeavingMessageAdapter extends BaseQuickAdapter<MyLeavingMessageInfo.Item, BaseViewHolder> {
    public interface OnAllClickListener {
        void onItemClick(int position, MyLeavingMessageInfo.Item item);
    }

    private OnAllClickListener onAllClickListener;

    public void setOnAllClickListener(OnAllClickListener onAllClickListener) {
        this.onAllClickListener = onAllClickListener;
    }

    public MyLeavingMessageAdapter() {
        super(R.layout.item_my_leaving_message);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @Nullable MyLeavingMessageInfo.Item item) {
        if (item == null)
            return;

        final SimpleDraweeView head = helper.getView(R.id.head);
        // An empty or null avatar URL becomes "" so Uri.parse never gets null; the image is
        // requested at Tools.dip2px(…, 40) for both width and height.
        FrescoUtil.displayImg(head, Uri.parse(TextUtils.isEmpty(item.getFromHeadUrl()) ? "" : item.getFromHeadUrl()), Tools.dip2px(head.getContext(), 40), Tools.dip2px(head.getContext(), 40));
        helper.setText(R.id.nickname, item.getFromNickName());
        // The time shown is the item's set time tag, not the use time that the comment lists show.
        helper.setText(R.id.time, item.getSetTimeTag());

        helper.setText(R.id.content, item.getContent());
        // The unread marker shows only for readFlag 0.
        helper.setVisible(R.id.has_un_read, item.getReadFlag() == 0);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener set, taps are ignored.
                if (onAllClickListener != null) {
                    onAllClickListener.onItemClick(helper.getAdapterPosition(), item);
                }
            }
        });
    }
}
