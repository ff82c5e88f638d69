/*
 * A generic RecyclerView adapter that holds a list of items, offers helpers that change that list
 * and send the matching notify call, and plays an entry animation on bind. onBindViewHolder
 * animates a row only when its layout position is higher than any row animated before, so only
 * rows newly reached while scrolling down fade in. Subclasses supply view creation and binding.
 * mOnItemClickListener is public so their holders can call it.
 */
package cn.elvenia.secondhandcar.adapter;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import cn.elvenia.secondhandcar.animation.AlphaInAnimation;
import cn.elvenia.secondhandcar.animation.BaseAnimation;

import java.util.ArrayList;
import java.util.List;

public class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	protected Context mContext;
	protected List<T> data;
	public OnItemClickListener<T> mOnItemClickListener;

	private int mLastPosition = -1;     //上个Item的position，用来控制Item的动画效果
	private boolean mOpenAnimationEnable = true;     //是否打开Item的动画效果
	private Interpolator mInterpolator = new LinearInterpolator(); //默认动画效果为线性
	private int mDuration = 300;
	private BaseAnimation mSelectAnimation = new AlphaInAnimation(); //加载动画效果,默认为淡入动画


	public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener)
	{
		mOnItemClickListener = onItemClickListener;
	}


	public interface OnItemClickListener<T>
	{
		void onItemClick(View view, int position, T ite);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		//添加动画
		addAnimation(holder);
	}

	@Override
	public int getItemCount()
	{
		return data.size();
	}

	/**
	 * 添加动画
	 */
	public void addAnimation(RecyclerView.ViewHolder holder)
	{
		if (mOpenAnimationEnable)
		{
			// mLastPosition only grows, so scrolling back up or rebinding an earlier row does not
			// replay the animation. For example, once row 5 has animated, rows 0 to 5 stay still.
			if (holder.getLayoutPosition() > mLastPosition)
			{
				BaseAnimation animation = null;
				if (mSelectAnimation != null)
				{
					animation = mSelectAnimation;
				}
				for (Animator anim : animation.getAnimators(holder.itemView))
				{
					startAnim(anim);
				}
				mLastPosition = holder.getLayoutPosition();
			}
		}
	}

	/**
	 * 开始播放动画
	 */
	private void startAnim(Animator anim)
	{
		anim.setDuration(mDuration).start();
		anim.setInterpolator(mInterpolator);
	}

	/**
	 * 让loadView采用集成的动画效果
	 */
	public void setLoadAnimation(BaseAnimation baseAnimation)
	{
		mOpenAnimationEnable = true;
		mSelectAnimation = baseAnimation;
	}

	/**
	 * 取消loadView的动画效果
	 */
	public void closeLoadAnimation()
	{
		mOpenAnimationEnable = false;
	}

	public BaseRecyclerViewAdapter(Context context)
	{
		mContext = context;
		data = new ArrayList<>();
	}

	public void setData(List<T> data)
	{
		this.data = data;
	}

	public List<T> getData()
	{
		return data;
	}

	public T get(int position)
	{
		return data.get(position);
	}


	public void add(T o)
	{
		if (o == null)
		{
			return;
		}
		data.add(o);
		// The item is appended, so only the new last index is announced.
		notifyItemInserted(data.size() - 1);
	}

	public void add(int position, T o)
	{
		if (o == null)
		{
			return;
		}
		data.add(position, o);
		// Inserting in the middle shifts later rows, so the whole list is refreshed.
		notifyDataSetChanged();
	}

	public void reset(List<T> list)
	{
		if (list == null)
		{
			notifyDataSetChanged();
			return;
		}

		// When data is null the caller's list is adopted as it is. Otherwise its elements are
		// copied into the existing list, so later changes to the caller's list do not reach the
		// adapter.
		if (this.data == null)
		{
			this.data = list;
		}
		else
		{
			this.data.clear();
			this.data.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void addAll(int position, List<T> list)
	{
		if (list == null)
		{
			notifyDataSetChanged();
			return;
		}
		data.addAll(position, list);
		notifyItemRangeInserted(position, list.size());
	}

	public void addAll(List<T> list)
	{
		if (list == null)
		{
			notifyDataSetChanged();
			return;
		}
		if (data == null)
		{
			this.data = list;
			notifyDataSetChanged();
			return;
		}
		// The start index is taken before appending: 10 existing items plus 5 new ones announce
		// the range starting at 10 with count 5.
		int startIndex = data.size();
		this.data.addAll(list);
		notifyItemRangeInserted(startIndex, list.size());
	}


	public void remove(T t)
	{
		data.remove(t);
		notifyDataSetChanged();
	}

	public void remove(int t)
	{
		// Out-of-range indexes are ignored rather than thrown.
		if (t < 0 || t >= data.size())
		{
			return;
		}
		data.remove(t);
		notifyDataSetChanged();
	}


	public void clear()
	{
		data.clear();
		notifyDataSetChanged();
	}

	public int size()
	{
		// Handles null, unlike getItemCount, which reads data directly.
		return (data == null ? 0 : data.size());
	}

	public boolean isEmpty()
	{
		return (data == null || data.isEmpty());
	}
}
