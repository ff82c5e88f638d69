/*
 * Fills the seven view fields of HomeRecommendCarAdapter.SimpleCarHolder from the row's views and
 * clears them again, in the shape of ButterKnife's ViewBinder. ButterKnife.bind in the holder's
 * constructor reaches bind, which looks each id up in source through the Finder and casts the view
 * to the field's type. unbind sets the same seven fields to null so the holder lets go of its
 * views.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class HomeRecommendCarAdapter$SimpleCarHolder$$ViewBinder<T extends HomeRecommendCarAdapter.SimpleCarHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails instead of returning null when the id is absent from the layout,
        // and the quoted field name is what the Finder puts in that error message.
        target.ivCarPic = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.iv_car_pic, "field 'ivCarPic'"), R.id.iv_car_pic, "field 'ivCarPic'");
        target.imgTodayTip = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_today_tip, "field 'imgTodayTip'"), R.id.img_today_tip, "field 'imgTodayTip'");
        target.tvCarName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'"), R.id.tv_car_name, "field 'tvCarName'");
        target.tvTimeAndTrip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_and_trip, "field 'tvTimeAndTrip'"), R.id.tv_time_and_trip, "field 'tvTimeAndTrip'");
        target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tvDownPayment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_down_payment, "field 'tvDownPayment'"), R.id.tv_down_payment, "field 'tvDownPayment'");
        target.tvMonthPayment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_month_payment, "field 'tvMonthPayment'"), R.id.tv_month_payment, "field 'tvMonthPayment'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here; a field added to one method needs adding
        // to the other.
        target.ivCarPic = null;
        target.imgTodayTip = null;
        target.tvCarName = null;
        target.tvTimeAndTrip = null;
        target.tvPrice = null;
        target.tvDownPayment = null;
        target.tvMonthPayment = null;
    }
}
