/*
 * Binds a paged list of NormalCarInfo records into swipeable car rows whose look and actions
 * depend on a CarType mode. onCreateNormalViewHolder inflates item_normal_car into a
 * NormalCarHolder. onBindNormalViewHolder then fills the picture, title, date-mileage-city line,
 * prices, address and corner tip from the record at that position. Binding and the click handlers
 * share the type field, and the handlers read it only when clicked. The optional delete and edit
 * listeners receive swipe-menu actions, and a tap on the content area opens the car detail screen.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.Activities.CarDetailActivity;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.SwipeMenuLayout;
import cn.elvenia.secondhandcar.model.result.NormalCarInfo;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.tools.CarImgUrlUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class NormalCarAdapter extends BaseLoadMoreAdapter<NormalCarInfo> {
    private ItemDeleteListener deleteListener;
    private ItemEditListener editListener;
    /**
     * Defaults to NORMAL, which disables swiping and hides the edit button; the three-argument
     * constructor and setCarType replace it.
     */
    private CarType type = CarType.NORMAL;

    public NormalCarAdapter(Context context, RecyclerView listView) {
        super(context, listView);
    }

    public NormalCarAdapter(Context context, RecyclerView listView, CarType type) {
        super(context, listView);
        this.type = type;
    }

    public void setItemDeleteListener(ItemDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setItemEditListener(ItemEditListener editListener) {
        this.editListener = editListener;
    }

    /**
     * Only the field changes here. Rows already on screen keep their swipe and tip state until
     * they are bound again, but their click handlers use the new value at once because they read
     * the field when clicked.
     */
    public void setCarType(CarType type) {
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {

        return new NormalCarHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_normal_car, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // get, mContext and mListView come from BaseLoadMoreAdapter; holders of any other type are
        // left untouched by the instanceof check.
        final NormalCarInfo info = get(position);
        if (holder instanceof NormalCarHolder) {
            final NormalCarHolder nh = ((NormalCarHolder) holder);
            // Swipe mode by type: COLLECT and BROWSE_RECORDS can swipe with the edit button
            // hidden, MANAGER can swipe with edit shown, and every other type cannot swipe. Both
            // states are set on every bind because holders are reused.
            if (type == CarType.COLLECT || type == CarType.BROWSE_RECORDS) {
                nh.swipeMenuLayout.setSwipeEnable(true);
                nh.btnEdit.setVisibility(View.GONE);
            } else if (type == CarType.MANAGER) {
                nh.swipeMenuLayout.setSwipeEnable(true);
                nh.btnEdit.setVisibility(View.VISIBLE);
            } else {
                nh.swipeMenuLayout.setSwipeEnable(false);
                nh.btnEdit.setVisibility(View.GONE);
            }

            // The listeners are replaced on each bind so a reused holder reports its current
            // record; position and info are captured at bind time. The menu is closed before the
            // listener runs, whether or not a listener is set.
            nh.btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nh.swipeMenuLayout.quickClose();
                    if (editListener != null) {
                        editListener.onItemEdit(type, nh.btnEdit, position, info);
                    }
                }
            });

            nh.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nh.swipeMenuLayout.quickClose();
                    if (deleteListener != null) {
                        deleteListener.onItemDelete(type, nh.btnDelete, position, info);
                    }
                }
            });

            // The cast requires the adapter's context to be a BaseActivity. MANAGER passes true as
            // the extra argument of goNormalCar, and all other types use the two-argument form.
            nh.llCarContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type == CarType.MANAGER) {
                        CarDetailActivity.goNormalCar((BaseActivity) mContext, info.id, true);
                    } else {
                        CarDetailActivity.goNormalCar((BaseActivity) mContext, info.id);
                    }
                }
            });
            // Clearing first matters for reused holders: when a record has neither carFirstImg nor
            // carImgurl, the view would otherwise keep the previous car's picture. carFirstImg
            // wins when both are set, and the target size is 132 by 99 dp converted to pixels.
            nh.ivCarPic.setImageURI((Uri) null);
            if (!TextUtils.isEmpty(info.carFirstImg)) {
                FrescoUtil.displayImg(nh.ivCarPic, Uri.parse(info.carFirstImg), Tools.dip2px(nh.ivCarPic.getContext(), 132), Tools.dip2px(nh.ivCarPic.getContext(), 99));
            } else if (!TextUtils.isEmpty(info.carImgurl)) {

                // Only the first URL from the list parsed out of carImgurl is shown.
                List<String> list = CarImgUrlUtils.stringToList(info.carImgurl);
                // An empty list leaves the image view cleared.
                if (list.size() > 0) {
                    Uri uri = Uri.parse(list.get(0));
                    FrescoUtil.displayImg(nh.ivCarPic, uri, Tools.dip2px(nh.ivCarPic.getContext(), 132), Tools.dip2px(nh.ivCarPic.getContext(), 99));
                }

            }
            // Fills the three placeholders of car_time_mileage_city with the formatted firstDate,
            // the mileage as text, and lookCity.
            nh.tvTimeAndTrip.setText(mContext.getString(R.string.car_time_mileage_city, Tools.DateToYMR(info.firstDate), String.valueOf(info.carMileage), info.lookCity));
            nh.tvCarName.setText(info.carTitle);


            // The price layout follows sellType, but only when the title is non-empty. Type 3
            // shows the retail price in grey and the wholesale line below it, adds the carseller
            // badge to the title, and shows the address row if detailAddress is set. Type 2 and
            // any other value show only a retail line, in orange, inside tvCarWholePrice; type 2
            // also adds the realname badge. An empty title hides both price views and the address
            // row.
            if (!TextUtils.isEmpty(info.carTitle)) {
                if (info.sellType == 3) {
                    nh.tvCarRetailPrice.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(info.carWholePrice)) {
                        nh.tvCarWholePrice.setVisibility(View.GONE);
                    } else {
                        nh.tvCarWholePrice.setVisibility(View.VISIBLE);
                    }
                    nh.tvCarRetailPrice.setTextColor(ContextCompat.getColor(mContext,R.color.font3));
                    nh.tvCarRetailPrice.setText("零售价" + "  " + info.carRetailprice + "万");
                    SpannableStringBuilder spannableString = new SpannableStringBuilder("批发价" + "  " + info.carWholePrice + "万");
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(17, true);
                    // Index 5 skips the three-character label and its two spaces, and length - 1
                    // stops before the trailing 万, so only the number is enlarged to 17 dp. For
                    // example, carWholePrice 12.5 gives 批发价  12.5万 of length 10, and the span from
                    // 5 to 9 covers 12.5. An empty carWholePrice hides the view, yet its text is
                    // still set.
                    spannableString.setSpan(absoluteSizeSpan, 5, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nh.tvCarWholePrice.setText(spannableString);
                    Tools.addImage(mListView.getContext(), nh.tvCarName, info.carTitle,
                            R.drawable.ic_auth_carseller, 3);

                    if (!TextUtils.isEmpty(info.detailAddress)) {
                        nh.llAddress.setVisibility(View.VISIBLE);
                        nh.tvAddress.setText(info.detailAddress);
                    } else {
                        nh.llAddress.setVisibility(View.GONE);
                    }
                } else if (info.sellType == 2) {
                    nh.tvCarRetailPrice.setVisibility(View.INVISIBLE);
                    nh.tvCarWholePrice.setVisibility(View.VISIBLE);
                    nh.tvCarWholePrice.setTextColor(ContextCompat.getColor(mContext, R.color.orange_tip));
                    // This uses the same span layout as the type 3 wholesale line, but over
                    // carRetailprice and placed in tvCarWholePrice.
                    SpannableStringBuilder spannableString = new SpannableStringBuilder("零售价" + "  " + info.carRetailprice + "万");
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(17, true);
                    spannableString.setSpan(absoluteSizeSpan, 5, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nh.tvCarWholePrice.setText(spannableString);
                    Tools.addImage(mListView.getContext(), nh.tvCarName, info.carTitle,
                            R.drawable.ic_auth_realname, 3);
                    nh.llAddress.setVisibility(View.GONE);
                } else {
                    nh.tvCarRetailPrice.setVisibility(View.INVISIBLE);
                    nh.tvCarWholePrice.setVisibility(View.VISIBLE);
                    nh.tvCarWholePrice.setTextColor(ContextCompat.getColor(mContext, R.color.orange_tip));
                    SpannableStringBuilder spannableString = new SpannableStringBuilder("零售价" + "  " + info.carRetailprice + "万");
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(17, true);
                    spannableString.setSpan(absoluteSizeSpan, 5, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nh.tvCarWholePrice.setText(spannableString);
                    nh.tvCarName.setText(info.carTitle);
                    nh.llAddress.setVisibility(View.GONE);
                }
            } else {
                nh.tvCarRetailPrice.setVisibility(View.INVISIBLE);
                nh.tvCarWholePrice.setVisibility(View.INVISIBLE);
                nh.llAddress.setVisibility(View.GONE);
            }

            //标识热销车，今日车辆
            if (type == CarType.HOT) {
                nh.imgTip.setVisibility(View.VISIBLE);
                nh.imgTip.setImageResource(R.drawable.ic_main_hot);
            } else if (type == CarType.PERSON) {
                nh.imgTip.setVisibility(View.VISIBLE);
                nh.imgTip.setImageResource(R.drawable.ic_main_new);
            } else if (Tools.compareDate(info.gmtCreate)) {
                nh.imgTip.setVisibility(View.VISIBLE);
                nh.imgTip.setImageResource(R.drawable.ic_today_carsell);
            } else {
                nh.imgTip.setVisibility(View.GONE);
            }


        }
    }

    /**
     * The mode is read by binding and by the click handlers to choose swipe and edit availability,
     * the form of the detail call and the tip icon. NORMAL and RECOMMEND are never tested here, so
     * they take the default branches.
     */
    public enum CarType {
        NORMAL, RECOMMEND, COLLECT, BROWSE_RECORDS, MANAGER, HOT, PERSON
    }

    static class ViewHolder {
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called after the swipe menu closes, with the adapter's type, the delete button, the bound
     * position and the record. Without a listener, a delete tap only closes the menu.
     */
    public interface ItemDeleteListener {
        void onItemDelete(CarType type, View view, int position, NormalCarInfo info);
    }

    /**
     * Follows the same contract as ItemDeleteListener, but for the edit button, which is visible
     * only in MANAGER mode.
     */
    public interface ItemEditListener {
        void onItemEdit(CarType type, View view, int position, NormalCarInfo info);
    }

    static class NormalCarHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_car_pic)
        SimpleDraweeView ivCarPic;
        @Bind(R.id.img_tip)
        ImageView imgTip;
        @Bind(R.id.tv_car_name)
        TextView tvCarName;
        @Bind(R.id.tv_time_and_trip)
        TextView tvTimeAndTrip;
        @Bind(R.id.tv_carRetailPrice)
        TextView tvCarRetailPrice;
        @Bind(R.id.tv_carWholePrice)
        TextView tvCarWholePrice;
        @Bind(R.id.ll_car_content)
        LinearLayout llCarContent;
        @Bind(R.id.btnEdit)
        Button btnEdit;
        @Bind(R.id.btnDelete)
        Button btnDelete;
        @Bind(R.id.swipeMenu)
        SwipeMenuLayout swipeMenuLayout;

        @Bind(R.id.ll_address)
        LinearLayout llAddress;
        @Bind(R.id.tv_address)
        TextView tvAddress;

        NormalCarHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
