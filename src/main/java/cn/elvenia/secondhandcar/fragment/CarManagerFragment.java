/*
 * Shows a paged list of cars of one kind, normal cars, financed second-hand cars or financed new
 * cars, chosen by the type argument read in onCreate. setupView builds the matching adapter and
 * wires its edit, delete and load-more callbacks. beginRefresh resets to page 1 and calls the
 * loader for the type; each response replaces or extends the adapter data, advances currentPage
 * while more pages remain and toggles the empty view. A RefreshEvent tagged "carManager" restarts
 * the load; the EventBus registration is made in setupView and removed in onDestroy.
 */
package cn.elvenia.secondhandcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;

import cn.elvenia.secondhandcar.Activities.ReleaseCarActivity;
import cn.elvenia.secondhandcar.Activities.UploadCarActivity;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.PullRefreshFragment;
import cn.elvenia.secondhandcar.adapter.FinanceCarAdapter;
import cn.elvenia.secondhandcar.adapter.NormalCarAdapter;
import cn.elvenia.secondhandcar.event.RefreshEvent;
import cn.elvenia.secondhandcar.model.enums.CarFlag;
import cn.elvenia.secondhandcar.model.result.FinanceCar;
import cn.elvenia.secondhandcar.model.result.FinanceCarInfo;
import cn.elvenia.secondhandcar.model.result.NormalCarInfo;
import cn.elvenia.secondhandcar.model.result.SimpleCarInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.ui.loadmore.OnLoadMoreListener;

import com.google.gson.Gson;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 汽车管理
 */

public class CarManagerFragment extends PullRefreshFragment {

    /**
     * Type codes stored in the arguments under KEY_CARMANAGER_TYPE and read back into
     * carManagerType.
     */
    public static int TYPE_ALL = 0;
    public static int TYPE_PAYMENT = 1;
    public static int TYPE_NORMAL = 2;
    public static int TYPE_FINANCE_NEW_CAR = 3;
    /**
     * Argument key for the type code; newInstance and the container both store the type under it.
     */
    public static String KEY_CARMANAGER_TYPE = "key_carmanager_type";

    @Bind(R.id.rc_dealer_list)
    RecyclerView rcDealerList;
    @Bind(R.id.view_empty)
    RelativeLayout viewEmpty;


    /**
     * Stays TYPE_NORMAL when there are no arguments. A code outside the three handled types leaves
     * both adapters null, and beginRefresh then sends no request.
     */
    private int carManagerType = TYPE_NORMAL;
    /**
     * Only the adapter for the chosen type is created; both finance types share financeCarAdapter.
     */
    private NormalCarAdapter normalCarAdapter;
    private FinanceCarAdapter financeCarAdapter;
    /**
     * Next page to request, starting at 1. beginRefresh resets it, and each response that has more
     * pages after it moves it on by one.
     */
    private int currentPage = 1;

