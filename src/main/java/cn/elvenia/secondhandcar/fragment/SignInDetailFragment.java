/*
 * Shows a paged list of sign-in detail entries for one type, with pull-to-refresh and load-more.
 * setupView configures the refresh layout and adapter and then triggers an automatic refresh. A
 * refresh reloads page 1 and replaces the list, while load-more appends the next page. Both paths
 * share pageIndex, which after each successful response points at the next page to fetch. They
 * also share isDestroyView, which makes responses arriving after the view is destroyed do nothing.
 */
package cn.elvenia.secondhandcar.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.ToastSet;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.SignInDetailAdapter;
import cn.elvenia.secondhandcar.model.result.SignInDetailInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.ui.loadmore.OnLoadMoreListener;

import com.kaopiz.kprogresshud.KProgressHUD;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class SignInDetailFragment extends BaseFragment {
    @Bind(R.id.refresh_layout)
    PtrClassicFrameLayout mPtrLayout;
    @Bind(R.id.list)
    RecyclerView mListView;

    /**
     * Progress dialog for the request in flight; loadMore and non-silent refreshes show it, and
     * the response callback dismisses and clears it.
     */
    private KProgressHUD mProgressHUD;

    private SignInDetailAdapter mAdapter;

    /**
     * Passed unchanged to every signInDetail request. It is set through getInstance and kept in
     * the arguments, so a re-created fragment gets it back.
     */
    private int type;

    /**
     * Use this factory rather than the default constructor so that the type gets into the
     * arguments.
     */
    public static SignInDetailFragment getInstance(int type){
        SignInDetailFragment instance = new SignInDetailFragment();
        instance.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mLayoutId = R.layout.fragment_sign_in_detail;
        if (getArguments() != null) {
            // The field value serves as the default when the argument is missing.
            type = getArguments().getInt("type", type);
        }
        // Responses delivered from now on are applied to the new view.
        isDestroyView = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Starts true, so a callback arriving before the view exists is ignored; onCreateView clears
     * it and onDestroyView sets it again.
     */
    private boolean isDestroyView = true;

    @Override
    public void onDestroyView() {
        isDestroyView = true;
        super.onDestroyView();
    }

    @Override
    protected void setupView() {
        super.setupView();

        mPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                beginRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        mPtrLayout.setLastUpdateTimeRelateObject(this);
        mPtrLayout.setResistance(2.5f);
        // The header must be pulled to 1.2 times its height to trigger a refresh, and the pull
        // distance is damped by a resistance of 2.5.
        mPtrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrLayout.setDurationToClose(200);
        mPtrLayout.setDurationToCloseHeader(1000);
        mPtrLayout.getHeader();
        // With pull-to-refresh off, the refresh starts on release past the threshold rather than
        // while still pulling, and the header stays visible during the refresh.
        mPtrLayout.setPullToRefresh(false);
        mPtrLayout.setKeepHeaderWhenRefresh(true);
        mPtrLayout.disableWhenHorizontalMove(true);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SignInDetailAdapter(getContext(), mListView);
        mListView.setAdapter(mAdapter);
        mAdapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        // The first page is loaded through the refresh layout, so its header animation runs and
        // onRefreshBegin issues the request.
        forceRefresh();
    }


    protected void forceRefresh() {
        if (mPtrLayout == null) {
            return;
        }

        // autoRefresh runs 100 ms later from the layout's queue and ends in onRefreshBegin, which
        // calls beginRefresh.
        mPtrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrLayout.autoRefresh();
            }
        }, 100);
    }

    protected void beginRefresh() {
        // Pull-triggered refreshes are silent: the refresh header is the only progress indicator,
        // so no HUD is shown.
        refreshData(true);
    }

    protected void endRefresh() {
        if (mPtrLayout != null) {
            mPtrLayout.refreshComplete();
        }
    }

    private int pageIndex = 1;

    private void refreshData(boolean silent) {
        // Resetting to 1 makes a refresh always start from the first page, however far load-more
        // has gone.
        pageIndex = 1;
        if (!silent) {
            mProgressHUD = Tools.createHUD(getContext());
            mProgressHUD.show();
        }

        RequestManager.instance().signInDetail(
                type,
                pageIndex,
                20,
                new RequestManager.NetRequestHandler() {
                    @Override
                    public void onEnd(Object obj, NetException exception) {
                        // Drops the response when the view is gone, since the adapter and layout
                        // belong to the old view.
                        if (isDestroyView) {
                            return;
                        }
                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                            mProgressHUD.dismiss();
                            mProgressHUD = null;
                        }
                        endRefresh();
                        if (obj != null && exception == null) {
                            try {
                                SignInDetailInfo tmp = Tools.gson.fromJson(obj.toString(), SignInDetailInfo.class);
                                // A refresh replaces the list; the load-more callback is the same
                                // except that it only appends.
                                mAdapter.clear();
                                mAdapter.addAll(tmp.data.list);
                                // pageIndex advances only while more pages exist. Example: with 3
                                // pages, refresh loads page 1 and sets pageIndex to 2. The next
                                // load-more loads page 2 and sets it to 3. Loading page 3 turns
                                // load-more off because 3 is not below 3.
                                if(pageIndex < tmp.data.paginginator.pages){
                                    pageIndex ++;
                                    mAdapter.setHaveMoreData(true);
                                }else {
                                    mAdapter.setHaveMoreData(false);
                                }
                            } catch (Exception e) {
                                ToastSet.showText(getContext(), "加载出错");
                                mAdapter.setHaveMoreData(false);
                            }
                        } else {
                            Tools.showErrorToast(getContext(), exception);
                            mAdapter.setHaveMoreData(false);
                        }
                    }
                }
        );
    }

    private void loadMore(){
        // Load-more always shows the HUD, unlike a pull refresh.
        mProgressHUD = Tools.createHUD(getContext());
        mProgressHUD.show();

        // Requests the page that the last successful response pointed pageIndex at, with 20
        // entries per page as in refreshData.
        RequestManager.instance().signInDetail(
                type,
                pageIndex,
                20,
                new RequestManager.NetRequestHandler() {
                    @Override
                    public void onEnd(Object obj, NetException exception) {
                        if (isDestroyView) {
                            return;
                        }
                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                            mProgressHUD.dismiss();
                            mProgressHUD = null;
                        }
                        endRefresh();
                        if (obj != null && exception == null) {
                            try {
                                SignInDetailInfo tmp = Tools.gson.fromJson(obj.toString(), SignInDetailInfo.class);
                                mAdapter.addAll(tmp.data.list);
                                if(pageIndex < tmp.data.paginginator.pages){
                                    pageIndex ++;
                                    mAdapter.setHaveMoreData(true);
                                }else {
                                    mAdapter.setHaveMoreData(false);
                                }
                            } catch (Exception e) {
                                ToastSet.showText(getContext(), "加载出错");
                                mAdapter.setHaveMoreData(false);
                            }
                        } else {
                            Tools.showErrorToast(getContext(), exception);
                            mAdapter.setHaveMoreData(false);
                        }
                    }
                }
        );
    }
}
