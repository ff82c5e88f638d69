/*
 * Lists plain strings as city rows in a ListView-style BaseAdapter, using
 * placechoose_item_select_city for each row. The constructor keeps the given list itself, so count
 * and row text follow that list as it is at each call.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.elvenia.ustcar.R;

import java.util.ArrayList;
import java.util.List;

public class ListItemAdapter extends BaseAdapter {

    List<String> datas = new ArrayList<String>();
    Context context;

    public ListItemAdapter(List<String> mDatas,Context context) {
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
        // The id is just the position, so it does not stay with an entry if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a row with no recycled view is inflated and given a ViewHolder tag; recycled rows
        // take the holder from the tag, so findViewById runs once per view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.placechoose_item_select_city, null);
            holder.tvCity  = (TextView) convertView.findViewById(R.id.tvCity);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(holder.tvCity !=null){
            holder.tvCity.setText(datas.get(position));
        }
        return convertView;
    }

    class ViewHolder {
        public TextView tvCity;
    }
}
