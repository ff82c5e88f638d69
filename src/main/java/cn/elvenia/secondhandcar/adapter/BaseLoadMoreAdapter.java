/*
 * Adds an optional trailing footer row and scroll-triggered paging to the base list adapter. While
 * mHaveFooter is true the footer takes position data.size(). getItemViewType, onCreateViewHolder,
 * onBindViewHolder and getItemCount route that position to the footer methods and every other
 * position to the subclass's normal methods. When a LinearLayoutManager is scrolled near the end,
 * the load-more callback fires once. The caller must then report the result through
 * setHaveMoreData, which clears the loading flag and adds or removes the footer. The class also
 * supplies the paint for a thin grey divider.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.concurrent.CommonTask;
import cn.elvenia.utilities.tools.DisplayUtil;
import cn.elvenia.utilities.ui.loadmore.LoadMoreAdapter;
import cn.elvenia.utilities.ui.loadmore.OnLoadMoreListener;

import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

public abstract class BaseLoadMoreAdapter<T> extends BaseRecyclerViewAdapter<T> implements
		FlexibleDividerDecoration.PaintProvider
{
	private boolean mHaveFooter = false;
	public static final int LOAD_MORE_TAG = -99999;
	protected int VISIBLE_THRESHOLD = 1;
	protected RecyclerView mListView;
	private OnLoadMoreListener mOnLoadMoreListener = null;
	/**
	 * Starts true, so no load fires until setHaveMoreData has been called once. It is set true
	 * again whenever a load is requested, which blocks repeat requests.
	 */
	private boolean mIsLoading = true;


	public void setLoadMoreListener(OnLoadMoreListener l)
	{
		mOnLoadMoreListener = l;
	}

	public void setHaveMoreData(boolean haveMore)
	{
		// Compared before the fields change so a notify is sent only when the footer actually
		// appears or disappears; the loading flag is reset either way.
		boolean showChanged = mHaveFooter != haveMore;

		mIsLoading = false;
		mHaveFooter = haveMore;

		if (!showChanged)
		{
			return;
		}
		if (mHaveFooter)
		{
			// The footer sits right after the last data item, so its index is data.size().
			notifyItemInserted(data.size());
		}
		else
		{
			notifyItemRemoved(data.size());
		}
	}

	private BaseLoadMoreAdapter(Context context)
	{
		super(context);
	}

	public BaseLoadMoreAdapter(Context context, RecyclerView listView)
	{
		super(context);
		mListView = listView;
		// Paging works only with a LinearLayoutManager or a subclass of it. With any other manager
		// no scroll listener is added and onLoadMore never fires.
		if (mListView.getLayoutManager() instanceof LinearLayoutManager)
		{
			final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) listView.getLayoutManager();
			mListView.addOnScrollListener(new RecyclerView.OnScrollListener()
			{
				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState)
				{
					if (!mHaveFooter)
					{
						return;
					}
					if (newState == RecyclerView.SCROLL_STATE_IDLE)
					{
						if (!mIsLoading)
						{
							int visibleItemCount = linearLayoutManager.getChildCount();
							int totalItemCount = linearLayoutManager.getItemCount();
							int firstVisibleItem = linearLayoutManager
									.findFirstVisibleItemPosition();
							// Counts items past the visible window. With 20 items, 8 visible and
							// the first visible at 11, 20-8-11=1, which is within the default
							// threshold of 1, so a load starts. The total includes the footer row.
							if ((totalItemCount - visibleItemCount) - firstVisibleItem <=
									VISIBLE_THRESHOLD)
							{
								mIsLoading = true;
								if (mOnLoadMoreListener != null)
								{
									// Handed to CommonTask.post instead of called here. The
									// listener is checked again because it may be set to null
									// before the runnable runs.
									CommonTask.post(new Runnable()
									{
										@Override
										public void run()
										{
											if (mOnLoadMoreListener != null)
											{
												mOnLoadMoreListener.onLoadMore();
											}
										}
									});
								}
							}
						}
					}
				}

				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy)
				{
					super.onScrolled(recyclerView, dx, dy);
				}
			});
		}
	}


	@Override
	public Paint dividerPaint(int position, RecyclerView parent)
	{
		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#ebeced"));
		// The stroke is 0.5 dp converted to pixels for the current display.
		paint.setStrokeWidth(DisplayUtil.dip2px(mContext, 0.5f));
		return paint;
	}

	@Override
	@Deprecated
	public int getItemViewType(int itemPosition)
	{
		// The footer check must come first so position data.size() never reaches
		// getNormalItemType.
		if (mHaveFooter && itemPosition == data.size())
		{
			return LOAD_MORE_TAG;
		}
		return getNormalItemType(itemPosition);
	}

	@Override
	@Deprecated
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		if (viewType == LOAD_MORE_TAG)
		{
			return onCreateFooterHolder(parent, viewType);
		}
		return onCreateNormalViewHolder(parent, viewType);
	}

	@Override
	@Deprecated
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		if (mHaveFooter && position == data.size())
		{
			onBindFooterView(holder, position);
		}
		else
		{
			// The base call plays the entry animation; footer rows skip it.
			super.onBindViewHolder(holder, position);
			onBindNormalViewHolder(holder, position);
		}
	}

	protected RecyclerView.ViewHolder onCreateFooterHolder(ViewGroup parent, int viewType)
	{
		View onCreateView = LayoutInflater.from(parent.getContext()).inflate(R.layout
				.load_more_cell, parent, false);
		LoadMoreAdapter.FooterViewHolder viewHolder = new LoadMoreAdapter.FooterViewHolder
				(onCreateView);
		return viewHolder;
	}

	protected void onBindFooterView(RecyclerView.ViewHolder holder, int position)
	{

	}

	@Override
	@Deprecated
	public int getItemCount()
	{
		// Adds one extra row only while the footer is shown.
		return data.size() + (mHaveFooter ? 1 : 0);
	}

	public int getNormalItemType(int itemPosition)
	{
		return 0;
	}


	public static class FooterViewHolder extends RecyclerView.ViewHolder
	{
		public FooterViewHolder(View itemView)
		{
			super(itemView);
		}
	}

	public abstract void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position);

	public abstract RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int
			viewType);
}
