/*
 * Binds the eleven views of a swipeable car row to the fields of
 * CarItemMoreAdapter.SimpleCarHolder by resource id, and nulls all of them in unbind.
 * ButterKnife.bind in the holder's constructor triggers bind, so every field is set before the
 * adapter's bind code uses it. findRequiredView fails for any absent id, so the row layout must
 * provide all eleven ids, including tvPriceTip and btnDelete, which the adapter never reads.
 * castView then requires each view to be of its field's type, such as SwipeMenuLayout,
 * SimpleDraweeView or LinearLayout.
 */
package cn.elvenia.secondhandcar.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.commonui.SwipeMenuLayout;
import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CarItemMoreAdapter$SimpleCarHolder$$ViewBinder<T extends CarItemMoreAdapter.SimpleCarHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the row's item view, so every id here is searched inside that single row only.
    view = finder.findRequiredView(source, R.id.swipeMenu, "field 'swipeMenuLayout'");
    target.swipeMenuLayout = finder.castView(view, R.id.swipeMenu, "field 'swipeMenuLayout'");
    view = finder.findRequiredView(source, R.id.iv_car_pic, "field 'ivCarPic'");
    target.ivCarPic = finder.castView(view, R.id.iv_car_pic, "field 'ivCarPic'");
    view = finder.findRequiredView(source, R.id.tv_motorcycle_type, "field 'tvMotorcycleType'");
    target.tvMotorcycleType = finder.castView(view, R.id.tv_motorcycle_type, "field 'tvMotorcycleType'");
    view = finder.findRequiredView(source, R.id.tv_time_and_trip, "field 'tvTimeAndTrip'");
    target.tvTimeAndTrip = finder.castView(view, R.id.tv_time_and_trip, "field 'tvTimeAndTrip'");
    view = finder.findRequiredView(source, R.id.tv_price_tip, "field 'tvPriceTip'");
    target.tvPriceTip = finder.castView(view, R.id.tv_price_tip, "field 'tvPriceTip'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.img_cardealer_tip, "field 'imgCardealerTip'");
    target.imgCardealerTip = finder.castView(view, R.id.img_cardealer_tip, "field 'imgCardealerTip'");
    view = finder.findRequiredView(source, R.id.tv_car_dealer_name, "field 'tvCarDealerName'");
    target.tvCarDealerName = finder.castView(view, R.id.tv_car_dealer_name, "field 'tvCarDealerName'");
    // content is the view that receives the row's click listener in the adapter, so its id must
    // resolve to a LinearLayout.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
    // imgTodayTip is shown or hidden on every bind according to the car's creation date.
    view = finder.findRequiredView(source, R.id.img_today_tip, "field 'imgTodayTip'");
    target.imgTodayTip = finder.castView(view, R.id.img_today_tip, "field 'imgTodayTip'");
  }

  /**
   * Every field set in bind is nulled here, so the holder keeps no view references after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.swipeMenuLayout = null;
    target.ivCarPic = null;
    target.tvMotorcycleType = null;
    target.tvTimeAndTrip = null;
    target.tvPriceTip = null;
    target.tvPrice = null;
    target.imgCardealerTip = null;
    target.tvCarDealerName = null;
    target.content = null;
    target.btnDelete = null;
    target.imgTodayTip = null;
  }
}
