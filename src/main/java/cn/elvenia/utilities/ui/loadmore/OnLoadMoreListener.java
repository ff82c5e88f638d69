/*
 * Callback the load-more adapter invokes when the list nears its end.
 */
package cn.elvenia.utilities.ui.loadmore;

public interface OnLoadMoreListener {
	void onLoadMore();
}
