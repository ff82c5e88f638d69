/*
 * Lists MeiTuanBean cities under one fixed header row: position 0 is a TopHolder and each later
 * position n shows data[n - 1], which is why getItemCount adds one. The header's state (checked
 * color, location name, visibility of its two blocks) lives in fields and is also pushed straight
 * into the last created TopHolder, so the header is right whether a setter runs before or after it
 * binds. Taps are reported through CheckedCityCallBack: a city row sends its bean, the header
 * sends either the shown location text or checkedAll.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.ustcar.R;

import java.util.ArrayList;
import java.util.List;

import mcxtzhang.itemdecorationdemo.model.MeiTuanBean;

public class NewSelectCityAdapter extends RecyclerView.Adapter {
	/**
	 * The adapter's own list; setData copies into it, so later changes to the caller's list do not
	 * show until setData is called again.
	 */
	private List<MeiTuanBean> data = new ArrayList<>();
	private Context context;
	private CheckedCityCallBack checkedCityCallBack;
	private boolean curLocationChecked;
	private boolean isShowQuanGuo=true;
	private boolean isShowDingWei=true;
	/**
	 * The most recently created header holder; the header setters write into it directly without
	 * calling notifyDataSetChanged.
	 */
	private TopHolder topHolder;
	private String curLocationName;

	public NewSelectCityAdapter(Context context) {
		this.context = context;
	}

	public void setCheckedCityCallBack(CheckedCityCallBack checkedCityCallBack) {
		this.checkedCityCallBack = checkedCityCallBack;
	}

	/**
	 * A null list leaves the adapter empty, showing only the header.
	 */
	public void setData(List<MeiTuanBean> list) {
		data.clear();
		if (list != null)
			data.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Compares by reference, so exactly the passed instance becomes checked; a bean that is not in
	 * the list, or null, unchecks every row.
	 */
	public void setChecked(MeiTuanBean bean) {
		for (MeiTuanBean mBean : data) {
			mBean.checked = mBean == bean;
		}
		notifyDataSetChanged();
	}

	public void setCurLocationChecked(boolean checked) {
		curLocationChecked = checked;
		if (topHolder != null) {
			topHolder.curCity.setTextColor(ContextCompat.getColor(context, checked ? R.color.orange_tip : R.color.text_tip));
		}
	}

	public void setCurLocationName(String curLocationName) {
		this.curLocationName = curLocationName;
		if (topHolder != null) {
			topHolder.setCurCity(curLocationName);
		}
	}

	public void setShowDingWei(boolean showDingWei) {
		isShowDingWei=showDingWei;
		if(topHolder!=null){
			topHolder.curCityParent.setVisibility(showDingWei ? View.VISIBLE : View.GONE);
		}
	}

	public void setShowQuanGuo(boolean showQuanGuo) {
		isShowQuanGuo=showQuanGuo;
		if(topHolder!=null){
			topHolder.allCityParent.setVisibility(showQuanGuo ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		// One extra slot for the header; an empty list still yields a count of 1.
		return data.size() + 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (1 == viewType) {
			topHolder = new TopHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_new_select_city, parent, false));
			return topHolder;
		} else {
			return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cityselect_item, parent, false));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof ItemHolder) {
			try {
				// The header shifts data by one, so position 3 reads data[2]; any exception here
				// is dropped and the row keeps its previous text and color.
				MeiTuanBean bean = data.get(position - 1);
				((ItemHolder) holder).city.setText(bean.getCity());
				((ItemHolder) holder).city.setTextColor(ContextCompat.getColor(context, bean.checked ? R.color.orange_tip : R.color.text_tip));
			} catch (Exception e) {
			}
		} else if (holder instanceof TopHolder) {
			// Reapplies the stored header state so a rebound header matches the latest setter
			// calls.
			topHolder.curCityParent.setVisibility(isShowDingWei ? View.VISIBLE : View.GONE);
			topHolder.allCityParent.setVisibility(isShowQuanGuo ? View.VISIBLE : View.GONE);
			topHolder.curCity.setTextColor(ContextCompat.getColor(context, curLocationChecked ? R.color.orange_tip : R.color.text_tip));
			((TopHolder) holder).setCurCity(curLocationName);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Only position 0 is the header; every other position is a city row.
		if (position == 0) {
			return 1;
		} else {
			return 2;
		}
	}

	class TopHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.tvCity)
		TextView curCity;
		@Bind(R.id.tvCountry)
		TextView allCity;
		@Bind(R.id.ll_dingwei)
		View curCityParent;
		@Bind(R.id.ll_country)
		View allCityParent;

		TopHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

			// Sends the text currently shown, which is the last curLocationName given to the
			// header.
			curCity.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (checkedCityCallBack == null)
						return;
					checkedCityCallBack.checkedLocationCity(curCity.getText().toString());
				}
			});
			allCity.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (checkedCityCallBack == null)
						return;
					checkedCityCallBack.checkedAll();
				}
			});
		}

		public void setCurCity(String name) {
			// Guards a holder whose curCity was never set.
			if (curCity != null) {
				curCity.setText(name);
			}
		}
	}

	class ItemHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.tvCity)
		TextView city;

		ItemHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (checkedCityCallBack == null)
						return;
					try {
						// getLayoutPosition minus one maps the tapped row back to its bean; if
						// that index is out of range the exception is dropped and no callback
						// fires.
						checkedCityCallBack.checkedProvince(data.get(getLayoutPosition() - 1));
					} catch (Exception e) {

					}
				}
			});
		}
	}

	/**
	 * checkedProvince reports a city row, checkedAll the tvCountry tap, and checkedLocationCity
	 * the tvCity header text.
	 */
	public interface CheckedCityCallBack {
		void checkedProvince(MeiTuanBean bean);

		void checkedAll();

		void checkedLocationCity(String name);
	}
}
