/*
 * Lists stores for one car in a RecyclerView, page by page, and in select mode lets the user pick
 * one store and run a credit check before moving on. setupView reads the launch extras, init
 * builds the adapter and its callbacks according to carFlag, and loadData requests a page through
 * RequestManager. The adapter's load-more callback and a returned city both call loadData again,
 * and all three share currentPage and currentCity. The select callback keeps at most one item's
 * localCheck set, and confirmSelectStore sends that item's userId with judgeCredit.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.SCApplication;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.StoreAdapter;
import cn.elvenia.secondhandcar.commonui.dialog.TipDialog;
import cn.elvenia.secondhandcar.model.enums.CarFlag;
import cn.elvenia.secondhandcar.model.result.StoreInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.ui.loadmore.OnLoadMoreListener;

import com.google.gson.Gson;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class StoreActivity extends BaseActivity{

    public static final String KEY_CARID = "key_carId";

    /**
     * When this extra is true, the select button is shown and the adapter is put into select mode;
     * of the two launch helpers, only goSelectActivity sets it.
     */
    public static final String KEY_IS_SELECT_MODE = "key_is_select_mode";
    /**
     * The flag decides which store request loadData sends and whether the city row is shown; the
     * plan and scale ids are only passed on to judgeCredit.
     */
    public static final String KEY_FINANCE_CAR_FLAG="key_finance_car_flag";
    public static final String KEY_PLANTYPEID="key_planTypeId";
    public static final String KEY_SCALETYPEID="key_scaleTypeId";

    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.ll_city)
    LinearLayout llCity;
    @Bind(R.id.tv_store_num)
    TextView tvStoreNum;
    @Bind(R.id.rcy_store)
    RecyclerView rcyStore;
    @Bind(R.id.btn_select)
    Button btnSelect;


    private StoreAdapter storeAdapter;
    /**
     * The request code used to start the city picker; onActivityResult reacts only to a result
     * carrying this code and RESULT_OK.
     */
    private final int REQUESTCODE_CITY = 1001;

    /**
     * Sent as the city filter only in the new-car request, and replaced by the CITYNAME extra the
     * city picker returns.
     */
    private String currentCity="全国";

    private String carId="";
    private boolean isSelectMode=false;
    /**
     * Stays null when the screen is opened through goActivity; init and loadData then behave as
     * for the second-car flag.
     */
    private String carFlag="";

    private String planTypeId;
    private String scaleTypeId;

    /**
     * Opens the list in browse mode: only the car id is put, so the select extra reads as false
     * and carFlag is null.
     */
    public static void goActivity(BaseActivity activity, String carId) {
        Intent intent = new Intent(activity, StoreActivity.class);
        intent.putExtra(KEY_CARID, carId);
        activity.pushActivity(intent);
    }

    /**
     * Opens the list in select mode and carries the finance ids that confirmSelectStore later
     * sends with the credit check.
     */
    public static void goSelectActivity(BaseActivity activity, String carId,String carFlag,String planTypeId,String scaleTypeId) {
        Intent intent = new Intent(activity, StoreActivity.class);
        intent.putExtra(KEY_CARID, carId);
        intent.putExtra(KEY_IS_SELECT_MODE, true);
        intent.putExtra(KEY_FINANCE_CAR_FLAG,carFlag);
        intent.putExtra(KEY_PLANTYPEID,planTypeId);
        intent.putExtra(KEY_SCALETYPEID,scaleTypeId);
        activity.pushActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is assigned before the super call, so it is already set while
        // BaseActivity's onCreate runs.
        mLayoutId = R.layout.activity_store;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        tvCity.setText(currentCity);
        // The extras must be read before init and loadData run, because both branch on carFlag and
        // isSelectMode.
        carId=getIntent().getStringExtra(KEY_CARID);
        isSelectMode = getIntent().getBooleanExtra(KEY_IS_SELECT_MODE, false);
        carFlag=getIntent().getStringExtra(KEY_FINANCE_CAR_FLAG);
        planTypeId=getIntent().getStringExtra(KEY_PLANTYPEID);
        scaleTypeId=getIntent().getStringExtra(KEY_SCALETYPEID);

        tvToolbarTitle.setText("门店列表");


        if (isSelectMode) {
            btnSelect.setVisibility(View.VISIBLE);
        } else {
            btnSelect.setVisibility(View.GONE);
        }

        // init must come first, since loadData's callbacks fill storeAdapter.
        init();
        loadData();
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyStore.setLayoutManager(layoutManager);
        storeAdapter = new StoreAdapter(this, rcyStore);

        // Only the new-car flag shows the city row and puts the adapter in new-car mode; null or
        // any other flag hides the row and uses second-car mode. This matches loadData, where only
        // the new-car request takes a city.
        if(carFlag==null){
            llCity.setVisibility(View.GONE);
            storeAdapter.setCarFlag(CarFlag.FINANCE_SECOND_CAR.getFlag());
        }else{
            if(carFlag.equals(CarFlag.FINANCE_NEW_CAR.getFlag())){
                llCity.setVisibility(View.VISIBLE);
                storeAdapter.setCarFlag(CarFlag.FINANCE_NEW_CAR.getFlag());
            }else{
                llCity.setVisibility(View.GONE);
                storeAdapter.setCarFlag(CarFlag.FINANCE_SECOND_CAR.getFlag());
            }
        }


        if (isSelectMode) {
            storeAdapter.setSelectMode(true);
        } else {
            storeAdapter.setSelectMode(false);
        }
        rcyStore.setAdapter(storeAdapter);
        // The 8dp gap is converted to pixels for the divider, and a divider is drawn after the
        // last store as well.
        rcyStore.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).size(Tools.dip2px(this, 8)).colorResId(R.color.line2).showLastDivider().build());

        // Scrolling to the end requests the page held in currentPage, which only the new-car
        // callback advances.
        storeAdapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        storeAdapter.setZiXunListener(new StoreAdapter.ZiXunListener() {
            @Override
            public void onItemClick(View view, int position, final StoreInfo.DataBean.ListBean model) {
                // On confirm, a "seecar" record is sent with the store's phone number and the car
                // id, and the dialer opens with that number filled in. ACTION_DIAL does not place
                // the call by itself.
                TipDialog.Builder tipDialog = new TipDialog.Builder().setMessage("是否拨打门店咨询电话").setConfirm("呼叫").setCancel("取消").setTipDialogListener(new TipDialog.TipDialogListener() {
                    @Override
                    public void onConfirm() {
                        // The record request's result is ignored, and the dial intent starts
                        // without waiting for it.
                        RequestManager.instance().seekRecord("seecar", model.telNum, carId, new RequestManager.NetRequestHandler() {
                            @Override
                            public void onEnd(Object result, NetException exception) {

                            }
                        });

                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.telNum));
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                tipDialog.show(getSupportFragmentManager(), "tipdialog");
            }
        });
        storeAdapter.setSelectListener(new StoreAdapter.SelectListener() {
            @Override
            public void onItemClick(View view, int position, StoreInfo.DataBean.ListBean model) {
                // The tapped item's state is read before every item is cleared, so a tap toggles
                // the selection. Example: with item 1 checked, tapping 1 leaves nothing checked,
                // and tapping 2 leaves only 2 checked.
                boolean wasChecked = storeAdapter.getData().get(position).localCheck;
                for (int i = 0; i < storeAdapter.getData().size(); i++) {
                    storeAdapter.getData().get(i).localCheck = false;
                }
                storeAdapter.getData().get(position).localCheck = !wasChecked;
                storeAdapter.notifyDataSetChanged();
                // The select button is enabled, and drawn orange, only while the tapped item ends
                // up checked.
                if(storeAdapter.getData().get(position).localCheck){
                    btnSelect.setEnabled(true);
                    btnSelect.setBackgroundResource(R.drawable.gridient_orange_35);
                }else{
                    btnSelect.setEnabled(false);
                    btnSelect.setBackgroundResource(R.drawable.gridient_gray_35);
                }
            }
        });
    }

    /**
     * Pages are numbered from 1; a response for page 1 replaces the list, and any later page is
     * appended.
     */
    private int currentPage=1;
    private void loadData() {
       // The constant is compared first so a null carFlag falls through to the second-car branch;
       // any other non-null flag sends no request.
       if(CarFlag.FINANCE_NEW_CAR.getFlag().equals(carFlag)){
           // Without a usable location, geo is just the comma. Both coordinates must be positive
           // to be sent; for example, 31.8 and 117.2 give "31.8,117.2".
           String geo = ",";
           if (SCApplication.getInstance().mCurrentLocation != null) {
               Double lat = SCApplication.getInstance().mCurrentLocation.getLatitude();
               Double lng = SCApplication.getInstance().mCurrentLocation.getLongitude();
               if (lat > 0 && lng > 0) {
                   geo = lat + "," + lng;
               }
           }
           RequestManager.instance().getStoreList(carId, geo, currentCity, currentPage, new RequestManager.NetRequestHandler() {
               @Override
               public void onEnd(Object result, NetException exception) {
                   if (exception == null && result != null) {
                       StoreInfo storeInfo = new Gson().fromJson(result.toString(), StoreInfo.class);
                       if (storeInfo != null && storeInfo.data != null && storeInfo.data.list != null) {
                           // The count shown is the paginator's total item count, not the size of
                           // this page.
                           tvStoreNum.setText(getString(R.string.format_store_numbers, storeInfo.data.paginginator.items));
                           if (currentPage == 1) {
                               storeAdapter.reset(storeInfo.data.list);
                           } else {
                               storeAdapter.addAll(storeInfo.data.list);
                           }

                           // With pages = 3, loading page 1 moves currentPage to 2 and keeps
                           // load-more on; after page 3 it stays at 3 and load-more is turned off.
                           if (currentPage < storeInfo.data.paginginator.pages) {
                               currentPage++;
                               storeAdapter.setHaveMoreData(true);
                           } else {
                               storeAdapter.setHaveMoreData(false);
                           }
                       }

                   }
               }
           });
       }else if(carFlag==null||carFlag.equals(CarFlag.FINANCE_SECOND_CAR.getFlag())){
           // The second-car list is requested without a city or location. Every response reports
           // no more data, so currentPage is never advanced here.
           RequestManager.instance().getSecondStoreList(carId, currentPage, new RequestManager.NetRequestHandler() {
               @Override
               public void onEnd(Object result, NetException exception) {
                   if (exception == null && result != null) {
                       StoreInfo storeInfo = new Gson().fromJson(result.toString(), StoreInfo.class);
                       if (storeInfo == null || storeInfo.data == null || storeInfo.data.list == null) {
                           return;
                       }
                       // Here the count shown is the size of the returned list.
                       tvStoreNum.setText(getString(R.string.format_store_numbers, storeInfo.data.list.size()));
                       if (currentPage == 1) {
                           storeAdapter.reset(storeInfo.data.list);
                       } else {
                           storeAdapter.addAll(storeInfo.data.list);
                       }
                       storeAdapter.setHaveMoreData(false);
                   }
               }
           });
       }

    }

    @OnClick({R.id.nav_back, R.id.ll_city, R.id.btn_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nav_back:
                popActivity();
                break;
            case R.id.ll_city:
                // The chosen city comes back in onActivityResult under REQUESTCODE_CITY.
                NewSelectCityActivity.goActivity(StoreActivity.this,REQUESTCODE_CITY, false);
                break;
            case R.id.btn_select:

                confirmSelectStore();
                break;
        }
    }

    private void confirmSelectStore(){
        String busId="";
        // The first checked item's userId is used; busId stays empty if nothing is checked.
        for(int j=0;j<storeAdapter.getData().size();j++){
            if(storeAdapter.get(j).localCheck){
                busId=storeAdapter.get(j).userId;
                break;
            }
        }

        // A final copy is made so the anonymous callback can capture the chosen id.
        final String busId1=busId;
        RequestManager.instance().judgeCredit(busId1, carId, carFlag, planTypeId, scaleTypeId, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException e) {
                // On success, the flow moves to plan confirmation with the same car, flag and
                // store id. Error code 100 shows nothing, 103 opens FinanceCarOrderActivity, and
                // every other code shows an error toast.
                if(e==null){
                    FinancePlanConfirmActivity.goActivity(StoreActivity.this,carId,carFlag,busId1);
                }else{
                    if(e.getCode()==100){

                    }else if(e.getCode()==101){
                        Tools.showErrorToast(StoreActivity.this,e);
                    }else if(e.getCode()==102){
                        Tools.showErrorToast(StoreActivity.this,e);
                    }else if(e.getCode()==103){
                        FinanceCarOrderActivity.goActivity(StoreActivity.this);
                    }else{
                        Tools.showErrorToast(StoreActivity.this,e);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUESTCODE_CITY&&resultCode==RESULT_OK){
            currentCity=data.getStringExtra("CITYNAME");
            tvCity.setText(currentCity);

            // Resetting to page 1 makes the next response replace the list for the new city
            // instead of appending to it.
            currentPage=1;
            loadData();
        }
    }
}
