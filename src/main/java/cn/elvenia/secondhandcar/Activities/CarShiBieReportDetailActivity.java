/*
 * Shows a vehicle report as a titled list of label/value rows. setupView reads an order number and
 * a case flag from the launching intent. It then fills the list either from a fixed sample vehicle
 * (case mode) or from a network request for that order. Both paths build one row object per label,
 * in the same 29-label order, and pass the whole list to the adapter through reset. The car name
 * header is set alongside the rows, and tapping back calls popActivity.
 */
package cn.elvenia.secondhandcar.Activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class CarShiBieReportDetailActivity extends BaseActivity {

    /**
     * These are the intent extra keys: KEY_ORDER carries the order number string, and KEY_IS_CASE
     * selects sample data instead of a request.
     */
    public static final String KEY_ORDER = "key_order";
    public static final String KEY_IS_CASE = "key_is_case";
    /**
     * Once setupView runs this is never null, because a missing extra is replaced by the empty
     * string before any request is made.
     */
    private String mOrderNo = "";
    private boolean isCase = false;
    private CarShiBieReportAdapter adapter;

    @Bind(R.id.tv_car_name)
    TextView tvCarName;
    @Bind(R.id.rcy_list)
    RecyclerView rcyList;
    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.img_right)
    ImageView imgRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is assigned before super.onCreate, so the base class already has it when
        // that call runs.
        mLayoutId = R.layout.activity_carshibie_report_detail;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        tvToolbarTitle.setText("车架号识别报告");
        mOrderNo = getIntent().getStringExtra(KEY_ORDER);
        isCase = getIntent().getBooleanExtra(KEY_IS_CASE, false);
        if (mOrderNo == null) {
            mOrderNo = "";
        }
        adapter = new CarShiBieReportAdapter(this, rcyList);
        // The report comes as one complete list with no paging, so the adapter is told there is no
        // more data.
        adapter.setHaveMoreData(false);
        // The adapter also acts as the divider paint provider, so it decides how each row divider
        // is drawn. showLastDivider adds one below the final row as well.
        rcyList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                      .paintProvider(adapter)
                      .showLastDivider()
                      .build());
        rcyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcyList.setAdapter(adapter);
        // Case mode shows the built-in sample report and makes no network call, so mOrderNo is
        // unused on that path.
        if (isCase) { //从案例查看详情
            loadCaseData();
        } else {  //从订单详情
            loadData();
        }
    }

    /**
     * Builds the sample rows from two parallel lists paired by index. Both hold 29 entries, and
     * the loop runs over the name list, so a name without a matching value would throw
     * IndexOutOfBoundsException. For example, index 0 pairs the year label with 2017年.
     */
    private void loadCaseData() {
        tvCarName.setText("2017款 奇瑞路虎 2.0T手自一体PURE 风尚版");
        List<String> columnNames = Arrays.asList("年份", "厂家名称", "品牌", "车型", "排量", "发动机型号", "变速器类型", "档位数", "排放标准",
                "车型代码", "上市年份", "停产年份", "指导价格", "上市月份", "生产年份",
                "年款", "车系", "销售名称", "车辆类型", "车辆级别", "车身形式", "车门数", "座位数",
                "最大功率(KW)", "燃油类型", "变速箱描述", "燃油标号", "驱动方式", "缸数");

        List<String> columnValues = Arrays.asList("2017年", "奇瑞捷豹路虎", "路虎", "揽胜极光", "2L", "204PT", "自动", "9", "国5", "无", "2015", "-", "39.8万",
                "4月", "2016年", "2016款", "揽胜极光", "2.0T 手自一体PURE 风尚版", "SUV", "中型车", "两厢", "五门", "5个", "177KW", "汽油", "手自一体变速器(AMT)", "97#", "适时四驱", "4");

        List<CarShiBieReportInfo> dataList = new ArrayList<>();
        for (int i = 0; i < columnNames.size(); i++) {
            CarShiBieReportInfo data = new CarShiBieReportInfo();
            data.title = columnNames.get(i);
            data.content = columnValues.get(i);
            dataList.add(data);
        }

        adapter.reset(dataList);
    }

    /**
     * Requests the report for mOrderNo. The response arrives in onEnd, where the result's string
     * form is parsed with Gson into SeriesVinCarInfo.
     */
    private void loadData() {
        RequestManager.instance().payCarShiBieDetail(mOrderNo, new RequestManager.NetRequestHandler() {
                                                           @Override
                                                           public void onEnd(Object object, NetException e) {
                                                               // A result is parsed only when it is non-null and
                                                               // there is no error. Otherwise the error is shown as
                                                               // a toast and the adapter is not touched.
                                                               if (e == null && object != null) {
                                                                   Gson gson = new Gson();
                                                                   SeriesVinCarInfo carInfo = gson.fromJson(object.toString(),
                                                                                                            SeriesVinCarInfo.class);
                                                                   SeriesVinCarInfo.DataBean data = carInfo.data;
                                                                   // The header joins year type, brand, series and sale
                                                                   // name directly, with no spaces between them.
                                                                   tvCarName.setText(data.yearType + data.brand + data.carSeries + data.saleName);
                                                                   initDataList(data);
                                                               } else {
                                                                   Tools.showErrorToast(CarShiBieReportDetailActivity.this, e);
                                                               }
                                                           }
                                                       }
        );
    }

    /**
     * Creates one row per label in the fixed order, then fills each row's content by position. The
     * index in each assignment below must match that label's place in columnNames, so inserting or
     * reordering a label shifts every later value onto the wrong row.
     */
    private void initDataList(SeriesVinCarInfo.DataBean data) {
        List<String> columnNames = Arrays.asList("年份", "厂家名称", "品牌", "车型", "排量", "发动机型号", "变速器类型", "档位数", "排放标准",
                "车型代码", "上市年份", "停产年份", "指导价格", "上市月份", "生产年份",
                "年款", "车系", "销售名称", "车辆类型", "车辆级别", "车身形式", "车门数", "座位数",
                "最大功率(KW)", "燃油类型", "变速箱描述", "燃油标号", "驱动方式", "缸数");

        List<CarShiBieReportInfo> carDataList = new ArrayList<>();
        for (String name : columnNames) {
            CarShiBieReportInfo reportInfo = new CarShiBieReportInfo();
            reportInfo.title = name;
            carDataList.add(reportInfo);
        }
        // Index 0 is the first label (year) and index 28 the last (cylinder count). With exactly
        // 29 labels, these assignments cover every row.
        carDataList.get(0).content = data.year;
        carDataList.get(1).content = data.factoryName;
        carDataList.get(2).content = data.brand;
        carDataList.get(3).content = data.carSeriesModel;
        carDataList.get(4).content = data.displacement;
        carDataList.get(5).content = data.engineType;
        carDataList.get(6).content = data.gearDescription;
        carDataList.get(7).content = data.gears;
        carDataList.get(8).content = data.displacementStardard;
        carDataList.get(9).content = data.carSeriesCode;
        carDataList.get(10).content = data.listingYear;
        carDataList.get(11).content = data.stopYear;
        carDataList.get(12).content = data.guidePrice;
        carDataList.get(13).content = data.listingMonth;
        carDataList.get(14).content = data.procudeYear;
        carDataList.get(15).content = data.yearType;
        carDataList.get(16).content = data.carSeries;
        carDataList.get(17).content = data.saleName;
        carDataList.get(18).content = data.carType;
        carDataList.get(19).content = data.carLevel;
        carDataList.get(20).content = data.carBodyType;
        carDataList.get(21).content = data.carDoorNumber;
        carDataList.get(22).content = data.seats;
        carDataList.get(23).content = data.engineMaxPower;
        carDataList.get(24).content = data.fuelType;
        carDataList.get(25).content = data.gearDescription;
        carDataList.get(26).content = data.fuelMark;
        carDataList.get(27).content = data.drivingMode;
        carDataList.get(28).content = data.cylinders;
        adapter.reset(carDataList);
    }

    /**
     * The generated binder wires this to nav_back and calls it through a debouncing click
     * listener.
     */
    @OnClick(R.id.nav_back)
    public void onViewClicked() {
        popActivity();
    }
}
