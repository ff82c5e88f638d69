/*
 * Fills each row of a paged list of annual-inspection order records. BaseLoadMoreAdapter calls
 * onCreateNormalViewHolder to inflate a row and onBindNormalViewHolder to fill it, and
 * ItemViewHolder.run reads the item at that position through get. run turns the service type into
 * an icon and label, picks the detail button background from the order status and masks the plate.
 * It also points the row click at the mOnItemClickListener inherited from BaseRecyclerViewAdapter.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elvenia.secondhandcar.model.result.AtYearCheckRecordRes;
import cn.elvenia.ustcar.R;

public class AtYearCheckRecordAdapter extends BaseLoadMoreAdapter<AtYearCheckRecordRes
		.Item>
{
	public AtYearCheckRecordAdapter(Context context, RecyclerView recyclerView)
	{
		super(context, recyclerView);
	}

	@Override
	public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType)
	{
		return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
				.item_at_year_check_record, parent,
				false));
	}

	@Override
	public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		if (holder instanceof AtYearCheckRecordAdapter.ItemViewHolder)
		{
			((ItemViewHolder) holder).run(position);
		}
	}

	class ItemViewHolder extends RecyclerView.ViewHolder
	{
		TextView carNo;
		ImageView typeIcon;
		TextView typeName;
		TextView time;
		TextView lookDetail;

		ItemViewHolder(View itemView)
		{
			super(itemView);
			carNo = (TextView) itemView.findViewById(R.id.car_no);
			typeIcon = (ImageView) itemView.findViewById(R.id.type_icon);
			typeName = (TextView) itemView.findViewById(R.id.type_name);
			time = (TextView) itemView.findViewById(R.id.time);
			lookDetail = (TextView) itemView.findViewById(R.id.look_detail);
		}

		public void run(final int pos)
		{
			final AtYearCheckRecordRes.Item info = get(pos);
			// Types 1, 2 and 3 each pick their own icon and label. Any other value clears both, so
			// a recycled row never keeps the previous item's type.
			if (1 == info.getType())
			{
				typeIcon.setImageResource(R.drawable.at_year_check_door_car_record);
				typeName.setText("年检代办（上门接车）");
			}
			else if (2 == info.getType())
			{
				typeIcon.setImageResource(R.drawable.at_year_check_dabiao_record);
				typeName.setText("年检代办（打标）");
			}
			else if (3 == info.getType())
			{
				typeIcon.setImageResource(R.drawable.at_year_check_green_channel_record);
				typeName.setText("年检预约（绿色通道）");
			}
			else
			{
				typeIcon.setImageResource(0);
				typeName.setText("");
			}

			// Only orderStatus 1 gets the check background; every other status, 0 included, gets
			// the other shape.
			lookDetail.setBackgroundResource(info.getOrderStatus() == 1 ? R.drawable
					.shape_at_year_check_record_item_check : R.drawable
					.shape_at_year_check_record_item_check_no);

			String carPlate = info.getCarPlate();
			// A plate that is null or shorter than three characters falls back to the order
			// number, because the mask below needs two leading characters and one trailing
			// character.
			if (carPlate == null || carPlate.length() < 3)
			{
				carNo.setText(info.getOrderNo());
			}
			else
			{
				// Keeps the first two characters and the last one: a 7-character plate ABCDEFG
				// shows as AB****G.
				carNo.setText(carPlate.substring(0, 2) + "****" + carPlate.substring(carPlate
						.length() - 1, carPlate.length()));
			}
			time.setText(info.getGmtCreate());

			// A new listener is set on every bind so the captured pos and info match the item now
			// shown. mOnItemClickListener is read at click time, so a listener set after binding
			// still applies.
			itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (mOnItemClickListener != null)
					{
						mOnItemClickListener.onItemClick(itemView, pos, info);
					}
				}
			});
		}
	}
}
