/*
 * Shows a paged car list for one fragment type (collected, browsed or recommended) and one car
 * kind, normal or finance. Each onResume builds the adapter and divider that match carType and
 * then requests a refresh. beginRefresh loads page 1, and the adapter's load-more callback loads
 * the pages after it. The two loaders share mPageIndex and mRequestSeq, so replies from before the
 * latest refresh are dropped. An adapter's delete callback first records the row's car kind in
 * carType. It then calls deleteData, which maps that kind to a CarFlag, asks the server to delete,
 * and removes the row when the call succeeds.
 */
package cn.elvenia.secondhandcar.Activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import cn.elvenia.secondhandcar.Tools.TabFragment;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.FinanceCarAdapter;
import cn.elvenia.secondhandcar.adapter.NormalCarAdapter;
import cn.elvenia.secondhandcar.model.enums.CarFlag;
import cn.elvenia.secondhandcar.model.enums.CollectAndBrower;
import cn.elvenia.secondhandcar.model.result.FinanceCar;
import cn.elvenia.secondhandcar.model.result.FinanceCarInfo;
import cn.elvenia.secondhandcar.model.result.NormalCarInfo;
import cn.elvenia.secondhandcar.model.result.SimpleCarInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.ui.loadmore.OnLoadMoreListener;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class SimpleCarlistFragment extends TabFragment {

    /**
     * Set from the arguments to COLLECT, BROWSE_RECORDS or RECOMMEND, and sent as a string to both
     * list requests.
     */
    private int fragmentType;
    public static final int COLLECT = 0;
    public static final int BROWSE_RECORDS = 1;
    public static final int RECOMMEND = 2;

    private NormalCarAdapter mAdapter;

    @Bind(R.id.rc_list)
    RecyclerView rcList;

    public static final String TYPE = "TYPE";
    public static String KEY_FINANCE_TYPE = "key_finance_type";
    /**
     * Chooses the adapter and loader in onResume and beginRefresh, and also which category
     * deleteData reports; the delete listeners overwrite it.
     */
    private String carType = CarFlag.NORMAL_CAR.getFlag();

    /**
     * Next page to request: a refresh resets it to 1, and it moves up only after a reply reports
     * more pages.
     */
    private int mPageIndex;

    /**
     * Bumped by each refresh; responses to requests issued before the latest refresh are ignored.
     */
    private int mRequestSeq;

    /**
     * Both values go into the arguments Bundle so onCreate can read them back, including after the
     * fragment is recreated.
     */
    public static SimpleCarlistFragment newInstance(int fragmentType, String carType) {
        SimpleCarlistFragment fragment = new SimpleCarlistFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TYPE, fragmentType);
        bundle.putSerializable(KEY_FINANCE_TYPE, carType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentType = getArguments().getInt(TYPE);
            // When the key is absent the default is the finance second-hand flag, not the field's
            // NORMAL_CAR initial value.
            carType = getArguments().getString(KEY_FINANCE_TYPE, CarFlag.FINANCE_SECOND_CAR.getFlag());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutId = R.layout.fragment_simple_car_list;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        super.setupView();
    }

    /**
     * Runs on every resume, so each return to the fragment replaces the adapter and reloads from
     * page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (carType.equals(CarFlag.NORMAL_CAR.getFlag())) {
            initNormalAdapter();
        } else {
            initFinanceAdapter();
        }
    }

    private FinanceCarAdapter mFinanceAdapter;

    private RecyclerView.ItemDecoration mDivider;

    private void initNormalAdapter() {
        rcList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new NormalCarAdapter(getActivity(), rcList);
        // RECOMMEND matches neither branch and keeps the adapter's own default car type.
        if (fragmentType == COLLECT) {
            mAdapter.setCarType(NormalCarAdapter.CarType.COLLECT);
        } else if (fragmentType == BROWSE_RECORDS) {
            mAdapter.setCarType(NormalCarAdapter.CarType.BROWSE_RECORDS);
        }
        rcList.setAdapter(mAdapter);
        // Removing the previous divider keeps repeated resumes from stacking several decorations
        // on the same RecyclerView.
        if (mDivider != null) {
            rcList.removeItemDecoration(mDivider);
        }
        // A 12dp gap in the background colour between rows, also drawn after the last row.
        mDivider = new HorizontalDividerItemDecoration
                .Builder(getActivity())
                .size(Tools.dip2px(getActivity(), 12.0F))
                .colorResId(R.color.backgroundColor)
                .showLastDivider()
                .build();
        rcList.addItemDecoration(mDivider);
        mAdapter.setItemDeleteListener(new NormalCarAdapter.ItemDeleteListener() {
            @Override
            public void onItemDelete(NormalCarAdapter.CarType carType, View v, int position, NormalCarInfo normalCar) {
                // Puts the normal-car flag in carType so deleteData maps it to CarFlag.NORMAL_CAR.
                SimpleCarlistFragment.this.carType = CarFlag.NORMAL_CAR.getFlag();
                deleteData(position, String.valueOf(normalCar.id));
            }
        });
        mAdapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads the page after the last one received; no sequence bump, so the reply is
                // still accepted unless a refresh starts first.
                loadData(false);
            }
        });

        forceRefresh();
    }

    private void initFinanceAdapter() {
        rcList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mFinanceAdapter = new FinanceCarAdapter(getActivity(), rcList);
        if (fragmentType == COLLECT) {
            mFinanceAdapter.setCarType(FinanceCarAdapter.CarType.COLLECT);
        } else if (fragmentType == BROWSE_RECORDS) {
            mFinanceAdapter.setCarType(FinanceCarAdapter.CarType.BROWSE_RECORDS);
        }
        rcList.setAdapter(mFinanceAdapter);
        if (mDivider != null) {
            rcList.removeItemDecoration(mDivider);
        }
        // Unlike the normal list, this divider keeps the builder's default size and colour.
        mDivider = new HorizontalDividerItemDecoration
                .Builder(getActivity())
                .showLastDivider()
                .build();
        rcList.addItemDecoration(mDivider);
        mFinanceAdapter.setItemDeleteListener(new FinanceCarAdapter.ItemDeleteListener() {
            @Override
            public void onItemDelete(FinanceCarAdapter.CarType carType, View v, int position, FinanceCar car) {
                // The row's own flag becomes carType, and deleteData compares it with the finance
                // second-hand and new-car flags.
                SimpleCarlistFragment.this.carType = String.valueOf(car.flag);
                deleteData(position, car.carId);
            }
        });
        mFinanceAdapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadFinanceData(false);
            }
        });

        forceRefresh();
    }

    /**
     * Dispatches on carType at refresh time, so the loader always matches the adapter built by the
     * last onResume.
     */
    @Override
    protected void beginRefresh() {
        super.beginRefresh();
        if (carType.equals(CarFlag.NORMAL_CAR.getFlag())) {
            loadData(true);
        } else {
            loadFinanceData(true);
        }
    }

    /**
     * Requests the finance list page mPageIndex for this fragmentType. A refresh replaces the
     * adapter contents and a load-more appends, then the paginator decides whether more pages
     * exist.
     */
    private void loadFinanceData(final boolean isRefresh) {
        if (isRefresh) {
            mPageIndex = 1;
        }
        // A refresh takes a new sequence number, while a load-more reuses the current one. For
        // example, with mRequestSeq at 3 a refresh makes it 4, and any reply tagged 3 that is
        // still in flight is then ignored.
        final int requestSeq = isRefresh ? ++mRequestSeq : mRequestSeq;
        RequestManager.instance().getFinanceCarList(String.valueOf(fragmentType), mPageIndex, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object JsonData, NetException exception) {
                // The stale check comes before endRefresh so an old reply cannot end the newer
                // refresh's indicator or overwrite its rows.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                endRefresh();
                // A null or non-object payload shows the error toast only when exception is
                // set.
                if (JsonData != null && JsonData instanceof JsonObject) {
                    if (exception == null) {
                        // The JsonObject is turned back into text and parsed into the typed
                        // result.
                        FinanceCarInfo info = new Gson().fromJson(JsonData.toString(), FinanceCarInfo.class);
                        if (isRefresh) {
                            mFinanceAdapter.reset(info.data.list);
                            // With pages = 3, loading page 1 makes 3 > 1 true, so mPageIndex
                            // becomes 2 and load-more stays on. After page 3 arrives, 3 > 3 is
                            // false and load-more is switched off. A missing paginator also means
                            // no more data.
                            if (info.data.paginginator != null && info.data.paginginator.pages > mPageIndex) {
                                mFinanceAdapter.setHaveMoreData(true);
                                mPageIndex++;
                            } else {
                                mFinanceAdapter.setHaveMoreData(false);
                            }
                        } else {
                            // A load-more reply is appended to the rows already shown rather than
                            // replacing them.
                            mFinanceAdapter.addAll(info.data.list);
                            if (info.data.paginginator != null && info.data.paginginator.pages > mPageIndex) {
                                mFinanceAdapter.setHaveMoreData(true);
                                mPageIndex++;
                            } else {
                                mFinanceAdapter.setHaveMoreData(false);
                            }
                        }
                    } else
                        Tools.showErrorToast(getActivity(), exception);
                } else if (exception != null) {
                    Tools.showErrorToast(getActivity(), exception);
                }
            }
        });
    }

    /**
     * Same flow as loadFinanceData, but it uses the normal-car request, parses SimpleCarInfo and
     * fills mAdapter.
     */
    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            mPageIndex = 1;
        }
        // The same sequence rule applies: only a refresh increments mRequestSeq.
        final int requestSeq = isRefresh ? ++mRequestSeq : mRequestSeq;
        RequestManager.instance().getCarListByCarType(String.valueOf(fragmentType), mPageIndex, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object JsonData, NetException exception) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // Reached only for the latest request generation, so the refresh indicator ends
                // once per accepted reply.
                endRefresh();
                if (JsonData != null && JsonData instanceof JsonObject) {
                    if (exception == null) {
                        SimpleCarInfo info = new Gson().fromJson(JsonData.toString(), SimpleCarInfo.class);
                        if (isRefresh) {
                            mAdapter.reset(info.data.list);
                            if (info.data.paginginator != null && info.data.paginginator.pages > mPageIndex) {
                                mAdapter.setHaveMoreData(true);
                                mPageIndex++;
                            } else {
                                mAdapter.setHaveMoreData(false);
                            }
                        } else {
                            // Appends the next page to the normal-car adapter.
                            mAdapter.addAll(info.data.list);
                            if (info.data.paginginator != null && info.data.paginginator.pages > mPageIndex) {
                                mAdapter.setHaveMoreData(true);
                                mPageIndex++;
                            } else {
                                mAdapter.setHaveMoreData(false);
                            }
                        }
                    } else
                        Tools.showErrorToast(getActivity(), exception);
                } else if (exception != null) {
                    Tools.showErrorToast(getActivity(), exception);
                }
            }
        });
    }


    /**
     * Holds the category mapped by the latest deleteData. It starts as NORMAL_CAR, and the delete
     * callback reads it to pick which adapter loses the row.
     */
    CarFlag currentCarType = CarFlag.NORMAL_CAR;

    /**
     * The most recent delete progress HUD, kept so onDestroyView can dismiss it if the view goes
     * away mid-request.
     */
    private KProgressHUD mDeleteHud;

    @Override
    public void onDestroyView() {
        if (mDeleteHud != null) {
            mDeleteHud.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Shows a progress HUD and sends a delete for collectId, with the list kind taken from
     * fragmentType and the category from carType. On success it removes the row at pos from the
     * matching adapter; on failure it shows an error toast.
     */
    private void deleteData(final int pos, String collectId) {
        final KProgressHUD hud = Tools.showHUD(getContext());
        mDeleteHud = hud;
        // The COLLECT default means a RECOMMEND fragment also sends COLLECT.
        CollectAndBrower who = CollectAndBrower.COLLECT;
        if (fragmentType == COLLECT) {
            who = CollectAndBrower.COLLECT;
        } else if (fragmentType == BROWSE_RECORDS) {
            who = CollectAndBrower.BROWER;
        }
        // A carType that equals none of the three flags leaves currentCarType at whatever the
        // previous delete set.
        if (carType.equals(CarFlag.NORMAL_CAR.getFlag())) {
            currentCarType = CarFlag.NORMAL_CAR;
        } else if (carType.equals(CarFlag.FINANCE_SECOND_CAR.getFlag())) {
            currentCarType = CarFlag.FINANCE_SECOND_CAR;
        } else if (carType.equals(CarFlag.FINANCE_NEW_CAR.getFlag())) {
            currentCarType = CarFlag.FINANCE_NEW_CAR;
        }
        RequestManager.instance().deleteCollectOrBrower(collectId, who, currentCarType, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object JsonData, NetException exception) {
                // Returns before touching the HUD or adapters when the fragment has no activity or
                // the activity is finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hud.dismiss();
                if (exception == null) {
                    // The position was captured when the delete started and is removed from the
                    // adapter chosen by the mapped category.
                    if (currentCarType == CarFlag.NORMAL_CAR)
                        mAdapter.remove(pos);
                    else mFinanceAdapter.remove(pos);
                } else {
                    // Errors keep the row in place and only show a toast for the exception.
                    Tools.showErrorToast(getActivity(), exception);
                }
            }
        });
    }


}
