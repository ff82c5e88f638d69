/*
 * Renders each comment in a list row: avatar, nickname, time and text, then up to two replies
 * drawn as coloured, partly clickable text. A total-replies link appears when there are more than
 * two replies, and the row has its own click handlers. Each reply line is built by appending
 * fragments to a StringBuilder while addSpannableStringInfo records each fragment's range, colour
 * and optional ClickableSpan; the ranges are then applied as spans. Every tap is forwarded to one
 * OnAllClickListener set by the host, and with none set, taps do nothing.
 */
package cn.elvenia.secondhandcar.Activities.generalmessage.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.CommentDetailInfo;
import cn.elvenia.ustcar.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CommentListAdapter extends BaseQuickAdapter<CommentDetailInfo.Item, BaseViewHolder> {


    //回复多少条评论显示
    private final int showReplyMaxNum = 2;


    public CommentListAdapter() {
        super(R.layout.item_comment_list);
    }


    /**
     * Receiver for every tap in every row. It is read at click time, so it may be set after rows
     * are bound.
     */
    private OnAllClickListener onAllClickListener;

    public void setOnAllClickListener(OnAllClickListener onAllClickListener) {
        this.onAllClickListener = onAllClickListener;
    }


    @Override
    protected void convert(@NotNull final BaseViewHolder helper, @Nullable final CommentDetailInfo.Item item) {
        // A null item returns at once, so the row keeps whatever it showed before.
        if (item == null) return;


        //头像
        SimpleDraweeView head = helper.getView(R.id.head);

        // An empty or null avatar URL becomes an empty Uri. The image is requested at 40 dp
        // square, converted to pixels for the device.
        Uri uri = Uri.parse(TextUtils.isEmpty(item.getHeadUrl()) ? "" : item.getHeadUrl());
        FrescoUtil.displayImg(head, uri, Tools.dip2px(head.getContext(), 40.0F), Tools.dip2px(head.getContext(), 40.0F));

        //昵称
        helper.setText(R.id.nickname, item.getNickName());

        //时间
        helper.setText(R.id.time, item.getUseTime());

        //评论内容
        helper.setText(R.id.comment, item.getReplyContent());


        TextView reply1 = helper.getView(R.id.reply1);
        TextView reply2 = helper.getView(R.id.reply2);

        //回复评论相关
        reply1.setVisibility(View.GONE);
        // Both reply lines are hidden first because rows are reused. Without this, a row with
        // fewer replies would still show lines from an earlier comment.
        reply2.setVisibility(View.GONE);

        List<CommentDetailInfo.ItemReply> reply = item.getReplyDOS();
        if (reply != null && reply.size() > 0) {


            // Stops at two replies or at the end of the list, whichever comes first.
            for (int i = 0; i < showReplyMaxNum; i++) {
                if (i >= reply.size()) {
                    break;
                }
                // Each reply line gets its own listener. A plain tap on the line calls
                // onItemAllComment. The nickname spans below set the listener's cancel flag, so a
                // tap on a name goes to onItemUserInfo and the line click that may follow is
                // ignored once.
                List<SpannableStringInfo> spannableStringInfoList = new ArrayList<>();
                //全文评论
                final CutOffOnClickListener detailSkip = new CutOffOnClickListener() {

                    @Override
                    void newOnClick(View view) {
                        if (onAllClickListener != null) {
                            onAllClickListener.onItemAllComment(helper.getAdapterPosition(), item);
                        }
                    }
                };

                final CommentDetailInfo.ItemReply replyItem = reply.get(i);

                StringBuilder sb = new StringBuilder();

                // A positive target uid gives "From 回复 To：content"; otherwise the line is
                // "From：content". For from "Tom", to "Ann" and content "ok", the ranges are 0–3
                // blue and clickable, 3–7 grey, 7–11 blue and clickable, and 11–13 dark.
                if (replyItem.getToUid() > 0) {
                    //回复人昵称
                    String fromNickName = replyItem.getFromNickName();
                    ClickableSpan fromNickNameClick = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (onAllClickListener != null) {
                                detailSkip.setCancelClick(true);
                                onAllClickListener.onItemUserInfo(helper.getAdapterPosition(), String.valueOf(replyItem.getFromUid()));
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // Keeps the nickname link free of the default underline.
                            ds.setUnderlineText(false);
                        }
                    };
                    addSpannableStringInfo(sb, spannableStringInfoList, fromNickName, "#316eff", fromNickNameClick);


                    //回复
                    addSpannableStringInfo(sb, spannableStringInfoList, " 回复 ", "#999999", null);

                    //被回复人昵称
                    String toNickName = replyItem.getToNickName() + "：";
                    final CutOffOnClickListener replyClick = detailSkip;
                    ClickableSpan toNickNameClick = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (onAllClickListener != null) {
                                replyClick.setCancelClick(true);
                                onAllClickListener.onItemUserInfo(helper.getAdapterPosition(), String.valueOf(replyItem.getToUid()));
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    };
                    addSpannableStringInfo(sb, spannableStringInfoList, toNickName, "#316eff", toNickNameClick);


                    //回复内容
                    addSpannableStringInfo(sb, spannableStringInfoList, replyItem.getReplyContent(), "#333333", null);


                } else {

                    String fromNickName = replyItem.getFromNickName() + "：";
                    final CutOffOnClickListener replyClick = detailSkip;
                    ClickableSpan fromNickNameClick = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (onAllClickListener != null) {
                                replyClick.setCancelClick(true);
                                onAllClickListener.onItemUserInfo(helper.getAdapterPosition(), String.valueOf(replyItem.getFromUid()));
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    };
                    addSpannableStringInfo(sb, spannableStringInfoList, fromNickName, "#316eff", fromNickNameClick);


                    //回复内容
                    addSpannableStringInfo(sb, spannableStringInfoList, replyItem.getReplyContent(), "#333333", null);


                }

                // Every fragment gets a colour span over its recorded range. Only the name
                // fragments also get their ClickableSpan over the same range.
                SpannableString replySpans = new SpannableString(sb.toString());

                for (SpannableStringInfo spannableStringInfo : spannableStringInfoList) {
                    replySpans.setSpan(new ForegroundColorSpan(spannableStringInfo.getColor()), spannableStringInfo.getStart(), spannableStringInfo.getEnd(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    if (spannableStringInfo.getClickableSpan() != null)
                        replySpans.setSpan(spannableStringInfo.getClickableSpan(), spannableStringInfo.getStart(), spannableStringInfo.getEnd(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }


                // The first reply fills reply1 and the second fills reply2. LinkMovementMethod is
                // what lets the ClickableSpans receive taps, while the line's own listener handles
                // the rest of the line.
                if (i == 0) {
                    helper.setText(R.id.reply1, replySpans);
                    reply1.setVisibility(View.VISIBLE);
                    reply1.setMovementMethod(LinkMovementMethod.getInstance());
                    reply1.setOnClickListener(detailSkip);
                } else if (i == 1) {
                    helper.setText(R.id.reply2, replySpans);
                    reply2.setVisibility(View.VISIBLE);
                    reply2.setMovementMethod(LinkMovementMethod.getInstance());
                    reply2.setOnClickListener(detailSkip);
                }
            }
        }


        //查看所有回复
        TextView replyNum = helper.getView(R.id.reply_num);
        // The total-replies link appears only when the comment has more than two replies; for
        // example, 5 shows "共5条回复>".
        if (item.getNums() > 2) {
            replyNum.setVisibility(View.VISIBLE);
            replyNum.setText("共" + item.getNums() + "条回复>");
        } else {
            replyNum.setVisibility(View.GONE);
        }


        //回复
        LinearLayout replyParent = helper.getView(R.id.reply_parent);

        // The reply block is hidden only when both reply lines and the total link are all hidden.
        if (View.GONE == reply1.getVisibility() && View.GONE == reply2.getVisibility() && View.GONE == replyNum.getVisibility()) {
            replyParent.setVisibility(View.GONE);
        } else {
            replyParent.setVisibility(View.VISIBLE);
        }


        //用户信息
        View.OnClickListener userInfoListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAllClickListener != null) {
                    onAllClickListener.onItemUserInfo(helper.getAdapterPosition(), item.getUserId());
                }
            }
        };
        // Avatar and nickname both call onItemUserInfo with the commenter's user id, while a tap
        // elsewhere on the row calls onItemReply with the comment. Positions come from
        // getAdapterPosition at tap time, so they follow later moves in the list.
        helper.getView(R.id.nickname).setOnClickListener(userInfoListener);
        helper.getView(R.id.head).setOnClickListener(userInfoListener);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAllClickListener != null){
                    onAllClickListener.onItemReply(helper.getAdapterPosition(),item);
                }
            }
        });


        //查看全部回复
        replyParent.setOnClickListener(new View.OnClickListener() {
            // A tap on the reply block calls onItemAllComment, the same call a plain reply-line
            // tap makes.
            @Override
            public void onClick(View view) {
                if (onAllClickListener != null) {
                    onAllClickListener.onItemAllComment(helper.getAdapterPosition(), item);
                }
            }
        });
    }


    //添加带颜色和点击的字符串片段
    private void addSpannableStringInfo(StringBuilder sb, List<SpannableStringInfo> infoList, String fromNickName, String color, ClickableSpan clickableSpan) {
        // Appends one fragment and records its half-open range in the builder, with the colour
        // parsed from a hex string; appending "Ann：" at length 7 records 7 to 11. Color.parseColor
        // throws on a malformed colour, and every caller here passes a fixed literal.
        int start = sb.length();
        sb.append(fromNickName);
        infoList.add(new SpannableStringInfo(start, sb.length(), Color.parseColor(color), clickableSpan));
    }

    /**
     * Callbacks for row taps, each given the row's adapter position: onItemReply for a row tap,
     * onItemUserInfo with a user id string for avatar and name taps, and onItemAllComment for
     * reply-line and reply-block taps.
     */
    public interface OnAllClickListener {

        void onItemReply(int position, CommentDetailInfo.Item item);

        /**
         * 用户信息
         *
         * @param position
         * @param userIdStr
         */
        void onItemUserInfo(int position, String userIdStr);

        /**
         * 更多
         */
        void onItemAllComment(int position, CommentDetailInfo.Item item);
    }


    /**
     * Click listener with a one-shot veto. setCancelClick(true) makes the next onClick clear the
     * flag and skip newOnClick; clicks after that run normally.
     */
    abstract class CutOffOnClickListener implements View.OnClickListener {
        private boolean cancelClick = false;

        public boolean isCancelClick() {
            return cancelClick;
        }

        public void setCancelClick(boolean cancelClick) {
            this.cancelClick = cancelClick;
        }

        @Override
        public void onClick(View view) {
            if (cancelClick) {
                cancelClick = false;
            } else {
                newOnClick(view);
            }
        }

        abstract void newOnClick(View view);
    }

    /**
     * Range, colour and optional click span of one fragment of a reply line, collected by
     * addSpannableStringInfo and applied in convert.
     */
    class SpannableStringInfo {
        private int start;
        private int end;
        private int color;
        private ClickableSpan clickableSpan;

        /**
         * Colour-only fragment with no click span.
         */
        public SpannableStringInfo(int start, int end, int color) {
            this(start, end, color, null);
        }

        public SpannableStringInfo(int start, int end, int color, ClickableSpan clickableSpan) {
            this.start = start;
            this.end = end;
            this.color = color;
            this.clickableSpan = clickableSpan;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public ClickableSpan getClickableSpan() {
            return clickableSpan;
        }

        public void setClickableSpan(ClickableSpan clickableSpan) {
            this.clickableSpan = clickableSpan;
        }
    }
}
