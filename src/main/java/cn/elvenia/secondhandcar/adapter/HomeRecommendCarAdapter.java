/*
 * Fills the home page's recommended-car rows from NormalCarInfo items held by BaseLoadMoreAdapter,
 * using SimpleCarHolder views bound by ButterKnife. onCreateNormalViewHolder inflates
 * item_finance_car. onBindNormalViewHolder skips null items, then loads the car's picture through
 * FrescoUtil and sets the title, both payment texts, the today marker chosen by Tools.compareDate,
 * a date, mileage and city line, and the retail price. It finally attaches a click listener that
 * passes the row, position and item to the inherited mOnItemClickListener.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.NormalCarInfo;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.tools.CarImgUrlUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 主页推荐车辆适配器
 */

public class HomeRecommendCarAdapter extends BaseLoadMoreAdapter<NormalCarInfo> {

    public HomeRecommendCarAdapter(Context mContext, RecyclerView recyclerView) {
        super(mContext, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new SimpleCarHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_finance_car, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A null item returns before any view is touched, so a recycled row keeps whatever the
        // previous car put there.
        if (get(position) == null) {
            return;
        }
        final NormalCarInfo carInfo = get(position);
        if (holder instanceof SimpleCarHolder) {
            final SimpleCarHolder carHolder = (SimpleCarHolder) holder;
            // Only the first entry of the list built from carImgurl is loaded, at a size taken
            // from 123 by 94 through Tools.dip2px. An empty carImgurl clears the picture.
            if (!TextUtils.isEmpty(carInfo.carImgurl)) {
                Uri uri = Uri.parse(CarImgUrlUtils.stringToList(carInfo.carImgurl).get(0));
                FrescoUtil.displayImg(carHolder.ivCarPic, uri, Tools.dip2px(carHolder.ivCarPic.getContext(), 123), Tools.dip2px(carHolder.ivCarPic.getContext(), 94));
            } else {
                carHolder.ivCarPic.setImageURI((Uri) null);
            }
            carHolder.tvCarName.setText(carInfo.carTitle);
            // Both payment texts put constant strings into the format_down_payments and
            // format_monthly_mortgage_payment templates; no field of carInfo is read for them.
            carHolder.tvDownPayment.setText(mContext.getString(R.string.format_down_payments,"测试首付价格"));
            carHolder.tvMonthPayment.setText(mContext.getString(R.string.format_monthly_mortgage_payment,"测试月供价格"));
            // Each branch sets visibility explicitly, so a recycled row never keeps the today
            // marker of the car it showed before.
            if (Tools.compareDate(carInfo.gmtCreate)) {
                carHolder.imgTodayTip.setVisibility(View.VISIBLE);
            } else {
                carHolder.imgTodayTip.setVisibility(View.GONE);
            }
            // Without firstDate the line has two parts, e.g. carMileage 3.5 and lookCity "City"
            // give "3.5万公里 | City"; with firstDate, the result of Tools.DateToYMR goes in front,
            // followed by one more " | ".
            if (TextUtils.isEmpty(carInfo.firstDate)) {
                carHolder.tvTimeAndTrip.setText(carInfo.carMileage + "万公里 | " + carInfo.lookCity);
            } else {
                carHolder.tvTimeAndTrip.setText(Tools.DateToYMR(carInfo.firstDate) + " | " + carInfo.carMileage + "万公里 | " + carInfo.lookCity);
            }
            // The retail price is put into the format_new_car_guiade_price template as it comes
            // from carInfo.
            carHolder.tvPrice.setText(mContext.getString(R.string.format_new_car_guiade_price,carInfo.carRetailprice));

            // The listener captures carInfo and the final position of this bind, and is replaced
            // each time the row is bound again.
            carHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(carHolder.itemView, position, carInfo);
                    }
                }
            });
        }
    }


    static class SimpleCarHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_car_pic)
        SimpleDraweeView ivCarPic;
        @Bind(R.id.img_today_tip)
        ImageView imgTodayTip;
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

        SimpleCarHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
