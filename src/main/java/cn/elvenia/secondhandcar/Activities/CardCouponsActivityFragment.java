/*
 * Shows coupons of one status as a vertical list. getInstance stores the status in the fragment
 * arguments, onCreateView reads it back, and setupView passes it to the adapter and starts a
 * refresh. Each refresh fetches the coupon list for that status and hands the count and items to
 * the adapter.
 */
package cn.elvenia.secondhandcar.Activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import cn.elvenia.secondhandcar.Tools.TabFragment;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.CardCouponsAdapter;
import cn.elvenia.secondhandcar.model.result.CardCouponInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.Gson;

/**
 * 各种卡券
 */
public class CardCouponsActivityFragment extends TabFragment {

    /**
     * Status codes sent to getCouponList and to the adapter. Their values do not follow the
     * pager's tab order.
     */
    public final static int USE = 0;
    public final static int OVER_TIME = 1;
    public final static int ALREADY_USED = 2;

    private static final String ARG_STATUS = "status";

    private int mStatus = USE;
    private CardCouponsAdapter cardCouponsAdapter;

    /**
     * The status is written to both the field and the arguments. onCreateView rereads it from the
     * arguments, so the status survives when the fragment is recreated from them.
     */
    public static CardCouponsActivityFragment getInstance(int type) {
        CardCouponsActivityFragment chatListFragment = new CardCouponsActivityFragment();
        chatListFragment.mStatus = type;
        Bundle args = new Bundle();
        args.putInt(ARG_STATUS, type);
        chatListFragment.setArguments(args);
        return chatListFragment;
    }

    @Bind(R.id.rc_list)
    RecyclerView rcList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutId = R.layout.fragment_card_coupons;
        if (getArguments() != null) {
            mStatus = getArguments().getInt(ARG_STATUS, USE);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        super.setupView();
        rcList.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        cardCouponsAdapter = new CardCouponsAdapter(getBaseActivity(),mStatus);
        rcList.setAdapter(cardCouponsAdapter);
        forceRefresh();
    }

    @Override
    protected void beginRefresh() {
        super.beginRefresh();
        loadData();
    }

    private void loadData(){
        RequestManager.instance().getCouponList(mStatus, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object object, NetException e) {
                // The refresh is ended before the result is checked, so it stops on success and
                // failure alike.
                endRefresh();
                if (object != null && e==null){
                    Gson gson=new Gson();
                    CardCouponInfo couponInfo=gson.fromJson(object.toString(), CardCouponInfo.class);
                    // The adapter gets the count and the list from the same response in a single
                    // call.
                    cardCouponsAdapter.setData(couponInfo.data.couponCount,couponInfo.data.list);
                }else {
                    Tools.showErrorToast(getActivity(),e);
                }
            }
        });

    }

}
