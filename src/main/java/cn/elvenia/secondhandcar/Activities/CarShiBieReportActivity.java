/*
 * Shows a fixed seven-row summary for one VIN identification order. The rows are either fetched
 * from the server by order number or, in case mode, filled from built-in sample values. setupView
 * reads both intent extras into isCase and mOrderNo, prepares the list and then calls one of the
 * two loaders. Both loaders build CarShiBieReportInfo rows in the same title order and hand them
 * to adapter.reset. The detail button forwards the same two values to the detail screen.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.CarShiBieReportAdapter;
import cn.elvenia.secondhandcar.model.result.CarShiBieReportInfo;
import cn.elvenia.secondhandcar.model.result.SeriesVinCarInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.Gson;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CarShiBieReportActivity extends BaseActivity {

    /**
     * The history screen sends the order number under KEY_ORDER. This screen forwards both keys,
     * with its own values, to the detail screen.
     */
    public static final String KEY_ORDER = "key_order";
    public static final String KEY_IS_CASE = "key_is_case";
    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.tv_car_name)
    TextView tvCarName;
    @Bind(R.id.tv_vin)
    TextView tvVin;
    @Bind(R.id.btn_go_detail)
    Button btnGoDetail;
    @Bind(R.id.rcy_list)
    RecyclerView rcyList;

    private CarShiBieReportAdapter adapter;
    private boolean isCase=false;
    private String mOrderNo="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        mLayoutId = R.layout.activity_carshibie_report;

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        isCase=getIntent().getBooleanExtra(KEY_IS_CASE,false);
        mOrderNo=getIntent().getStringExtra(KEY_ORDER);
        // A missing extra becomes the empty string, so mOrderNo is never null when it is sent in
        // the request or forwarded.
        if (mOrderNo==null) {mOrderNo="";}
        tvToolbarTitle.setText("车架号识别报告");
        adapter = new CarShiBieReportAdapter(this, rcyList);
        adapter.setHaveMoreData(false);
        // The adapter serves as the divider's paint provider, so the adapter decides how each
        // divider is drawn.
        rcyList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .paintProvider(adapter).showLastDivider()
                .build());
        rcyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcyList.setHasFixedSize(true);
        // With nested scrolling off, the list moves with its scrolling parent rather than on its
        // own. Fixed size tells the RecyclerView that changes to its items do not change its own
        // size.
        rcyList.setNestedScrollingEnabled(false);
        rcyList.setAdapter(adapter);

        if (isCase){
            initCaseDataList();
        }else {
            initData();
        }


    }

    private void initData() {
        RequestManager.instance().payCarShiBieDetail(mOrderNo, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException exp) {
                if (exp!=null || result==null){
                    Tools.showErrorToast(CarShiBieReportActivity.this,exp);
                }else{
                    SeriesVinCarInfo info=new Gson().fromJson(result.toString(),SeriesVinCarInfo.class);
                    initDataList(info.data);
                }
            }
        });
    }

    /**
     * Rows are created from the titles first and filled by index afterwards, so the title order
     * and the seven content assignments below must match. Adding a title needs a matching content
     * line.
     */
    private void initDataList(SeriesVinCarInfo.DataBean bean){
        tvVin.setText(bean.vin);
        tvCarName.setText(bean.yearType+bean.brand+bean.carSeries+bean.saleName);
        String[] titles=new String[]{"厂商指导价","变速箱","排量","排放标准","燃油类型","上市时间","停产年份"};
        List<CarShiBieReportInfo> list=new ArrayList<>();
        for (String title:titles){
            CarShiBieReportInfo info=new CarShiBieReportInfo();
            info.title=title;
            list.add(info);
        }
        list.get(0).content=bean.guidePrice;
        list.get(1).content=bean.gearDescription;
        list.get(2).content=bean.displacement;
        list.get(3).content=bean.displacementStardard;
        list.get(4).content=bean.fuelType;
        // The launch date joins year and month with a dash, so listingYear 2016 and listingMonth 5
        // give "2016-5".
        list.get(5).content=bean.listingYear+"-"+bean.listingMonth;
        list.get(6).content=bean.stopYear;
        adapter.reset(list);
    }

    private void initCaseDataList(){
        tvVin.setText("LVNKDFKL****12114");
        tvCarName.setText("2017款 奇瑞路虎 2.0T手自一体PURE 风尚版");
        String[] titles=new String[]{"厂商指导价","变速箱","排量","排放标准","燃油类型","上市时间","停产年份"};
        // Values pair with titles by index, so both sequences must keep the same length of seven.
        List<String> values=Arrays.asList("39.88万","手自一体变速器(AMT)","2.0L","国5","汽油","2016","-");
        List<CarShiBieReportInfo> list=new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            CarShiBieReportInfo info=new CarShiBieReportInfo();
            info.title=titles[i];
            info.content=values.get(i);
            list.add(info);
        }

        adapter.reset(list);
    }

    @OnClick({R.id.nav_back, R.id.btn_go_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nav_back:
                popActivity();
                break;
            case R.id.btn_go_detail:
                // The detail screen receives the same case flag and order number, so it shows
                // sample or fetched data to match this screen.
                Intent intent = new Intent(CarShiBieReportActivity.this, CarShiBieReportDetailActivity.class);
                intent.putExtra(KEY_IS_CASE,isCase);
                intent.putExtra(KEY_ORDER,mOrderNo);
                pushActivity(intent);
                break;
        }
    }
}
