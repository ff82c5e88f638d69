/*
 * Shows the user's leaving-message conversations as a single unpaged pull-to-refresh list.
 * setupView wires the refresh header to loadData and triggers one automatic refresh shortly after
 * setup. Each response replaces the whole adapter list, and each item is stamped with a display
 * time relative to when the request was sent. Tapping an item sends readLeavingMessage with the
 * sender's uid and opens the conversation screen at once. When the read reply arrives, the hosting
 * MyMessageActivity gets the new unread count and the row's flag is set.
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

import cn.elvenia.secondhandcar.Activities.generalmessage.LeavingMessageConversationActivity;
import cn.elvenia.secondhandcar.Activities.generalmessage.MyMessageActivity;
import cn.elvenia.secondhandcar.Activities.generalmessage.adapter.MyLeavingMessageAdapter;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.TimeUtils;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.MyLeavingMessageInfo;
import cn.elvenia.secondhandcar.model.result.UnReadInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.reflect.TypeToken;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyLeavingMessageFragment extends BaseFragment {
	/**
	 * True except between onCreateView and onDestroyView, so network replies that arrive after the
	 * view is gone return without touching it.
	 */
	private boolean isDestroyView = true;

	public static MyLeavingMessageFragment getInstance(){
		MyLeavingMessageFragment fragment = new MyLeavingMessageFragment();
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
	private MyLeavingMessageAdapter mAdapter;
	
	@Override
	protected void setupView() {
		super.setupView();

		mPtrLayout.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				loadData();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame,
					View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});

		mPtrLayout.setLastUpdateTimeRelateObject(this);
		// Same header tuning as the comment list: resistance 2.5, trigger at 1.2 times the header
		// height, refresh on release.
		mPtrLayout.setResistance(2.5f);
		mPtrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
		mPtrLayout.setDurationToClose(200);
		mPtrLayout.setDurationToCloseHeader(1000);

		mPtrLayout.getHeader();

		mPtrLayout.setPullToRefresh(false);
		mPtrLayout.setKeepHeaderWhenRefresh(true);
		mPtrLayout.disableWhenHorizontalMove(true);
		
		mListView.setPadding(0, Tools.dip2px(getContext(), 10), 0, 0);
		mListView.setClipToPadding(false);
		mListView.setLayoutManager(new LinearLayoutManager(getContext()));
		mAdapter = new MyLeavingMessageAdapter();
		mListView.setAdapter(mAdapter);

		mAdapter.setOnAllClickListener(new MyLeavingMessageAdapter.OnAllClickListener() {
			@Override
			public void onItemClick(final int position, final MyLeavingMessageInfo.Item item) {
				// The read request is sent for every tap, read or not, and before the conversation
				// screen opens.
				readLeavingMessage(position, item.getFromUid());
				LeavingMessageConversationActivity.startAc(getActivity(), item.getFromUid(), item.getFromNickName());
			}
		});
		
		// autoRefresh fires onRefreshBegin about 100 ms after setup, which runs the first
		// loadData.
		mPtrLayout.postDelayed(new Runnable() {
			@Override public void run() {
				mPtrLayout.autoRefresh();
			}
		}, 100);
	}
	
	/**
	 * Captured when the request is sent, so item times are relative to that moment; a second
	 * refresh sent before the first returns overwrites it for both.
	 */
	private Date curTime;
	private void loadData() {
		curTime = new Date();
		RequestManager.instance().myLeavingMessageList(new RequestManager.NetRequestHandler() {
			public void onEnd(Object obj, NetException ex) {
				if(isDestroyView)return;
				
				// Every load here comes from the header, so it is closed on success and failure
				// alike.
				mPtrLayout.refreshComplete();

				do{
					// On failure only a toast is shown, and the list keeps its previous content.
					if(obj == null || ex != null) {
						Tools.showErrorToast(getActivity(), ex);
					} else {
						try {
							Type type = new TypeToken<BaseResult<ArrayList<MyLeavingMessageInfo.Item>>>(){}.getType();
							BaseResult<ArrayList<MyLeavingMessageInfo.Item>> result = Tools.gson.fromJson(obj.toString(), type);
							ArrayList<MyLeavingMessageInfo.Item> infos = result.data;
							if(infos != null){
								SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
								for(MyLeavingMessageInfo.Item item : infos) {
									item.setSetTimeTag(TimeUtils.getShowTimeDetail_2(item.getGmtCreate(), curTime, dateFormat));
								}
							}
							// Replaces all data at once, since the list has no paging; a null list
							// is passed through unchanged.
							mAdapter.setNewData(infos);
							break;
						} catch (Exception e) {
							Tools.showToast(getActivity(), "解析数据失败");
						}
					}
				}while(false);

			}
		});

	}
	
	/**
	 * Marks the conversation with sender id read; the reply carries the new unread count, and the
	 * row at pos is flagged only if it still belongs to that sender.
	 */
	private void readLeavingMessage(final int pos, final String id) {
		RequestManager.instance().readLeavingMessage(id, new RequestManager.NetRequestHandler() {
			public void onEnd(Object obj, NetException ex) {
				if(isDestroyView)return;
				do{
					if(obj != null && ex == null) {
						try {
							Type type = new TypeToken<BaseResult<UnReadInfo>>(){}.getType();
							BaseResult<UnReadInfo> result = Tools.gson.fromJson(obj.toString(), type);
							UnReadInfo info = result.data;
							// A host other than MyMessageActivity makes this cast throw, and the
							// catch discards the reply.
							MyMessageActivity mainContext = (MyMessageActivity) getActivity();
							mainContext.changeLeavingMessageUnReadNum(info.getNum());
							// The list may have been refreshed since the tap, so pos is checked
							// against the size and the row's fromUid against id.
							if(pos < mAdapter.getData().size()){
								MyLeavingMessageInfo.Item temp = mAdapter.getData().get(pos);
								if(TextUtils.equals(temp.getFromUid(), id)) {
									temp.setReadFlag(1);
									mAdapter.notifyDataSetChanged();
								}
							}
							// If the request fails or parsing fails, nothing changes: neither the
							// unread count nor the flag.
							break;
						} catch (Exception e) {
						}
					}
				}while(false);
			}
		});
	}
}
