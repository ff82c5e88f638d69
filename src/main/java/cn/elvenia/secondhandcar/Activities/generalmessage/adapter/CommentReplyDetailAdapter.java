/*
 * Builds each row of the reply list for one comment: an avatar, a time, the reply text, and a
 * single name line that reads either the sender alone or the sender, a reply connector and the
 * recipient. convert builds that line by appending pieces to one StringBuilder through
 * addSpannableStringInfo, which records each piece's start, end, color and optional ClickableSpan
 * in a list of SpannableStringInfo. Only after all text is appended are the spans applied to a
 * SpannableString. Name spans, the avatar and the whole row report taps through the single
 * OnAllClickListener set by the owner, which may be unset.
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

public class CommentReplyDetailAdapter extends BaseQuickAdapter<CommentDetailInfo.ItemReply, BaseViewHolder> {
    /**
     * Callback for taps: onItemReply for the row itself, onItemUserInfo with the tapped user's uid
     * converted to a String.
     */
    public interface OnAllClickListener {
        void onItemReply(int position, CommentDetailInfo.ItemReply item);

        void onItemUserInfo(int position, String uid);
    }

    private OnAllClickListener onAllClickListener;

    public void setOnAllClickListener(OnAllClickListener onAllClickListener) {
        this.onAllClickListener = onAllClickListener;
    }

    public CommentReplyDetailAdapter() {
        // This layout is inflated for every row, so it must contain the head, time, comment and
        // nickname ids that convert looks up.
        super(R.layout.item_comment_reply_detail);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @Nullable CommentDetailInfo.ItemReply item) {
        if (item == null)
            return;

        SimpleDraweeView head = helper.getView(R.id.head);
        // An empty or null head URL is replaced by "" before Uri.parse, so the image loader gets
        // an empty Uri rather than a parse of null; width and height both come from
        // Tools.dip2px(…, 40).
        FrescoUtil.displayImg(head, Uri.parse(TextUtils.isEmpty(item.getFromHeadUrl()) ? "" : item.getFromHeadUrl()), Tools.dip2px(head.getContext(), 40), Tools.dip2px(head.getContext(), 40));
        helper.setText(R.id.time, item.getUseTime());

        helper.setText(R.id.comment, item.getReplyContent());

        // Offsets are collected first and spans applied after the text is complete, because a
        // SpannableString's text is fixed once created. Example: sender "Ann" (3 chars), connector
        // " 回复 " (4 chars) and recipient "Bo" (2 chars) give ranges 0–3, 3–7 and 7–9 over a
        // 9-character string.
        List<SpannableStringInfo> list = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        addSpannableStringInfo(stringBuilder, list, item.getFromNickName(), "#316eff", new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (onAllClickListener != null) {
                    // The position is read at tap time with getAdapterPosition, so it reflects the
                    // row's current place in the list rather than its place at bind time.
                    onAllClickListener.onItemUserInfo(helper.getAdapterPosition(), String.valueOf(item.getFromUid()));
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        });
        // The connector and recipient are added only for a positive recipient uid; otherwise the
        // line holds just the sender's name.
        if (item.getToUid() > 0) {
            // The connector has a color but a null span, so it is colored and not clickable.
            addSpannableStringInfo(stringBuilder, list, " 回复 ", "#999999", null);
            addSpannableStringInfo(stringBuilder, list, item.getToNickName(), "#316eff", new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (onAllClickListener != null) {
                        onAllClickListener.onItemUserInfo(helper.getAdapterPosition(), String.valueOf(item.getToUid()));
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            });
        }

        // The LinkMovementMethod set on the TextView right after this is what lets the
        // ClickableSpans receive taps.
        SpannableString spannableString = new SpannableString(stringBuilder.toString());
        for (int i = 0; i < list.size(); i++) {
            SpannableStringInfo info = list.get(i);
            spannableString.setSpan(new ForegroundColorSpan(info.getColor()), info.getStart(), info.getEnd(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Every piece gets a color span; the ClickableSpan is added only to pieces that have
            // one.
            if (info.getClickableSpan() != null) {
                spannableString.setSpan(info.getClickableSpan(), info.getStart(), info.getEnd(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        ((TextView) helper.getView(R.id.nickname)).setText(spannableString);
        ((TextView) helper.getView(R.id.nickname)).setMovementMethod(LinkMovementMethod.getInstance());

        // The avatar opens the sender's profile, the same action as tapping the sender's name.
        final View.OnClickListener headClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAllClickListener != null) {
                    onAllClickListener.onItemUserInfo(helper.getAdapterPosition(), String.valueOf(item.getFromUid()));
                }
            }
        };

        helper.getView(R.id.head).setOnClickListener(headClickListener);
        // A tap on the rest of the row reports onItemReply with the whole item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAllClickListener != null) {
                    onAllClickListener.onItemReply(helper.getAdapterPosition(), item);
                }
            }
        });
    }

    /**
     * Appends the text and records the range it now occupies: start is the builder length before
     * the append, end the length after. Color.parseColor converts the color string to an int here
     * and throws IllegalArgumentException for a string it cannot parse.
     */
    private void addSpannableStringInfo(StringBuilder stringBuilder, List<SpannableStringInfo> spannableStringInfos, String spannableStringText, String color, ClickableSpan clickableSpan) {
        int start = stringBuilder.length();
        stringBuilder.append(spannableStringText);
        spannableStringInfos.add(new SpannableStringInfo(start, stringBuilder.length(), Color.parseColor(color), clickableSpan));
    }

    /**
     * Holds one piece's half-open range [start, end), its parsed color and an optional click span;
     * the three-argument constructor leaves the span null.
     */
    class SpannableStringInfo {
        private int start;
        private int end;
        private int color;
        private ClickableSpan clickableSpan;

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
