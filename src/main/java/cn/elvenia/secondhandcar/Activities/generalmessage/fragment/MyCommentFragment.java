/*
 * Shows the user's comment replies as a paged pull-to-refresh list and marks a reply read when it
 * is opened. setupView wires the refresh header to loadData(true) and the adapter's load-more to
 * loadData(false), then starts an automatic refresh so the first page loads without a pull.
 * loadData keeps pageNo across calls, and each parsed page either replaces or extends the
 * adapter's data. Tapping an item opens a screen chosen by message type and, for an unread item,
 * calls readComment, which passes the new unread count to the hosting MyMessageActivity and sets
 * the row's flag.
 */
package cn.elvenia.secondhandcar.Activities.generalmessage.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import cn.elvenia.secondhandcar.Activities.generalmessage.CarSourceDetailActivity;
import cn.elvenia.secondhandcar.Activities.generalmessage.CarUrgentNeedActivity;
import cn.elvenia.secondhandcar.Activities.generalmessage.MyMessageActivity;
import cn.elvenia.secondhandcar.Activities.generalmessage.adapter.MyCommentAdapter;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.TimeUtils;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.MyCommentInfo;
import cn.elvenia.secondhandcar.model.result.UnReadInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyCommentFragment extends BaseFragment {
	/**
	 * Starts true and is false only between onCreateView and onDestroyView, so network responses
	 * that arrive after the view is gone return without touching it.
	 */
	private boolean isDestroyView = true;

	public static MyCommentFragment getInstance(){
		MyCommentFragment fragment = new MyCommentFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mLayoutId = R.layout.fragment_list;
		isDestroyView = false;
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onDestroyView() {
		isDestroyView = true;
		super.onDestroyView();
	}

	@Bind(R.id.refresh_layout) PtrClassicFrameLayout mPtrLayout;
	@Bind(R.id.list) RecyclerView mListView;
	private MyCommentAdapter mAdapter;
	
	@Override
	protected void setupView() {
		super.setupView();

		mPtrLayout.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				loadData(true);
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame,
					View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});

		mPtrLayout.setLastUpdateTimeRelateObject(this);
		// Resistance 2.5 slows the drag, the header must be pulled to 1.2 times its height to
		// trigger, and with pull-to-refresh off the refresh starts on release rather than while
		// still pulling.
		mPtrLayout.setResistance(2.5f);
		mPtrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
		mPtrLayout.setDurationToClose(200);
		mPtrLayout.setDurationToCloseHeader(1000);

		mPtrLayout.getHeader();

		mPtrLayout.setPullToRefresh(false);
		mPtrLayout.setKeepHeaderWhenRefresh(true);
		mPtrLayout.disableWhenHorizontalMove(true);
		
		// A 10dp top padding with clipping off leaves a gap above the first row that scrolls away
		// with the content.
		mListView.setPadding(0, Tools.dip2px(getContext(), 10), 0, 0);
		mListView.setClipToPadding(false);
		mListView.setLayoutManager(new LinearLayoutManager(getContext()));
		mAdapter = new MyCommentAdapter();
		mListView.setAdapter(mAdapter);

		mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override public void onLoadMoreRequested() {
				loadData(false);
			}
		}, mListView);

		mAdapter.setOnAllClickListener(new MyCommentAdapter.OnAllClickListener() {
			@Override
			public void onItemClick(final int position,final MyCommentInfo.ItemReply item) {
				// Types 0 and 3 open the car source detail screen and types 2 and 4 the
				// urgent-need screen; any other type opens nothing but can still be marked read.
				if(TextUtils.equals(item.getMsgType(), "0") || TextUtils.equals(item.getMsgType(), "3")) {
					CarSourceDetailActivity.startAc(getActivity(), item.getInfoId(), item.getId());
				} else if(TextUtils.equals(item.getMsgType(), "2") || TextUtils.equals(item.getMsgType(), "4")) {
					CarUrgentNeedActivity.startAc(getActivity(), item.getInfoId(), item.getId());
				}
				// Only unread rows (flag 0) send a read request; position lets the callback find
				// the row again.
				if(item.getReadFlag() == 0)readComment(position,item.getId());
			}
		});
		
		// autoRefresh runs 100 ms after setup and fires onRefreshBegin, which loads page 1.
		mPtrLayout.postDelayed(new Runnable() {
			@Override public void run() {
				mPtrLayout.autoRefresh();
			}
		}, 100);
	}
	
	private final int FIRST_PAGE_NO = 1;//默认数据开始页
	/**
	 * The page to request next; it moves forward only after a page parses successfully.
	 */
	private int pageNo = FIRST_PAGE_NO;//当前数据页
	private final int pageSize = 20;//数据分页大小
	private void loadData(final boolean isRefresh) {
		if(isRefresh) {
			pageNo = FIRST_PAGE_NO;
		}
		// Fixed when the request is sent, so the callback handles the page it asked for even if
		// pageNo changes in the meantime.
		final boolean isFirstPage = (pageNo == FIRST_PAGE_NO);
		if(isFirstPage) {
			// Load-more stays off while page 1 loads so it cannot run at the same time as the
			// refresh; only a successful first page turns it back on.
			mAdapter.setEnableLoadMore(false);
		}
		RequestManager.instance().myCommentList(pageNo, pageSize, new RequestManager.NetRequestHandler() {
			public void onEnd(Object obj, NetException ex) {
				if(isDestroyView)return;
				
				if(isFirstPage) {
					// Only first-page loads come from the header, so only they close it.
					mPtrLayout.refreshComplete();
				}

				// A successful parse returns. Failures fall through to the lines after the loop.
				do{
					if(obj != null && ex == null) {
						try {
							Type type = new TypeToken<BaseResult<MyCommentInfo>>(){}.getType();
							BaseResult<MyCommentInfo> result = Tools.gson.fromJson(obj.toString(), type);
							MyCommentInfo info = result.data;
							if(null != info.getList()){
								// One timestamp and formatter serve the whole page, so every
								// item's display time is measured against the same instant.
								Date currentTime = new Date();
								SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
								for(MyCommentInfo.ItemReply item : info.getList()){
									item.setUseTime(TimeUtils.getShowTimeDetail_2(item.getGmtCreate(), currentTime, dateFormat));
								}
							}
							if(isFirstPage) {
								mAdapter.setNewData(info.getList());
								mAdapter.setEnableLoadMore(true);
								mListView.scrollToPosition(0);
							} else {
								if(info.getList() != null) {
									mAdapter.addData(info.getList());
								}
							}
							// With 3 pages, page 1 sets pageNo to 2 and more can load; when page 3
							// arrives, 3 < 3 fails and loadMoreEnd shows the end of the list.
							if(pageNo < info.getPaginginator().getPages()) {
								pageNo++;
								mAdapter.loadMoreComplete();
							} else {
								mAdapter.loadMoreEnd();
							}
							return;
						} catch (Exception e) {
							// A response without data also lands here, as info.getList() then
							// throws.
							Tools.showToast(getActivity(), "解析数据失败");
							mAdapter.loadMoreComplete();
						}
					} else {
						Tools.showErrorToast(getActivity(), ex);
						mAdapter.loadMoreComplete();
					}
				}while(false);
				
				// A failed first page empties the list.
				if(isFirstPage) {
					mAdapter.setNewData(null);
				}
			}
		});

	}
	
	/**
	 * Sends the read request for comment id; the reply carries the new unread count, and the row
	 * at pos is flagged read only if it still holds that id.
	 */
	private void readComment(final int pos,final String id) {
		RequestManager.instance().readComment(id, new RequestManager.NetRequestHandler() {
			public void onEnd(Object obj, NetException ex) {
				if(isDestroyView)return;
				do{
					if(obj != null && ex == null) {
						try {
							Type type = new TypeToken<BaseResult<UnReadInfo>>(){}.getType();
							BaseResult<UnReadInfo> result = Tools.gson.fromJson(obj.toString(), type);
							UnReadInfo info = result.data;
							// The fragment expects to be hosted by MyMessageActivity; any other
							// host makes the cast throw, and the catch drops the result.
							MyMessageActivity mainContext = (MyMessageActivity) getActivity();
							mainContext.changeCommentUnReadNum(info.getNum());
							// The list may have been refreshed between the tap and this reply, so
							// both the bounds and the id are checked before changing a row.
							if(pos < mAdapter.getData().size()){
								MyCommentInfo.ItemReply temp = mAdapter.getData().get(pos);
								if(TextUtils.equals(temp.getId(), id)) {
									temp.setReadFlag(1);
									mAdapter.notifyDataSetChanged();
								}
							}
							// On any failure nothing changes: neither the unread count nor the
							// flag.
							break;
						} catch (Exception e) {
						}
					}
				}while(false);
			}
		});
	}
}
