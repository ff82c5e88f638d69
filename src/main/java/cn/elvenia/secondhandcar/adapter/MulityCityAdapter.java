/*
 * Lists MultiCityInfo entries as city rows in a BaseAdapter, drawing each city name in orange_tip
 * when its checked flag is set and in text_tip otherwise. The constructor keeps the given list
 * itself and getView reads checked on every call, so changing a flag in that list shows once the
 * rows are redrawn. Rows reuse convertView, finding tvCity once and keeping it in a ViewHolder
 * tag.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.elvenia.secondhandcar.model.result.MultiCityInfo;
import cn.elvenia.ustcar.R;

import java.util.ArrayList;
import java.util.List;

public class MulityCityAdapter extends BaseAdapter {

    /**
     * The empty list here is always replaced by the constructor's argument.
     */
    List<MultiCityInfo> datas = new ArrayList<MultiCityInfo>();
    Context context;

    public MulityCityAdapter(List<MultiCityInfo> mDatas, Context context) {
        datas = mDatas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.placechoose_item_select_city, null);
            holder.tvCity = (TextView) convertView.findViewById(R.id.tvCity);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (holder.tvCity != null) {
            holder.tvCity.setText(datas.get(position).city);
            // Both branches set a colour, so a recycled row never keeps the colour of the city it
            // showed before.
            if (datas.get(position).checked) {
                holder.tvCity.setTextColor(ContextCompat.getColor(context, R.color.orange_tip));
            } else {
                holder.tvCity.setTextColor(ContextCompat.getColor(context, R.color.text_tip));
            }
        }
        return convertView;
    }

    class ViewHolder {
        public TextView tvCity;
    }
}
