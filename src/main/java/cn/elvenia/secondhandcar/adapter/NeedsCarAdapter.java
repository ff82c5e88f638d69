/*
 * Shows urgent car-wanted entries (UrgentCarInfo.ListBean) through a load-more base adapter, one
 * item_car_needs row per entry held in NeedViewHolder. On each bind the row rebuilds its colored
 * label chips from the bean's optional fields, then sets up its two bottom buttons from the type
 * field: delete and edit for MY_NEEDS, SMS and phone plus dealer details for ALL_NEEDS. Button
 * taps go to an LRClickListener with the position, the current type and the bean, so the caller
 * decides what each action does. setType does not refresh rows, so it should run before rows bind.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.UrgentCarInfo;
import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wefika.flowlayout.FlowLayout;

public class NeedsCarAdapter extends BaseLoadMoreAdapter<UrgentCarInfo.ListBean> {

    public static final int ALL_NEEDS = 0;
    public static final int MY_NEEDS = 1;

    /**
     * Only ALL_NEEDS and MY_NEEDS are handled; any other value skips both branches in
     * onBindNormalViewHolder, so the buttons and dealer block keep whatever the layout or an
     * earlier bind left.
     */
    private int type = ALL_NEEDS;


    /**
     * May stay null; the button handlers then ignore taps.
     */
    private LRClickListener lRListener;

    /**
     * Triggers no refresh, so rows already on screen keep their old buttons until they are bound
     * again.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setLRListener(LRClickListener lRListener) {
        this.lRListener = lRListener;
    }

    public NeedsCarAdapter(Context context, RecyclerView firstManView) {
        super(context, firstManView);
    }
	
	
    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout params
        // while RecyclerView adds it itself.
        return new NeedViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_needs, parent, false));
    }

    static class NeedViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.sd_dealer)
        SimpleDraweeView sdDealer;
        @Bind(R.id.tv_dealer_name)
        TextView tvDealerName;
        @Bind(R.id.tv_address)
        TextView tvAddress;
        @Bind(R.id.rl_person)
        RelativeLayout rlPerson;
        @Bind(R.id.tv_car)
        TextView tvCar;
        @Bind(R.id.flowlayout_contations)
        FlowLayout flowlayoutContations;
        @Bind(R.id.tv_desc)
        TextView tvDesc;
        @Bind(R.id.img_left)
        ImageView imgLeft;
        @Bind(R.id.tv_left)
        TextView tvLeft;
        @Bind(R.id.ll_left)
        LinearLayout llLeft;
        @Bind(R.id.img_right)
        ImageView imgRight;
        @Bind(R.id.tv_right)
        TextView tvRight;
        @Bind(R.id.ll_right)
        LinearLayout llRight;

        NeedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Inflates one item_needs_label TextView, gives it a 6dp margin on every side, and draws its
     * 1dp border and its text in the same color. colerHex must be a color string Color.parseColor
     * accepts, and the label's background must be a GradientDrawable or the cast fails.
     */
    private void addLabelView(FlowLayout flowlayout, String mText, String colerHex) {
        TextView itemView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_needs_label, flowlayout, false);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int margin = Tools.dip2px(mContext, 6);
        params.setMargins(margin, margin, margin, margin);
        itemView.setLayoutParams(params);

        // mutate gives this label its own drawable state, so changing the stroke color does not
        // recolor other labels inflated from the same background.
        GradientDrawable drawable = (GradientDrawable) itemView.getBackground().mutate();
        drawable.setStroke(Tools.dip2px(mContext, 1), Color.parseColor(colerHex));  //边框宽度和颜色
        itemView.setTextColor(Color.parseColor(colerHex));
        itemView.setText(mText);

        flowlayout.addView(itemView);

    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final UrgentCarInfo.ListBean bean = get(position);
        if (holder instanceof NeedViewHolder) {
            NeedViewHolder needViewHolder = (NeedViewHolder) holder;

            // Holders are recycled, so chips from the previous bean are removed first; without
            // this each rebind would add to the old chips.
            needViewHolder.flowlayoutContations.removeAllViews();
            // Each chip appears only when its fields are non-empty: bandTime "2015" gives "2015年",
            // while a price range needs both ends, startPrice "5" and endPrice "10" giving
            // "5-10万元", and either one empty drops that chip.
            if (!TextUtils.isEmpty(bean.bandTime)) {
                addLabelView(needViewHolder.flowlayoutContations, bean.bandTime + "年", "#fda01c");
            }
            if (!TextUtils.isEmpty(bean.startPrice) && !TextUtils.isEmpty(bean.endPrice)) {
                addLabelView(needViewHolder.flowlayoutContations, bean.startPrice + "-" + bean.endPrice + "万元", "#ff4943");
            }
            if (!TextUtils.isEmpty(bean.startMileage) && !TextUtils.isEmpty(bean.endMileage)) {
                addLabelView(needViewHolder.flowlayoutContations, bean.startMileage + "-" + bean.endMileage + "万公里", "#339fff");
            }
            if (!TextUtils.isEmpty(bean.carColor)) {
                addLabelView(needViewHolder.flowlayoutContations, bean.carColor, "#22bdde");
            }
            if (!TextUtils.isEmpty(bean.location)) {
                addLabelView(needViewHolder.flowlayoutContations, bean.location, "#7840fe");
            }

            // A user's own entries hide the dealer block and turn the buttons into delete (left)
            // and edit (right).
            if (type == MY_NEEDS) {
                needViewHolder.rlPerson.setVisibility(View.GONE);
                needViewHolder.imgLeft.setImageResource(R.drawable.ic_del);
                needViewHolder.tvLeft.setText("删除");
                needViewHolder.imgRight.setImageResource(R.drawable.ic_edit);
                needViewHolder.tvRight.setText("编辑");
            } else if (type == ALL_NEEDS) {
                needViewHolder.rlPerson.setVisibility(View.VISIBLE);
                needViewHolder.imgLeft.setImageResource(R.drawable.ic_sms);
                needViewHolder.tvLeft.setText("短信咨询");
                needViewHolder.imgRight.setImageResource(R.drawable.ic_tel);
                needViewHolder.tvRight.setText("电话咨询");

                FrescoUtil.displayImg(needViewHolder.sdDealer, Uri.parse(bean.headicon), Tools.dip2px(mContext, 44), Tools.dip2px(mContext, 44));
                needViewHolder.tvDealerName.setText(bean.name);
                needViewHolder.tvAddress.setText(bean.dealerAddress);
            }

            needViewHolder.tvCar.setText(bean.carType);
            needViewHolder.tvDesc.setText(bean.description);

            // Handlers are set again on every bind so each one captures this row's bean and
            // bind-time position; type is read as a field at tap time, so the listener receives
            // the adapter's current mode.
            needViewHolder.llLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lRListener != null) {
                        lRListener.leftClick(position, type, bean);
                    }
                }
            });
            needViewHolder.llRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lRListener != null) {
                        lRListener.rightClick(position, type, bean);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


        }
    }

    /**
     * leftClick fires from llLeft and rightClick from llRight; the type argument tells the
     * receiver whether that side means delete/edit or SMS/phone.
     */
    public interface LRClickListener {
        void leftClick(int position, int type, UrgentCarInfo.ListBean bean);

        void rightClick(int position, int type, UrgentCarInfo.ListBean bean);
    }
}
