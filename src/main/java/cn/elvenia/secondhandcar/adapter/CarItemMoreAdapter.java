/*
 * Shows a paged list of used-car summaries by filling in LoadMoreAdapter's hooks for the item
 * count and for creating and binding normal rows. Each bind loads the first car photo through
 * Fresco at a reduced decode size. It then picks the title badge and seller line by sellType,
 * shows a tip for cars created today, and writes the date, mileage, city and price. Taps on the
 * row's content view go to an optional OnCarItemClickListener. mData is public and replaced
 * wholesale by setData, and getDataList returns that same list, so outside changes to it are what
 * the count and binding see.
 */
package cn.elvenia.secondhandcar.adapter;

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

import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.SwipeMenuLayout;
import cn.elvenia.secondhandcar.model.result.SimpleCarInfo;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.tools.CarImgUrlUtils;
import cn.elvenia.utilities.ui.loadmore.LoadMoreAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class CarItemMoreAdapter extends LoadMoreAdapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list; passing null to setData would make getItemTotalCount throw.
     */
    public List<SimpleCarInfo.DataBean.ListBean> mData;
    private OnCarItemClickListener onCarItemClickListener;
    public CarItemMoreAdapter(RecyclerView listView) {
        // The list view passed up becomes mListView, whose context is used later when drawing the
        // title badge.
        super(listView);
        mData = new ArrayList<>();
    }

    public void setOnCarItemClickListener(OnCarItemClickListener onCarItemClickListener) {
        this.onCarItemClickListener = onCarItemClickListener;
    }

    public void setData(List<SimpleCarInfo.DataBean.ListBean> carInfoList){
        // Stores the caller's list by reference; nothing is copied and no refresh is triggered
        // here.
        this.mData = carInfoList;
    }

    public List<SimpleCarInfo.DataBean.ListBean> getDataList() {
        return mData;
    }


    @Override
    public int getItemTotalCount() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new SimpleCarHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_simple_car_list_item, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // A null entry is skipped, leaving the row with whatever it showed before; position must
        // be below mData.size().
        if (mData.get(position) == null)
            return;
        final SimpleCarInfo.DataBean.ListBean carInfo = mData.get(position);
        {
            if (viewHolder instanceof SimpleCarHolder) {
                final SimpleCarHolder simpleCarViewHolder = (SimpleCarHolder) viewHolder;
                /**
                 * 根据车图片url构建ImageRequest对象
                 */
                if(!TextUtils.isEmpty(carInfo.carImgurl)){
                    // carImgurl packs several URLs into one string; only the first one in the
                    // split list is displayed.
                    List<String> strings=CarImgUrlUtils.stringToList(carInfo.carImgurl);
                    String imgUrl = strings.get(0);
                    // ResizeOptions caps the decode at the thumbnail size, 120 by 80 dp converted
                    // to pixels, so large photos are not decoded at full resolution.
                    ImageRequest imageRequest = ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(imgUrl))
                            .setResizeOptions(new ResizeOptions(Tools.dip2px(simpleCarViewHolder.ivCarPic.getContext(), 120), Tools.dip2px(simpleCarViewHolder.ivCarPic.getContext(), 80))).build();
                    // Passing the row's current controller lets Fresco reuse it when the row is
                    // recycled, instead of building a fresh one for each bind.
                    PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setOldController(simpleCarViewHolder.ivCarPic.getController());
                    builder.setImageRequest(imageRequest);
                    AbstractDraweeController draweeController = builder.build();
                    simpleCarViewHolder.ivCarPic.setController(draweeController);
                } else {
                    simpleCarViewHolder.ivCarPic.setController(null);
                }

                // With an empty title, the title, badge and dealer line keep their previous
                // values.
                if(!TextUtils.isEmpty(carInfo.carTitle)){
                    // sellType 3 shows the dealer line as "userName(carDealers)" with the dealer
                    // badge, and 2 shows userName alone with the real-name badge. Any other value
                    // shows the plain title and hides both the badge image and the dealer line.
                    if(carInfo.sellType==3) {//店家
                        simpleCarViewHolder.imgCardealerTip.setVisibility(View.VISIBLE);
                        simpleCarViewHolder.tvCarDealerName.setVisibility(View.VISIBLE);
                        simpleCarViewHolder.tvCarDealerName.setText(carInfo.userName+"("+carInfo.carDealers+")");
                        Tools.addImage(mListView.getContext(), simpleCarViewHolder.tvMotorcycleType, carInfo.carTitle, R.drawable.recommend_dealer, 3);
                    }
                    else if(carInfo.sellType==2) {//个人
                        simpleCarViewHolder.imgCardealerTip.setVisibility(View.VISIBLE);
                        simpleCarViewHolder.tvCarDealerName.setVisibility(View.VISIBLE);
                        simpleCarViewHolder.tvCarDealerName.setText(carInfo.userName);
                        Tools.addImage(mListView.getContext(), simpleCarViewHolder.tvMotorcycleType, carInfo.carTitle, R.drawable.ic_auth_realname, 3);
                    }
                    else {
                        simpleCarViewHolder.tvMotorcycleType.setText(carInfo.carTitle);
                        simpleCarViewHolder.imgCardealerTip.setVisibility(View.GONE);
                        simpleCarViewHolder.tvCarDealerName.setVisibility(View.GONE);
                    }
                }
                // Both branches set visibility, so a recycled row never keeps a stale today tip.
                if(Tools.compareDate(carInfo.gmtCreate)){
                    simpleCarViewHolder.imgTodayTip.setVisibility(View.VISIBLE);
                }
                else{
                    simpleCarViewHolder.imgTodayTip.setVisibility(View.GONE);
                }
                // Without firstDate the line reads mileage then city, for example "5.2万公里 | 杭州";
                // otherwise the formatted first date is put in front with another " | ".
                if(TextUtils.isEmpty(carInfo.firstDate)){
                    simpleCarViewHolder.tvTimeAndTrip.setText(carInfo.carMileage + "万公里 | "+carInfo.lookCity);
                }
                else{
                    simpleCarViewHolder.tvTimeAndTrip.setText(Tools.DateToYMR(carInfo.firstDate)+" | "+carInfo.carMileage + "万公里 | "+carInfo.lookCity);
                }

                simpleCarViewHolder.tvPrice.setText(carInfo.carRetailprice+"万");
                // Swiping is turned off for every row, so the swipe menu holding btnDelete never
                // opens from this list.
                simpleCarViewHolder.swipeMenuLayout.setSwipeEnable(false);
                // The listener is set on content, not itemView. It is read at click time and
                // receives the item and the position captured at bind time.
                simpleCarViewHolder.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCarItemClickListener != null) {
                            onCarItemClickListener.onItemClick(carInfo,position);
                        }
                    }
                });
            }
        }
    }

    static class SimpleCarHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.swipeMenu)
        SwipeMenuLayout swipeMenuLayout;
        @Bind(R.id.iv_car_pic)
        SimpleDraweeView ivCarPic;
        @Bind(R.id.tv_motorcycle_type)
        TextView tvMotorcycleType;
        @Bind(R.id.tv_time_and_trip)
        TextView tvTimeAndTrip;
        @Bind(R.id.tv_price_tip)
        TextView tvPriceTip;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.img_cardealer_tip)
        ImageView imgCardealerTip;
        @Bind(R.id.tv_car_dealer_name)
        TextView tvCarDealerName;
        @Bind(R.id.content)
        LinearLayout content;
        @Bind(R.id.btnDelete)
        Button btnDelete;

        @Bind(R.id.img_today_tip)
        ImageView imgTodayTip;
        SimpleCarHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the bound item and the position it had when the row was bound.
     */
    public interface OnCarItemClickListener {
        void onItemClick( SimpleCarInfo.DataBean.ListBean carInfo, int position);
    }
}
