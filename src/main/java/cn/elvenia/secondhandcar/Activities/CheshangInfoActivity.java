/*
 * Shows one car dealer's details and a paged list of that dealer's cars for sale. The dealer
 * record comes in as a serializable intent extra and fills the header once. The cars are fetched
 * page by page through RequestManager, using the other-user-id extra. setupView creates
 * normalCarAdapter in setRcCarList before refreshData runs, because the request callback writes
 * into that adapter. currentPage and hasMore are shared by the load-more listener and the request
 * callback: the listener moves to the next page only while hasMore is true, and the callback sets
 * hasMore from the server's page count.
 */
package cn.elvenia.secondhandcar.Activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.NormalCarAdapter;
import cn.elvenia.secondhandcar.commonui.ItemDivider;
import cn.elvenia.secondhandcar.model.result.DealperShipInfo;
import cn.elvenia.secondhandcar.model.result.SimpleCarInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.ui.loadmore.OnLoadMoreListener;

import com.google.gson.Gson;

public class CheshangInfoActivity extends BaseActivity {

    @Bind(R.id.nav_back)
    ImageView navBack;

    @Bind(R.id.txt_cheshang_name)
    TextView txtCheshangName;

    @Bind(R.id.tv_contect_person)
    TextView tvContectPerson;

    @Bind(R.id.tv_dealer_address)
    TextView tvDealerAddress;

    @Bind(R.id.tv_car_num)
    TextView tvCarNum;

    @Bind(R.id.tv_sale_num_tip)
    TextView tvSaleNumTip;

    @Bind(R.id.rc_car_list)
    RecyclerView rcCarList;

    private NormalCarAdapter normalCarAdapter;

    /**
     * 1-based page number of the latest request; page 1 replaces the list and later pages append
     * to it.
     */
    private int currentPage = 1;

    /**
     * Starts false, so no load-more request is made until a first page reports more pages.
     */
    private boolean hasMore = false;

    /**
     * Intent extra key for a DealperShipInfo.DataBean.ListBean used to fill the header.
     */
    public static final String KEY_INFO = "key_info";

    /**
     * Intent extra key for the int user id whose cars are listed.
     */
    public static final String KEY_OTHERUSERID = "key_otherUserId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_cheshang_info;
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns null when the extra is absent; it reads the extra twice, once for the check and once
     * for the cast.
     */
    public DealperShipInfo.DataBean.ListBean getCarDealerInfo() {
        if (getIntent().getSerializableExtra(KEY_INFO) != null) {
            return (DealperShipInfo.DataBean.ListBean) getIntent().getSerializableExtra(KEY_INFO);
        }
        return null;
    }

    /**
     * Defaults to 0 when the extra is missing, and that 0 is then sent as the user id in every
     * request.
     */
    private int getOtherUserId() {
        return getIntent().getIntExtra(KEY_OTHERUSERID, 0);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        setRcCarList();

        // The header is filled only here; later pages of cars do not update it.
        setupCarDealerView();
        refreshData();
    }

    private void setupCarDealerView() {
        // With no dealer extra the whole header is skipped and the views keep their layout
        // defaults.
        if (getCarDealerInfo() != null) {

            DealperShipInfo.DataBean.ListBean dataBean = getCarDealerInfo();

            tvContectPerson.setText("联系人 : " + dataBean.name);
            tvDealerAddress.setText("车行地址:" + dataBean.detailAddress);
            tvCarNum.setText(dataBean.carCount + "辆");
            // A recommend value of exactly 1 adds the recommend-dealer icon next to the name
            // through Tools.addImage; any other value shows plain text.
            if (dataBean.recommend == 1) {
                Tools.addImage(this, txtCheshangName, dataBean.dealerName, R.drawable.ic_recommend_dealer, 3);
            } else {
                txtCheshangName.setText(dataBean.dealerName);
            }
            // The same carCount feeds both labels; for example, 12 gives "12辆" and "在售 (12)".
            tvSaleNumTip.setText("在售 (" + dataBean.carCount + ")");
        }
    }

    @OnClick(R.id.nav_back)
    void backOnClick(View view) {
        popActivity();
    }

    private void setRcCarList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcCarList.setLayoutManager(linearLayoutManager);
        normalCarAdapter = new NormalCarAdapter(this, rcCarList);
        rcCarList.setAdapter(normalCarAdapter);

        rcCarList.addItemDecoration(new ItemDivider(this));

        // Called when the list scrolls to its end; if hasMore is false the call does nothing and
        // currentPage stays the same.
        normalCarAdapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (hasMore) {
                    // For example, page 2 becomes page 3, and that page is then requested.
                    currentPage++;
                    refreshData();
                }
            }
        });
    }

    private void refreshData() {
        RequestManager.instance().getUserSellCarList(getOtherUserId(), currentPage, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object ret, NetException error) {
                // On an error or a null result, the list and hasMore are left as they were, and a
                // later page is stepped back so the next load-more asks for it again.
                if (error == null && ret != null) {
                    // The raw result is turned into text and parsed into SimpleCarInfo.
                    SimpleCarInfo simpleCarInfo = new Gson().fromJson(ret.toString(), SimpleCarInfo.class);
                    if (simpleCarInfo != null && simpleCarInfo.data != null && simpleCarInfo.data.list != null) {
                        // Page 1 replaces any existing items (a fresh load), while later pages are
                        // appended.
                        if (currentPage == 1) {
                            normalCarAdapter.reset(simpleCarInfo.data.list);
                        } else {
                            normalCarAdapter.addAll(simpleCarInfo.data.list);
                        }

                        // For example, with pages = 3, page 2 sets hasMore true and page 3 sets it
                        // false.
                        if (currentPage < simpleCarInfo.data.paginginator.pages) {
                            hasMore = true;
                            normalCarAdapter.setHaveMoreData(true);
                        } else {
                            hasMore = false;
                            normalCarAdapter.setHaveMoreData(false);
                        }
                    } else {
                        // A reply without data or a list stops paging but keeps the items already
                        // shown.
                        hasMore=false;
                        normalCarAdapter.notifyDataSetChanged();
                        normalCarAdapter.setHaveMoreData(false);
                    }
                } else if (currentPage > 1) {
                    currentPage--;
                }
            }
        });
    }
}
