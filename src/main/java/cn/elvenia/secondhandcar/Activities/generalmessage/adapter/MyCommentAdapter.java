/*
 * Lists comments and replies addressed to the reader, each row with an avatar, a line made of the
 * sender's nickname followed by an action phrase chosen by message type, the time, the text and an
 * unread marker. A tap on a row hands its position and item to the optional listener.
 */
package cn.elvenia.secondhandcar.Activities.generalmessage.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.MyCommentInfo;
import cn.elvenia.ustcar.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MyCommentAdapter extends BaseQuickAdapter<MyCommentInfo.ItemReply, BaseViewHolder> {
    public interface OnAllClickListener {
        void onItemClick(int position, MyCommentInfo.ItemReply item);
    }

    private OnAllClickListener onAllClickListener;

    public void setOnAllClickListener(OnAllClickListener onAllClickListener) {
        this.onAllClickListener = onAllClickListener;
    }

    public MyCommentAdapter() {
        super(R.layout.item_my_comment);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @Nullable MyCommentInfo.ItemReply item) {
        if (item == null)
            return;

        final SimpleDraweeView head = helper.getView(R.id.head);
        FrescoUtil.displayImg(head, Uri.parse(TextUtils.isEmpty(item.getFromHeadUrl()) ? "" : item.getFromHeadUrl()), Tools.dip2px(head.getContext(), 40), Tools.dip2px(head.getContext(), 40));

        // Types "0" and "2" give the phrase for a comment on a car listing or on an urgent
        // request, "3" and "4" the phrase for a reply to a comment; any other type leaves it
        // empty, so only the nickname shows. Example: nickname "A" with type "3" yields
        // "A回复了您的评论".
        String nickname = "";
        if (TextUtils.equals(item.getMsgType(), "0")) {
            nickname = "评论了您的车源";
        } else if (TextUtils.equals(item.getMsgType(), "2")) {
            nickname = "评论了您的急求";
        } else if (TextUtils.equals(item.getMsgType(), "3") || TextUtils.equals(item.getMsgType(), "4")) {
            nickname = "回复了您的评论";
        }

        helper.setText(R.id.nickname, item.getFromNickName() + nickname);
        helper.setText(R.id.time, item.getUseTime());

        helper.setText(R.id.content, item.getReplyContent());
        // The marker is shown only when readFlag is 0; any other value hides it.
        helper.setVisible(R.id.has_un_read, item.getReadFlag() == 0);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is taken at tap time, so it follows later changes to the list.
                if (onAllClickListener != null)
                    onAllClickListener.onItemClick(helper.getAdapterPosition(), item);
            }
        });
    }
}
