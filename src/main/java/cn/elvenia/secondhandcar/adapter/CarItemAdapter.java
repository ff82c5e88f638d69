/*
 * Feeds a RecyclerView with new-car cells from a list of NewCarInfo. onCreateViewHolder inflates a
 * cell whose ViewHolder binds its views, and onBindViewHolder fills them from the item at that
 * position. It also installs a click handler that passes the item to an optional CarItemOnClick.
 * The list is kept by reference, so the caller's later changes to it are what getItemCount and
 * binding see. The adapter also serves as the divider paint provider.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.NewCarInfo;
import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import java.util.ArrayList;

public class CarItemAdapter extends RecyclerView.Adapter<CarItemAdapter.ViewHolder> implements FlexibleDividerDecoration.PaintProvider {
    /**
     * Only used to get the LayoutInflater for new cells.
     */
    private Context context;
    private ArrayList<NewCarInfo> carInfos;
    /**
     * May stay null; clicks are then ignored.
     */
    private CarItemOnClick carItemOnClick;
    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the cell the parent's layout params but
        // leaves adding the view to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.buyer_newcar_cell, parent, false);
        return new ViewHolder(view);
    }
    public CarItemAdapter(Context context, ArrayList<NewCarInfo> carInfos){
        this.context = context;
        this.carInfos = carInfos;
    }
    public void setCarItemOnClick(CarItemOnClick carItemOnClick){
        this.carItemOnClick = carItemOnClick;
    }
    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        // getCarInfo returns null past the end of the list; bindInfo then leaves the cell as it
        // was, and the click handler ignores taps.
        final NewCarInfo info = getCarInfo(position);
        holder.bindInfo(info);
        // Each bind replaces the previous listener, so a recycled cell reports the item it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(info == null){
                    return;
                }
                // The field is read at click time, so a listener set after binding still receives
                // clicks.
                if(carItemOnClick == null){
                    return;
                }
                carItemOnClick.onClick(info);
            }
        });
    }

    @Override public int getItemCount() {
        // carInfos must not be null.
        return carInfos.size();
    }

    private NewCarInfo getCarInfo(int position){
        // Only the upper bound is checked; a negative position reaches ArrayList.get, which throws
        // IndexOutOfBoundsException.
        if(position >= carInfos.size()){
            return null;
        }
        return carInfos.get(position);
    }
    @Override public Paint dividerPaint(int i, RecyclerView recyclerView) {

        // Returns null for every divider position.
        return null;
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.car_thumb) SimpleDraweeView carImageView;
        @Bind(R.id.car_title) TextView titleText;
        @Bind(R.id.car_desc) TextView descText;
        @Bind(R.id.car_price) TextView priceText;
        @Bind(R.id.car_new_price) TextView newPriceText;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // setFlags replaces all flags, so after both calls the paint holds exactly anti-alias
            // and strike-through, which crosses out the new-car price.
            TextPaint tp = newPriceText.getPaint();
            tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tp.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        public void bindInfo(NewCarInfo info){
            if(info == null){
                return;
            }


            // Only the first image URL is shown; a null or empty list clears the image so a
            // recycled cell does not keep the previous car's picture.
            if(info.getImgUrl() != null && info.getImgUrl().size() > 0) {
                Uri uri = Uri.parse(info.getImgUrl().get(0));
                carImageView.setImageURI(uri);
            }
            else{
                carImageView.setImageURI(null);
            }
            titleText.setText(info.getTitle());
            // Joins the formatted card date, the formatted mileage and a fixed city name with " |
            // " separators.
            descText.setText(Tools.dateFormat(Tools.ConverToDate(info.getCardDate())) + " | "
                    + Tools.milesFormat(info.getMileage()) + " | 杭州市");

            // The price string must parse as a double: "12.5" becomes 12.5 for priceFormat, while
            // a null or non-numeric string makes Double.parseDouble throw.
            priceText.setText(Tools.priceFormat(Double.parseDouble(info.getPrice())));
            // The new price is shown as stored, with the unit appended; a null value shows as
            // "null万元" by string concatenation.
            newPriceText.setText(info.getNewPrice() + "万元");
        }

    }

    /**
     * Receives the tapped item, which is never null because the click handler returns early on
     * null.
     */
    public interface CarItemOnClick{
        void onClick(NewCarInfo newCarInfo);
    }
}
