/*
 * Shows a list of finance cars in a RecyclerView, picking one of two row layouts and adjusting
 * each row by a CarType mode. The mode comes from a constructor or setCarType.
 * onCreateNormalViewHolder reads it to choose between MainFinanceHolder and FinanceHolder, and
 * onBindNormalViewHolder reads it again to decide swipe, edit, labels and badges. Each bind
 * installs click handlers. These either close the swipe menu and hand the row to the edit or
 * delete listener, or call the base class's item listener and then open a car detail screen chosen
 * from the item's flag.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import cn.elvenia.secondhandcar.model.enums.CarFlag;
import cn.elvenia.secondhandcar.model.result.FinanceCar;
import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The items, mContext and mOnItemClickListener come from BaseLoadMoreAdapter; this class overrides
 * only the normal-row create and bind steps.
 */
public class FinanceCarAdapter extends BaseLoadMoreAdapter<FinanceCar> {

    /**
     * This mode drives the layout choice and every visibility rule below; it stays NORMAL unless a
     * constructor or setCarType sets another.
     */
    private CarType type = CarType.NORMAL;
    /**
     * Optional; when it is null, the delete button only closes the swipe menu.
     */
    private ItemDeleteListener deleteListener;
    private ItemEditListener editListener;

    public FinanceCarAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    public FinanceCarAdapter(Context context, RecyclerView recyclerView, CarType type) {
        super(context, recyclerView);
        this.type = type;
    }

