/*
 * Paged list of the user's 4S vehicle-condition reports. A tap on a finished report opens it in a
 * web page, and a per-row callback claims a subsidy. repeatInitView builds the list, adapter,
 * divider and listeners, then loads the first page. loadData fetches page currentPage, replaces
 * the rows or appends to them, and advances currentPage only while more pages exist; the adapter's
 * load-more hook calls it again. getGetSubsidy shows a progress HUD while the claim runs, and on
 * success marks the matching row's subGoldStatus as "2" and redraws the list.
 */
package cn.elvenia.secondhandcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.Activities.ActivityWebActivity;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.ToastSet;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.BaseRecyclerViewAdapter;
import cn.elvenia.secondhandcar.adapter.Record4sAdapter;
import cn.elvenia.secondhandcar.model.result.ReportListInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.ui.loadmore.OnLoadMoreListener;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * 4S店车况查询
 */
public class History4sFragment extends BaseFragment {

    @Bind(R.id.rcy_content)
    RecyclerView rcyContent;

    /**
     * A new adapter is created on each repeatInitView.
     */
    private Record4sAdapter adapter;

    /**
     * Next page to request, counted from 1. Page 1 replaces the rows, and higher pages append to
     * them.
     */
    private int currentPage = 1;
    /**
     * HUD for the claim in flight. It is set to null once dismissed.
     */
    private KProgressHUD subsidyProgressHUD;

    public History4sFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before either super.onCreateView call, so both calls see this layout id.
        mLayoutId = R.layout.fragment_history;
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void firstInitView() {
        super.firstInitView();
    }

    @Override
    protected void repeatInitView() {
        super.repeatInitView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyContent.setLayoutManager(layoutManager);

        // The adapter reports a row's id and type, and this fragment performs the claim request.
        adapter = new Record4sAdapter(getActivity(), rcyContent, new Record4sAdapter.CallBack() {
            @Override
            public void getSubsidy(int id, String type) {
                getGetSubsidy(id, type);
            }
        });
        adapter.setType(1);
        rcyContent.setAdapter(adapter);
        final HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(getActivity());
        // A 10 dp gap converted to pixels. showLastDivider also draws the gap below the last row.
        builder.size(Tools.dip2px(getActivity(), 10));
        builder.colorResId(R.color.backgroundColor);
        builder.showLastDivider();
        rcyContent.addItemDecoration(builder.build());

        // Load-more reuses loadData, which requests currentPage as already advanced by the
        // previous response.
        adapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<ReportListInfo.DataBean.ListBean>() {
            @Override
            public void onItemClick(View view, int position, ReportListInfo.DataBean.ListBean item) {
                // only finished reports can be opened
                if (item.status == 2) {
                    Intent intent = new Intent(getActivity(), ActivityWebActivity.class);
                    intent.putExtra("Web_Title_Name", "车况详情");
                    //url 需要 +?order_no=&vin=&userId=&r=
                    String url = item.detailUrl + "?order_no=" + item.orderNo + "&vin=" + item.vin + "&userId=" + item.userId + "&r=";
                    String url2 = item.detailUrl;
                    String title = "车况详情";
                    String msg = item.carName;
                    intent.putExtra("Web_Url", url);
                    // Sharing uses the bare detailUrl without the query, with the car name as the
                    // share text.
                    intent.putExtra("Share_Url", url2);
                    intent.putExtra("Share_Title", title);
                    intent.putExtra("Share_Content", msg);
                    pushActivity(intent);
                }
            }
        });

        loadData();
    }

    private void loadData() {
        RequestManager.instance().historyRecordList(1, currentPage, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object requestData, NetException error) {
                // Null data with no error also goes to the else branch, which shows an error
                // toast.
                if (requestData != null && error == null){
                    ReportListInfo info = new Gson().fromJson(requestData.toString(), ReportListInfo.class);
                    // A response without data or list changes nothing, and currentPage and the
                    // load-more flag stay as they were.
                    if(info != null && info.data!= null && info.data.list != null ){
                        if (currentPage == 1){
                            adapter.reset(info.data.list);
                        }else {
                            adapter.addAll(info.data.list);
                        }
                        // With pages = 3: after page 1, currentPage becomes 2 and load-more stays
                        // on. After page 3, 3 < 3 is false, so load-more is turned off.
                        if (currentPage < info.data.paginginator.pages){
                            currentPage++;
                            adapter.setHaveMoreData(true);
                        }else{
                            adapter.setHaveMoreData(false);
                        }
                    }
                }else {
                    Tools.showErrorToast(getActivity(), error);
                }
            }
        });
    }

    /**
     * Intentionally does nothing here; the list setup happens in repeatInitView.
     */
    @Override
    protected void setupView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void getGetSubsidy(final int id, final String type) {
        // A fresh HUD is created for each claim and shown before the request starts.
        subsidyProgressHUD = Tools.createHUD(this.getContext());
        subsidyProgressHUD.show();
        RequestManager.instance().getSubsidy(String.valueOf(id), type, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object requestData, NetException error) {
                // Dismissed before the result is handled on both paths. The null check covers a
                // HUD that has already been cleared.
                if (subsidyProgressHUD != null && subsidyProgressHUD.isShowing()) {
                    subsidyProgressHUD.dismiss();
                    subsidyProgressHUD = null;
                }

                if (error == null) {
                    ToastSet.showText(History4sFragment.this.getContext(), "领取成功");
                    // A linear scan that updates only the first row whose id matches. If no row
                    // matches, the success toast still shows but nothing is redrawn.
                    for (ReportListInfo.DataBean.ListBean item : adapter.getData()) {
                        if (id == item.id) {
                            item.subGoldStatus = "2";
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                } else {
                    Tools.showErrorToast(getActivity(), error);
                }
            }
        });
    }
}
