/*
 * Shows a paged list of general messages, each row with an avatar, nickname, city, time, optional
 * title and content, and a type tag; tapping a row opens the detail screen for its type.
 * BaseLoadMoreAdapter calls onCreateNormalViewHolder and onBindNormalViewHolder for ordinary items
 * and supplies them through get. The info type string "0", "1" or "2" drives both the tag's label
 * and background level and the screen opened on tap, so the two if-chains must stay in step.
 */
package cn.elvenia.secondhandcar.Activities.generalmessage.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.Activities.generalmessage.CarSourceDetailActivity;
import cn.elvenia.secondhandcar.Activities.generalmessage.CarUrgentNeedActivity;
import cn.elvenia.secondhandcar.Activities.generalmessage.NoticeMessageActivity;
import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.BaseLoadMoreAdapter;
import cn.elvenia.secondhandcar.model.result.GeneralMessageInfo;
import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class GeneralMessageAdapter extends BaseLoadMoreAdapter<GeneralMessageInfo.Item> {
    /**
     * Kept so click handlers can start activities with the context the adapter was created with.
     */
    private Context context;

    public GeneralMessageAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent and attachToRoot false gives the row RecyclerView layout
        // params without adding it to the parent.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_general_message, viewGroup, false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final GeneralMessageInfo.Item item = get(i);
        // Holders of any other type are left unbound.
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;

            // Defaults to "" so Uri.parse never receives null when the item has no icon.
            String headUrl = "";
            if (!TextUtils.isEmpty(item.getHeadIcon())) {
                headUrl = item.getHeadIcon();
            }
            FrescoUtil.displayImg(holder.head, Uri.parse(headUrl), Tools.dip2px(holder.head.getContext(), 40), Tools.dip2px(holder.head.getContext(), 40));

            holder.nickname.setText(item.getNickName());
            holder.address.setText(item.getCity());
            holder.time.setText(item.getUseTime());

            holder.title.setText(item.getTitle());
            holder.content.setText(item.getContents());

            // An empty title or content is hidden with GONE, so it takes no space in the row.
            holder.title.setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
            holder.content.setVisibility(TextUtils.isEmpty(item.getContents()) ? View.GONE : View.VISIBLE);

            // Each known code sets the tag background's drawable level to the same number and a
            // matching label; any other code leaves the tag's text and level unchanged.
            if (TextUtils.equals(item.getInfoType(), "0")) {
                holder.tag.getBackground().setLevel(0);
                holder.tag.setText("车源");
            } else if (TextUtils.equals(item.getInfoType(), "1")) {
                holder.tag.getBackground().setLevel(1);
                holder.tag.setText("公告");
            } else if (TextUtils.equals(item.getInfoType(), "2")) {
                holder.tag.getBackground().setLevel(2);
                holder.tag.setText("急求");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each code opens a different detail activity with the item's id; any other
                    // code makes the tap do nothing.
                    if (TextUtils.equals(item.getInfoType(), "0")) {
                        CarSourceDetailActivity.startAc(context, item.getId());
                    } else if (TextUtils.equals(item.getInfoType(), "1")) {
                        NoticeMessageActivity.startAc(context, item.getId());
                    } else if (TextUtils.equals(item.getInfoType(), "2")) {
                        CarUrgentNeedActivity.startAc(context, item.getId());
                    }
                }
            });

        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.head)
        SimpleDraweeView head;
        @Bind(R.id.nickname)
        TextView nickname;
        @Bind(R.id.tag)
        TextView tag;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.check_detail)
        TextView checkDetail;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