    public void setItemDeleteListener(ItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setItemEditListener(ItemEditListener editListener) {
        this.editListener = editListener;
    }

    /**
     * The holder class is chosen at creation, while bind reads type each time and branches on the
     * holder's class. So after switching to or from MAIN_FINANCE_CAR, rows already created keep
     * their old layout.
     */
    public void setCarType(CarType type) {
        this.type = type;
    }

    /**
     * viewType is ignored: only MAIN_FINANCE_CAR gets item_main_finance_car, and every other mode
     * gets item_finance_car. Inflating with attach set to false leaves adding the view to
     * RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (type == CarType.MAIN_FINANCE_CAR) {
            viewHolder = new MainFinanceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_finance_car, parent, false));
        } else {
            viewHolder = new FinanceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_finance_car, parent, false));
        }
        return viewHolder;
    }

    /**
     * Dispatches on the holder's class, not on type; the FinanceHolder branch then checks type,
     * while the MainFinanceHolder branch ignores it.
     */
    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final FinanceCar info = get(position);

        if (holder instanceof FinanceHolder) {
            final FinanceHolder fh = (FinanceHolder) holder;
            // Swipe is enabled for COLLECT, BROWSE_RECORDS and MANAGER, and only MANAGER also
            // shows the edit button; the remaining modes switch swipe off.
            if (type == CarType.COLLECT || type == CarType.BROWSE_RECORDS) {
                fh.swipeMenuLayout.setSwipeEnable(true);
                fh.btnEdit.setVisibility(View.GONE);
            } else if (type == CarType.MANAGER) {
                fh.swipeMenuLayout.setSwipeEnable(true);
                fh.btnEdit.setVisibility(View.VISIBLE);
            } else {
                fh.swipeMenuLayout.setSwipeEnable(false);
                fh.btnEdit.setVisibility(View.GONE);
            }

            // These five modes swap the time/mileage/city line for the detail tip; NORMAL, MANAGER
            // and PREFER_GRID show the line.
            if (type == CarType.GENERAL || type == CarType.MAIN_FINANCE_CAR || type == CarType.BROWSE_RECORDS || type == CarType.COLLECT || type == CarType.RECOMMEND) {
                fh.tvTimeAndTrip.setVisibility(View.GONE);
                fh.tvTipCarDetail.setVisibility(View.VISIBLE);
            } else {
                fh.tvTipCarDetail.setVisibility(View.GONE);
                fh.tvTimeAndTrip.setVisibility(View.VISIBLE);
                // Three format arguments: the first date formatted by Tools.DateToYMR, the mileage
                // turned to text, and lookCity.
                fh.tvTimeAndTrip.setText(mContext.getString(R.string.car_time_mileage_city, Tools.DateToYMR(info.firstDate), String.valueOf(info.carMileage), info.lookCity));
            }

            // flag is compared to the number 2 directly here, while the click handler compares
            // String.valueOf(flag) with CarFlag values.
            if (info.flag == 2) {
                fh.tvPrice.setVisibility(View.VISIBLE);
                fh.tvPrice.setText(mContext.getString(R.string.car_guide_price_, info.guidePrice));
            } else {
                fh.tvPrice.setVisibility(View.GONE);
            }

            // Handlers are re-created on every bind and capture this bind's position and item,
            // replacing whatever a recycled row had.
            fh.btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing first means the menu folds back even when no listener is set.
                    fh.swipeMenuLayout.quickClose();
                    if (editListener != null) {
                        editListener.onItemEdit(type, fh.btnEdit, position, info);
                    }
                }
            });

            fh.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fh.swipeMenuLayout.quickClose();
                    if (deleteListener != null) {
                        deleteListener.onItemDelete(type, fh.btnDelete, position, info);
                    }
                }
            });

            fh.llCarContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The generic item listener runs first and navigation still follows, so a
                    // listener cannot stop the detail screen from opening.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(fh.llCarContent, position, info);
                    }
                    // MANAGER calls goFinanceCar with two extra booleans, the second true for
                    // FINANCE_NEW_CAR and false for FINANCE_SECOND_CAR. The other modes pick
                    // goFinanceCar or goFinanceNewCar by flag. A flag matching neither CarFlag
                    // opens nothing.
                    if (type == CarType.MANAGER) {
                        if (String.valueOf(info.flag).equals(CarFlag.FINANCE_NEW_CAR.getFlag())) {
                            CarDetailActivity.goFinanceCar((BaseActivity) mContext, info.carId, true, true);
                        } else if (String.valueOf(info.flag).equals(CarFlag.FINANCE_SECOND_CAR.getFlag())) {
                            CarDetailActivity.goFinanceCar((BaseActivity) mContext, info.carId, true, false);
                        }
                    } else {
                        if (String.valueOf(info.flag).equals(CarFlag.FINANCE_SECOND_CAR.getFlag())) {
                            CarDetailActivity.goFinanceCar((BaseActivity) mContext, info.carId);
                        } else if (String.valueOf(info.flag).equals(CarFlag.FINANCE_NEW_CAR.getFlag())) {
                            CarDetailActivity.goFinanceNewCar((BaseActivity) mContext, info.carId);
                        }
                    }
                }
            });

            // An empty or null URL sets a null Uri, so a recycled row does not keep the previous
            // car's photo. Otherwise FrescoUtil.displayImg loads it at 132 by 99 dp converted to
            // pixels.
            if (!TextUtils.isEmpty(info.carFirstImg)) {
                FrescoUtil.displayImg(fh.ivCarPic, Uri.parse(info.carFirstImg), Tools.dip2px(fh.ivCarPic.getContext(), 132), Tools.dip2px(fh.ivCarPic.getContext(), 99));
            } else {
                fh.ivCarPic.setImageURI((Uri) null);
            }
            fh.tvCarName.setText(info.carTitle);
            fh.tvDownPayment.setText(mContext.getString(R.string.car_down_pay_price_, info.sellFirst));
            // A numeric sellMonth such as "1234.5" goes through the double format string. Text
            // that fails to parse, including an empty string, is shown as given. A null value
            // makes parseDouble throw NullPointerException and shows an empty value.
            try {
                double monthPayment = Double.parseDouble(info.sellMonth);
                fh.tvMonthPayment.setText(mContext.getString(R.string.car_month_pay_price_double, monthPayment));
            } catch (NumberFormatException e) {
                fh.tvMonthPayment.setText(mContext.getString(R.string.car_month_pay_price_, info.sellMonth));
            } catch (NullPointerException e) {
                fh.tvMonthPayment.setText(mContext.getString(R.string.car_month_pay_price_, ""));
            }

            // RECOMMEND shows the red new-car badge, MANAGER shows an audit or sale badge, and
            // every other mode hides the badge and uses the quasi-new label instead.
            if (type == CarType.RECOMMEND) {
                fh.imgTodayTip.setImageResource(R.drawable.ic_new_car_red);
                fh.imgTodayTip.setVisibility(View.VISIBLE);
            } else if (type == CarType.MANAGER) {
                // Audit status "0" and "2" each get their own icon and hide both payment lines.
                // Any other non-empty status restores the payments and picks the icon from
                // saleStatus "1" or "0".
                if ("0".equals(info.auditStatus)) {//待审核
                    fh.imgTodayTip.setImageResource(R.drawable.ic_wait_auditing);
                    fh.tvMonthPayment.setVisibility(View.GONE);
                    fh.tvDownPayment.setVisibility(View.GONE);
                } else if ("2".equals(info.auditStatus)) {//审核失败
                    fh.imgTodayTip.setImageResource(R.drawable.ic_failed_auditing);
                    fh.tvMonthPayment.setVisibility(View.GONE);
                    fh.tvDownPayment.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(info.auditStatus)) {
                    fh.tvMonthPayment.setVisibility(View.VISIBLE);
                    fh.tvDownPayment.setVisibility(View.VISIBLE);
                    if (info.saleStatus.equals("1")) {//销售状态：已销售
                        fh.imgTodayTip.setImageResource(R.drawable.ic_already_selled);
                    } else if (info.saleStatus.equals("0")) {//销售状态：在售
                        fh.imgTodayTip.setImageResource(R.drawable.ic_not_selled);
                    }
                } else {
                    fh.tvMonthPayment.setVisibility(View.VISIBLE);
                    fh.tvDownPayment.setVisibility(View.VISIBLE);
                    fh.imgTodayTip.setImageDrawable(null);
                }
                fh.imgTodayTip.setVisibility(View.VISIBLE);
            } else {
                // isNew "1" shows the quasi-new label, while "0", empty or null hide it.
                if (!TextUtils.isEmpty(info.isNew)) {
                    if (info.isNew.equals("0")) {
                        fh.tvQuasiNewCar.setVisibility(View.GONE);
                    } else if (info.isNew.equals("1")) {
                        fh.tvQuasiNewCar.setVisibility(View.VISIBLE);
                    }
                } else {
                    fh.tvQuasiNewCar.setVisibility(View.GONE);
                }
                fh.imgTodayTip.setVisibility(View.GONE);
            }
        } else if (holder instanceof MainFinanceHolder) {
            // This branch never reads type: swipe is off, edit is hidden, and no edit or delete
            // handler is installed.
            final MainFinanceHolder fh = (MainFinanceHolder) holder;

            fh.swipeMenuLayout.setSwipeEnable(false);
            fh.btnEdit.setVisibility(View.GONE);

            fh.tvPrice.setVisibility(View.VISIBLE);
            // The new-car flag puts the guide price in tvPrice; any other flag reuses tvPrice for
            // the time/mileage/city text.
            if (String.valueOf(info.flag).equals(CarFlag.FINANCE_NEW_CAR.getFlag())) {
                fh.imgTodayTip.setImageResource(R.drawable.ic_main_new_car);
                fh.tvPrice.setText(mContext.getString(R.string.car_guide_price_, info.guidePrice));
            } else {
                fh.imgTodayTip.setImageResource(R.drawable.ic_main_second_car);
                fh.tvPrice.setText(mContext.getString(R.string.car_time_mileage_city, Tools.DateToYMR(info.firstDate), String.valueOf(info.carMileage), info.lookCity));
            }

            fh.llCarContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(fh.llCarContent, position, info);
                    }
                    if (String.valueOf(info.flag).equals(CarFlag.FINANCE_SECOND_CAR.getFlag())) {
                        CarDetailActivity.goFinanceCar((BaseActivity) mContext, info.carId);
                    } else if (String.valueOf(info.flag).equals(CarFlag.FINANCE_NEW_CAR.getFlag())) {
                        CarDetailActivity.goFinanceNewCar((BaseActivity) mContext, info.carId);
                    }
                }
            });

            // Falls back to titlePic when carFirstImg is empty, and clears the image only when
            // both are empty.
            if (!TextUtils.isEmpty(info.carFirstImg)) {
                FrescoUtil.displayImg(fh.ivCarPic, Uri.parse(info.carFirstImg), Tools.dip2px(fh.ivCarPic.getContext(), 132), Tools.dip2px(fh.ivCarPic.getContext(), 99));
            } else if (!TextUtils.isEmpty(info.titlePic)) {
                FrescoUtil.displayImg(fh.ivCarPic, Uri.parse(info.titlePic), Tools.dip2px(fh.ivCarPic.getContext(), 132), Tools.dip2px(fh.ivCarPic.getContext(), 99));
            } else {
                fh.ivCarPic.setImageURI((Uri) null);
            }
            fh.tvCarName.setText(info.carTitle);
            fh.tvDownPayment.setText(mContext.getString(R.string.main_car_down_pay_price_, info.sellFirst));
            // An empty sellMonth clears the month line.
            if (!TextUtils.isEmpty(info.sellMonth)) {
                // TextUtils.isEmpty is true for null, so parseDouble never sees null here and only
                // NumberFormatException needs catching.
                try {
                    double monthPayment = Double.parseDouble(info.sellMonth);
                    fh.tvMonthPayment.setText(mContext.getString(R.string.main_car_month_pay_price_double, monthPayment));
                } catch (NumberFormatException e) {
                    fh.tvMonthPayment.setText(mContext.getString(R.string.main_car_month_pay_price_, info.sellMonth));
                }
            } else {
                fh.tvMonthPayment.setText("");
            }
        }
    }

    /**
     * Its views are assigned by its ViewBinder class, reached through ButterKnife.bind in the
     * constructor; the fields stay package-private so that class can set them.
     */
    static class FinanceHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_car_pic)
        SimpleDraweeView ivCarPic;
        @Bind(R.id.img_today_tip)
        ImageView imgTodayTip;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_car_name)
        TextView tvCarName;
        @Bind(R.id.tv_time_and_trip)
        TextView tvTimeAndTrip;
        @Bind(R.id.tv_down_payment)
        TextView tvDownPayment;
        @Bind(R.id.tv_month_payment)
        TextView tvMonthPayment;
        @Bind(R.id.btnEdit)
        Button btnEdit;
        @Bind(R.id.btnDelete)
        Button btnDelete;
        @Bind(R.id.swipeMenu)
        SwipeMenuLayout swipeMenuLayout;
        @Bind(R.id.ll_car_content)
        LinearLayout llCarContent;
        @Bind(R.id.tv_quasi_new_car)
        TextView tvQuasiNewCar;
        @Bind(R.id.tv_tip_car_detail)
        TextView tvTipCarDetail;

        FinanceHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Same pattern with twelve fields and no tvTipCarDetail, so its bind branch never touches a
     * detail tip.
     */
    static class MainFinanceHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_car_pic)
        SimpleDraweeView ivCarPic;
        @Bind(R.id.img_today_tip)
        ImageView imgTodayTip;
        @Bind(R.id.tv_quasi_new_car)
        TextView tvQuasiNewCar;
        @Bind(R.id.tv_car_name)
        TextView tvCarName;
        @Bind(R.id.tv_time_and_trip)
        TextView tvTimeAndTrip;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_down_payment)
        TextView tvDownPayment;
        @Bind(R.id.tv_month_payment)
        TextView tvMonthPayment;
        @Bind(R.id.ll_car_content)
        LinearLayout llCarContent;
        @Bind(R.id.btnEdit)
        Button btnEdit;
        @Bind(R.id.btnDelete)
        Button btnDelete;
        @Bind(R.id.swipeMenu)
        SwipeMenuLayout swipeMenuLayout;

        MainFinanceHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //列表中的项目删除
    public interface ItemDeleteListener {
        /**
         * Called after the swipe menu closes, with the current mode, the delete button, the
         * position captured at bind and the item.
         */
        void onItemDelete(CarType carType, View view, int position, FinanceCar info);
    }

    //列表中的项目编辑
    public interface ItemEditListener {
        /**
         * Called after the swipe menu closes, with the mode, the edit button, the bound position
         * and the item; only MANAGER rows show this button.
         */
        void onItemEdit(CarType carType, View view, int position, FinanceCar info);
    }

    /**
     * GENERAL 为通用的布局，不会隐藏 车辆信息 详情，
     * NORMAL 为正常的布局，无特殊需求
     * RECOMMEND 为今日推荐车辆的布局
     * COLLECT 为收藏的布局
     * BROWSE_RECORDS 为浏览记录的布局
     * MANAGER 为车辆管理的布局
     */
    public enum CarType {
        /**
         * PREFER_GRID follows the same branches as NORMAL in this adapter, and MAIN_FINANCE_CAR is
         * the only mode that changes the row layout.
         */
        GENERAL, NORMAL, RECOMMEND, COLLECT, BROWSE_RECORDS, MANAGER, PREFER_GRID, MAIN_FINANCE_CAR,
    }
}
