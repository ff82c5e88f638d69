/*
 * Wraps a RecyclerView adapter so it shows one extra footer row after the subclass's items, and
 * asks a listener for more data when scrolling stops near the end. Subclasses supply their rows
 * through the Normal methods and getItemTotalCount. The overridden adapter methods send the footer
 * position to the footer hooks instead. A scroll listener installed at construction starts a load.
 * setHaveMoreData both ends a load and shows or hides the footer, so callers should call it after
 * each load completes.
 */
package cn.elvenia.utilities.ui.loadmore;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.concurrent.CommonTask;

public abstract class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * View type reserved for the footer; getNormalItemType must not return it, or a normal row
	 * would get a footer holder.
	 */
	public static final int LOAD_MORE_TAG = -99999;
	private boolean mHaveFooter = false;
	protected int VISIBLE_THRESHOLD = 1;
	protected RecyclerView mListView;
	private OnLoadMoreListener mOnLoadMoreListener = null;
	/**
	 * 是否正在加载中
	 */
	private boolean mIsLoading = true;

	public LoadMoreAdapter(RecyclerView list) {
		mListView = list;
		// Only a LinearLayoutManager, or a subclass of it, present at construction gets the scroll
		// listener; otherwise no load is ever triggered.
		if (mListView.getLayoutManager() instanceof LinearLayoutManager) {
			final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mListView.getLayoutManager();

			mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					if (!mHaveFooter) {
						return;
					}
					if (newState == RecyclerView.SCROLL_STATE_IDLE && !mIsLoading) {//空闲状态并且不是正在加载
						// Counts the rows left beyond the attached ones: e.g. 20 items including
						// the footer, 5 attached children and first visible position 14 give 1,
						// which meets the default threshold of 1.
						int dy = linearLayoutManager.getItemCount() - linearLayoutManager.getChildCount() - linearLayoutManager.findFirstVisibleItemPosition();
						if (dy <= VISIBLE_THRESHOLD) {
							// Set before posting, so further idle events do nothing until
							// setHaveMoreData clears it.
							mIsLoading = true;
							if (mOnLoadMoreListener != null) {
								CommonTask.post(new Runnable() {
									@Override
									public void run() {
										if (mOnLoadMoreListener != null) {
											mOnLoadMoreListener.onLoadMore();
										}
									}
								});
							}
						}
					}
				}

				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
				}
			});
		}
	}

	public void setLoadMoreListener(OnLoadMoreListener listener) {
		this.mOnLoadMoreListener = listener;
	}

	/**
	 * 设置是否有更多数据
	 */
	public void setHaveMoreData(boolean haveMoreData) {
		boolean isSame = mHaveFooter == haveMoreData;
		// Always ends the loading state, even when the footer does not change.
		mIsLoading = false;
		mHaveFooter = haveMoreData;
		// Only a change in footer presence is reported, at the footer's position just after the
		// normal items.
		if (isSame) return;
		if (mHaveFooter) {
			notifyItemInserted(getItemTotalCount());
		} else {
			notifyItemRemoved(getItemTotalCount());
		}
	}

	@Deprecated
	@Override
	public int getItemViewType(int position) {
		if (mHaveFooter && position == getItemTotalCount()) {
			return LOAD_MORE_TAG;
		}
		return getNormalItemType(position);
	}

	@Deprecated
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == LOAD_MORE_TAG) {
			return onCreateFooterHolder(parent, viewType);
		}
		return onCreateNormalViewHolder(parent, viewType);
	}

	@Deprecated
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (mHaveFooter && position == getItemTotalCount()) {
			onBindFooterView(holder, position);
		} else {
			onBindNormalViewHolder(holder, position);
		}
	}

	@Deprecated
	@Override
	public int getItemCount() {
		return getItemTotalCount() + (mHaveFooter ? 1 : 0);
	}

	protected RecyclerView.ViewHolder onCreateFooterHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_cell, parent, false);
		return new FooterViewHolder(view);
	}

	protected void onBindFooterView(RecyclerView.ViewHolder holder, int position) {

	}

	/**
	 * 不是 foot 时绑定 holder 的方法
	 */
	public abstract void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position);

	/**
	 * 不是 foot 时创建 holder 的方法
	 * 如果overwrite了 getItemViewType 那么这里需要根据不同的 ViewType 来返回不同的 ViewHolder
	 */
	public abstract RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType);

	/**
	 * 如果你的 adapter 数量有变化请不要 overwrite getItemCount 而是 overwrite 这个方法
	 */
	public abstract int getItemTotalCount();

	/**
	 * 如果你有多类型的 ViewHolder 请 overwrite 这个方法
	 * 而不是 overwrite getItemViewType 方法
	 */
	public int getNormalItemType(int position) {
		return 0;
	}

	public static class FooterViewHolder extends RecyclerView.ViewHolder {

		public FooterViewHolder(View itemView) {
			super(itemView);
		}
	}

}