    public static CarManagerFragment newInstance(int type) {

        CarManagerFragment fragment = new CarManagerFragment();

        Bundle bundle = new Bundle();
        // putSerializable stores the int boxed; getInt in onCreate still reads it back as an int.
        bundle.putSerializable(KEY_CARMANAGER_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // getInt gives 0 when the key is absent, and 0 matches none of the handled types.
            carManagerType = getArguments().getInt(KEY_CARMANAGER_TYPE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setupView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        // Only events tagged "carManager" restart the load from page 1.
        if (event.refreshTag.equals("carManager")) {
            beginRefresh();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Picks the list layout before the base class builds the view.
        mLayoutId = R.layout.fragment_car_manager;

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        super.setupView();

        // Registered here so refresh events reach this fragment until onDestroy unregisters it.
        EventBus.getDefault().register(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcDealerList.setLayoutManager(layoutManager);

        // Each handled type gets its own adapter set-up: edit opens that type's edit screen,
        // delete calls that type's delete request, and load-more calls that type's page loader.
        if (carManagerType == TYPE_NORMAL) {
            normalCarAdapter = new NormalCarAdapter(getActivity(), rcDealerList, NormalCarAdapter.CarType.MANAGER);
            rcDealerList.setAdapter(normalCarAdapter);
            rcDealerList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).showLastDivider().build());

            normalCarAdapter.setItemDeleteListener(new NormalCarAdapter.ItemDeleteListener() {
                @Override
                public void onItemDelete(NormalCarAdapter.CarType carType, View view, int position, NormalCarInfo normalCarInfo) {
                    // The adapter position is kept so the row can be removed locally once the
                    // server confirms the delete.
                    deleteSellCar(position, normalCarInfo.id);
                }
            });

            normalCarAdapter.setItemEditListener(new NormalCarAdapter.ItemEditListener() {
                @Override
                public void onItemEdit(NormalCarAdapter.CarType carType, View view, int position, NormalCarInfo normalCarInfo) {
                    Intent intent = new Intent(getActivity(), ReleaseCarActivity.class);
                    // The car id is passed as a string extra under "key_car_id".
                    intent.putExtra("key_car_id", String.valueOf(normalCarInfo.id));
                    pushActivity(intent);
                }
            });

            normalCarAdapter.setLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Load-more reuses the refresh loader; the previous response already advanced
                    // currentPage, so this fetches the next page.
                    refreshNormalData();
                }
            });
        } else if (carManagerType == TYPE_PAYMENT) {
            financeCarAdapter = new FinanceCarAdapter(getActivity(), rcDealerList, FinanceCarAdapter.CarType.MANAGER);
            rcDealerList.setAdapter(financeCarAdapter);
            rcDealerList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).showLastDivider().build());

            financeCarAdapter.setItemEditListener(new FinanceCarAdapter.ItemEditListener() {
                @Override
                public void onItemEdit(FinanceCarAdapter.CarType carType, View view, int position, FinanceCar car) {
                    // Payment-type entries open the second-car edit screen with the car's string
                    // id.
                    UploadCarActivity.goSecondCarEditActivity((BaseActivity) getActivity(), car.carId);
                }
            });

            financeCarAdapter.setItemDeleteListener(new FinanceCarAdapter.ItemDeleteListener() {
                @Override
                public void onItemDelete(FinanceCarAdapter.CarType carType, View view, int position, FinanceCar car) {
                    deleteFinanceCar(position, car.carId);
                }
            });

            financeCarAdapter.setLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    refreshFinanceData();
                }
            });
        } else if (carManagerType == TYPE_FINANCE_NEW_CAR) {
            financeCarAdapter = new FinanceCarAdapter(getActivity(), rcDealerList, FinanceCarAdapter.CarType.MANAGER);
            rcDealerList.setAdapter(financeCarAdapter);
            rcDealerList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).showLastDivider().build());

            financeCarAdapter.setItemEditListener(new FinanceCarAdapter.ItemEditListener() {
                @Override
                public void onItemEdit(FinanceCarAdapter.CarType carType, View view, int position, FinanceCar car) {
                    // Financed new-car entries open the new-car edit screen instead.
                    UploadCarActivity.goNewCarEditActivity((BaseActivity) getActivity(), car.carId);
                }
            });

            financeCarAdapter.setItemDeleteListener(new FinanceCarAdapter.ItemDeleteListener() {
                @Override
                public void onItemDelete(FinanceCarAdapter.CarType carType, View view, int position, FinanceCar car) {
                    deleteFinanceSecondCar(position, car.carId);
                }
            });

            financeCarAdapter.setLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    refreshFinanceNewCar();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the return from an edit screen opened by this fragment.
        forceRefresh();
    }

    @Override
    protected void beginRefresh() {
        // Page 1 makes the next response replace the adapter data instead of appending to it.
        currentPage = 1;

        if (carManagerType == TYPE_NORMAL) {
            refreshNormalData();
        } else if (carManagerType == TYPE_PAYMENT) {
            refreshFinanceData();
        } else if (carManagerType == TYPE_FINANCE_NEW_CAR) {
            refreshFinanceNewCar();
        }
    }

    /**
     * Fetches page currentPage of normal cars and parses the response text as SimpleCarInfo.
     * endRefresh is called before any check, so it runs whether or not the request succeeded.
     */
    private void refreshNormalData() {
        RequestManager.instance().getCarManagerInfo(CarFlag.NORMAL_CAR, currentPage, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object data, NetException e) {
                endRefresh();
                // On an error, a null body or a missing list, nothing else changes and the list
                // keeps its previous rows.
                if (e == null && data != null) {

                    SimpleCarInfo carInfo = new Gson().fromJson(data.toString(), SimpleCarInfo.class);
                    if (carInfo != null && carInfo.data != null && carInfo.data.list != null) {
                        if (currentPage == 1) {
                            normalCarAdapter.reset(carInfo.data.list);
                        } else {
                            normalCarAdapter.addAll(carInfo.data.list);
                        }

                        // Example: with 3 pages, a refresh loads page 1 and moves currentPage to
                        // 2; load-more then loads pages 2 and 3, and after page 3 the adapter is
                        // told there is no more data.
                        if (currentPage < carInfo.data.paginginator.pages) {
                            currentPage++;
                            normalCarAdapter.setHaveMoreData(true);
                        } else {
                            normalCarAdapter.setHaveMoreData(false);
                        }

                        // Checks the rows of this response, not the adapter's total: an empty page
                        // hides the pull-to-refresh layout and shows the empty view.
                        if (carInfo.data.list.size() > 0) {
                            viewEmpty.setVisibility(View.GONE);
                            mPtrLayout.setVisibility(View.VISIBLE);
                        } else {
                            viewEmpty.setVisibility(View.VISIBLE);
                            mPtrLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Same flow as refreshNormalData, but requests financed second-hand cars and parses
     * FinanceCarInfo.
     */
    private void refreshFinanceData() {
        RequestManager.instance().getCarManagerInfo(CarFlag.FINANCE_SECOND_CAR, currentPage, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object data, NetException e) {
                endRefresh();
                if (e == null && data != null) {

                    FinanceCarInfo carInfo = new Gson().fromJson(data.toString(), FinanceCarInfo.class);
                    if (carInfo != null && carInfo.data != null && carInfo.data.list != null) {
                        if (currentPage == 1) {
                            financeCarAdapter.reset(carInfo.data.list);
                        } else {
                            financeCarAdapter.addAll(carInfo.data.list);
                        }

                        if (currentPage < carInfo.data.paginginator.pages) {
                            currentPage++;
                            financeCarAdapter.setHaveMoreData(true);
                        } else {
                            financeCarAdapter.setHaveMoreData(false);
                        }

                        if (carInfo.data.list.size() > 0) {
                            viewEmpty.setVisibility(View.GONE);
                            mPtrLayout.setVisibility(View.VISIBLE);
                        } else {
                            viewEmpty.setVisibility(View.VISIBLE);
                            mPtrLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Same flow for financed new cars, also filling financeCarAdapter, since one fragment shows
     * only one type.
     */
    private void refreshFinanceNewCar() {
        RequestManager.instance().getCarManagerInfo(CarFlag.FINANCE_NEW_CAR, currentPage, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object data, NetException e) {
                endRefresh();
                if (e == null && data != null) {

                    FinanceCarInfo carInfo = new Gson().fromJson(data.toString(), FinanceCarInfo.class);
                    if (carInfo != null && carInfo.data != null && carInfo.data.list != null) {
                        if (currentPage == 1) {
                            financeCarAdapter.reset(carInfo.data.list);
                        } else {
                            financeCarAdapter.addAll(carInfo.data.list);
                        }

                        if (currentPage < carInfo.data.paginginator.pages) {
                            currentPage++;
                            financeCarAdapter.setHaveMoreData(true);
                        } else {
                            financeCarAdapter.setHaveMoreData(false);
                        }

                        if (carInfo.data.list.size() > 0) {
                            viewEmpty.setVisibility(View.GONE);
                            mPtrLayout.setVisibility(View.VISIBLE);
                        } else {
                            viewEmpty.setVisibility(View.VISIBLE);
                            mPtrLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the delete for a normal car. Only on success does it remove the row at the position
     * captured when delete was clicked, then it shows the empty view if no rows remain.
     */
    private void deleteSellCar(final int position, int id) {
        RequestManager.instance().deleteSellCar(id, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object data, NetException e) {
                endRefresh();
                if (e == null && data != null) {
                    normalCarAdapter.remove(position);
                    // Counts the adapter's remaining rows, unlike the loaders, which look at one
                    // page.
                    if (normalCarAdapter.getData().size() > 0) {
                        viewEmpty.setVisibility(View.GONE);
                        mPtrLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewEmpty.setVisibility(View.VISIBLE);
                        mPtrLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * Delete path for payment-type entries; on success it removes the row by its captured position
     * and updates the empty view the same way.
     */
    private void deleteFinanceCar(final int position, String id) {
        RequestManager.instance().deleteFinanceCar(id, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object data, NetException e) {
                endRefresh();
                if (e == null && data != null) {
                    financeCarAdapter.remove(position);
                    if (financeCarAdapter.getData().size() > 0) {
                        viewEmpty.setVisibility(View.GONE);
                        mPtrLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewEmpty.setVisibility(View.VISIBLE);
                        mPtrLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * Delete path for financed new-car entries, using the same removal and empty-view update as
     * the other deletes.
     */
    private void deleteFinanceSecondCar(final int position, String carId) {
        RequestManager.instance().deleteFinanceSecondCar(carId, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object data, NetException e) {
                endRefresh();
                if (e == null && data != null) {
                    financeCarAdapter.remove(position);
                    if (financeCarAdapter.getData().size() > 0) {
                        viewEmpty.setVisibility(View.GONE);
                        mPtrLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewEmpty.setVisibility(View.VISIBLE);
                        mPtrLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


}
