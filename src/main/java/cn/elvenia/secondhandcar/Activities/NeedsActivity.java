/*
 * Shows a form for creating or editing a request for a wanted car: model, price, mileage and
 * brand-time ranges, wanted cities, colours, description, contact phone and quick labels. An
 * UrgentCarInfoDetail passed under KEY_INFO turns on edit mode, in which initView fills the form
 * from it and confirm sends an update for its id. Without it, the phone comes from the cached user
 * info and confirm sends a new request. Model, cities and colours are picked in child screens;
 * onActivityResult receives their results, rewrites the address or color string and rebuilds the
 * matching chips. A successful send posts a RefreshEvent and closes the screen.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.ReleaseItemCell;
import cn.elvenia.secondhandcar.event.RefreshEvent;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.params.AddNeedsParam;
import cn.elvenia.secondhandcar.model.params.UpdateNeedsParams;
import cn.elvenia.secondhandcar.model.result.NewBrandInfo;
import cn.elvenia.secondhandcar.model.result.NewCarModelInfo;
import cn.elvenia.secondhandcar.model.result.NewCarSeriesInfo;
import cn.elvenia.secondhandcar.model.result.UrgentCarInfoDetail;
import cn.elvenia.secondhandcar.model.result.UserInfoResult;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.tools.CarImgUrlUtils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wefika.flowlayout.FlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NeedsActivity extends BaseActivity {

    @Bind(R.id.txt_cancel)
    TextView txtCancel;
    @Bind(R.id.edit_min_price)
    EditText editMinPrice;
    @Bind(R.id.edit_max_price)
    EditText editMaxPrice;
    @Bind(R.id.edit_min_mileage)
    EditText editMinMileage;
    @Bind(R.id.edit_max_mileage)
    EditText editMaxMileage;
    @Bind(R.id.rtc_brand)
    ReleaseItemCell rtcBrand;
    @Bind(R.id.rc_fast_edit)
    RecyclerView rcFastEdit;
    @Bind(R.id.edit_description)
    EditText editDescription;
    @Bind(R.id.txt_confirm)
    TextView txtConfirm;

    /**
     * Intent extra key for the UrgentCarInfoDetail to edit. getCarInfoDetail reads it, and whether
     * it is present decides between update and add in confirmOnClick.
     */
    public static String KEY_INFO = "key_info";
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.wheel_left)
    WheelPicker wheelPickerLeft;
    @Bind(R.id.wheel_center)
    WheelPicker wheelPickerCenter;
    @Bind(R.id.wheel_right)
    WheelPicker wheelPickerRight;
    @Bind(R.id.ll_selector)
    LinearLayout selectorParent;
    @Bind(R.id.tv_input_phone)
    EditText tvInputPhone;
    @Bind(R.id.rl_receive_address)
    RelativeLayout rlReceiveAddress;
    @Bind(R.id.flow_address_content)
    FlowLayout flowAddressContent;
    @Bind(R.id.tv_no_address_tip)
    TextView tvNoAddressTip;
    @Bind(R.id.flow_color_content)
    FlowLayout flowColorContent;
    @Bind(R.id.tv_no_color_tip)
    TextView tvNoColorTip;
    @Bind(R.id.edit_min_brand_time)
    EditText editMinBrandTime;
    @Bind(R.id.edit_max_brand_time)
    EditText editMaxBrandTime;

    private final int DATE_SELECT = 1;
    private final int LOCATION_SELECT = 2;

    /**
     * Matched against DATE_SELECT and LOCATION_SELECT in initDataSelect. A value that matches
     * neither, such as the initial 0, leaves the selector panel and the wheels as the layout set
     * them.
     */
    private int SELECT_TYPE = 0;

    private NeedsAdapter adapter;

    /**
     * Data for the location wheels: provincesList feeds the left wheel and cityList the right.
     * reqCityList refills cityList in place rather than replacing the object.
     */
    ArrayList<String> provincesList = new ArrayList<>();
    ArrayList<String> cityList = new ArrayList<>();
    private ArrayList<String> mYearArray = new ArrayList<>();
    private ArrayList<String> mMonthArray = new ArrayList<>();
    /**
     * Holds months 01 up to the current month only. The centre wheel shows it when the current
     * year is picked, so later months of this year are not offered.
     */
    private ArrayList<String> mMonthArray2 = new ArrayList<>();
    private ArrayList<String> mDayArray = new ArrayList<>();
    private ArrayList<String> mDayArray2 = new ArrayList<>();

    /**
     * Today's date as captured by initDateSelecter; mMonth is 1-based, Calendar.MONTH plus one.
     */
    private int mYear, mMonth, mDay;

    /**
     * Quick labels picked from the grid, kept without duplicates. They are serialized into the
     * label field on submit, and in edit mode they are replaced by the stored labels.
     */
    private List<String> labelList = new ArrayList<>();
    /**
     * address and color hold the chosen cities and colours in the serialized form that
     * CarImgUrlUtils.stringToList parses. These strings, not the chips, are what gets submitted,
     * and every chip removal or child-screen result rewrites them.
     */
    private String address = "";
    private String color = "";
    /**
     * Request code for SelectCarActivity, matched in onActivityResult to read the brand, series
     * and model back.
     */
    private int selectBrandCode = 1000;
    /**
     * Request code for MultiSelectCityActivity, matched in onActivityResult to replace address.
     */
    private final int request_city_code = 505;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the layout id is already in place while BaseActivity's
        // onCreate runs.
        mLayoutId = R.layout.activity_needs;
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns null when the extra is absent. The result is not cached, so each caller reads the
     * Intent extra again.
     */
    public UrgentCarInfoDetail getCarInfoDetail(){
        UrgentCarInfoDetail carInfoDetail = null;
        if (getIntent().getSerializableExtra(KEY_INFO) != null) {
            carInfoDetail = (UrgentCarInfoDetail) getIntent().getSerializableExtra(KEY_INFO);
        }

        return carInfoDetail;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);

        adapter = new NeedsAdapter();
        rcFastEdit.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // A five-column grid, so the ten fixed labels lay out as two rows of five.
        rcFastEdit.setLayoutManager(new GridLayoutManager(this,5));

        initView();
        initDataSelect();
    }

    private void initView() {

        if (getCarInfoDetail() != null){
            UrgentCarInfoDetail carInfoDetail = getCarInfoDetail();

            rtcBrand.getItemContent().setText(carInfoDetail.data.carType);
            editMinPrice.setText(carInfoDetail.data.startPrice);
            editMaxPrice.setText(carInfoDetail.data.endPrice);
            editMinMileage.setText(carInfoDetail.data.startMileage);
            editMaxMileage.setText(carInfoDetail.data.endMileage);
            if (!TextUtils.isEmpty(carInfoDetail.data.bandTime)){
                // bandTime is stored as "min-max", so "2015-2018" fills both fields. The split keeps
                // trailing empty strings, so "2015-" gives ["2015", ""] and "-2018" gives ["", "2018"].
                String[] split = carInfoDetail.data.bandTime.split("-", -1);
                // A value without any "-", such as "2015", splits into a single element and leaves
                // both brand-time fields empty.
                if (split.length > 1) {
                    editMinBrandTime.setText(split[0]);
                    editMaxBrandTime.setText(split[1]);
                }
            }

            // Copied before the chips are built, because each chip's remove handler re-parses
            // these fields rather than the lists below.
            address = carInfoDetail.data.location;
            color = carInfoDetail.data.carColor;
            flowAddressContent.removeAllViews();
            List<String> addressList = CarImgUrlUtils.stringToList(carInfoDetail.data.location);
            // An empty list shows the no-address tip; the same show-or-hide rule runs after every
            // change to address.
            if(addressList.size() == 0){
                tvNoAddressTip.setVisibility(View.VISIBLE);
            }else {
                tvNoAddressTip.setVisibility(View.GONE);
            }
            for (String s : addressList){
                addAddresslView(s);
            }
            flowColorContent.removeAllViews();
            List<String> colorList = CarImgUrlUtils.stringToList(carInfoDetail.data.carColor);
            if(colorList.size() == 0){
                tvNoColorTip.setVisibility(View.VISIBLE);
            }else {
                tvNoColorTip.setVisibility(View.GONE);
            }
            for (String s : colorList){
                addColorView(s);
            }
            editDescription.setText(carInfoDetail.data.description);
            tvInputPhone.setText(carInfoDetail.data.getcarTel);

            // Keeps the stored labels so that a resubmitted update still carries them; grid taps
            // add to this list.
            labelList = CarImgUrlUtils.stringToList(carInfoDetail.data.label);

            adapter.notifyDataSetChanged();
        }else {
            // Create mode prefills the phone from the cached user info when there is one.
            // Otherwise the field stays empty, and the submit code tries the cache again.
            UserInfoResult userInfoResult = MainLogic.instance().getDataManager().getUserInfoResult();
            if (userInfoResult != null) {
                tvInputPhone.setText(userInfoResult.data.phoneNum);
            }
        }
    }

    /**
     * Adds one city chip to flowAddressContent, with 6dp margins on every side. Tapping the chip
     * parses address, drops this city, writes the list back and removes the chip, so address and
     * the visible chips stay in step.
     */
    private void addAddresslView(final String label){
        final View viewLabel = LayoutInflater.from(this).inflate(R.layout.item_needs_flow,flowAddressContent,false);
        TextView tvLabel = (TextView) viewLabel.findViewById(R.id.tv_need_content);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int pad = Tools.dip2px(getApplicationContext(),6);
        params.setMargins(pad, pad, pad, pad);
        viewLabel.setLayoutParams(params);
        tvLabel.setText(label);
        flowAddressContent.addView(viewLabel);

        viewLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> strings = CarImgUrlUtils.stringToList(address);
                // List.remove drops only the first equal entry. If address held A,B,A, tapping one
                // A chip leaves B,A in address while only that one chip disappears.
                strings.remove(label);
                address = CarImgUrlUtils.listToString(strings);
                flowAddressContent.removeView(viewLabel);
                if(strings.size() == 0){
                    tvNoAddressTip.setVisibility(View.VISIBLE);
                }else {
                    tvNoAddressTip.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Gives colour chips the same behaviour as addAddresslView, acting on flowColorContent and the
     * color string.
     */
    private void addColorView(final String label){
        final View viewLabel = LayoutInflater.from(this).inflate(R.layout.item_needs_flow,flowColorContent,false);
        TextView tvLabel = (TextView) viewLabel.findViewById(R.id.tv_need_content);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int pad = Tools.dip2px(getApplicationContext(),6);
        // Colour chips have no bottom margin, unlike address chips.
        params.setMargins(pad, pad, pad, 0);
        viewLabel.setLayoutParams(params);
        tvLabel.setText(label);
        flowColorContent.addView(viewLabel);

        viewLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> colors = CarImgUrlUtils.stringToList(color);
                colors.remove(label);
                color = CarImgUrlUtils.listToString(colors);
                flowColorContent.removeView(viewLabel);
                if(colors.size() == 0){
                    tvNoColorTip.setVisibility(View.VISIBLE);
                }else {
                    tvNoColorTip.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.txt_cancel)
    void cancelOnClick(View view){
        popActivity();
    }

    @OnClick(R.id.rtc_brand)
    void brandOnClick(View view){
        // The result comes back with requestCode selectBrandCode, where onActivityResult reads
        // key_brand, key_series and key_model.
        pushActivity(new Intent(this,SelectCarActivity.class),selectBrandCode);
    }

    @OnClick(R.id.rl_receive_address)
    void locationOnClick(View view){
        // Its CITYNAME result replaces address wholesale in onActivityResult, so the new selection
        // overwrites the cities kept or removed here.
        pushActivity(new Intent(this, MultiSelectCityActivity.class), request_city_code);
    }

    @OnClick(R.id.rl_color)
    void colorOnClick(View view){
        // 456 must equal request_color_code in onActivityResult, which declares its own copy of
        // the value; if the two differ, the colour result is ignored.
        final int request_color_code = 456;
        pushActivity(new Intent(this, MultiColorSelectActivity.class), request_color_code);
    }

    @OnClick({R.id.ll_selector,R.id.tv_cancel,R.id.tv_confirm})
    void onSelectorClick(View view){
        // ll_selector is the backdrop, and tapping it, cancel or confirm all hide the selector
        // panel.
        switch (view.getId()){
            case R.id.ll_selector:
                selectorParent.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                selectorParent.setVisibility(View.GONE);
                break;
            case R.id.tv_confirm:
                wheelPickerLeft.getCurrentItemPosition();
                wheelPickerRight.getCurrentItemPosition();
                wheelPickerCenter.getCurrentItemPosition();

                selectorParent.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.txt_confirm)
    void confirmOnClick(View view){
        // Edit mode (KEY_INFO extra present) sends an update for the stored id; otherwise a new
        // request is added.
        if (getCarInfoDetail() != null){
            updateNeedsInfo();
        }else {
            uploadNeedsInfo();
        }
    }

    private void updateNeedsInfo() {
        UpdateNeedsParams updateNeedsParams = new UpdateNeedsParams();
        // The id comes from the passed-in detail; every other field is read from the form as it
        // stands now.
        updateNeedsParams.id = getCarInfoDetail().data.id;
        updateNeedsParams.carType = rtcBrand.getItemContent().getText().toString();
        updateNeedsParams.startPrice = editMinPrice.getText().toString();
        updateNeedsParams.endPrice = editMaxPrice.getText().toString();
        updateNeedsParams.startMileage = editMinMileage.getText().toString();
        updateNeedsParams.endMileage = editMaxMileage.getText().toString();
        updateNeedsParams.location = address;
        updateNeedsParams.carColor = color;
        updateNeedsParams.description = editDescription.getText().toString();
        // Joined with "-", the format initView splits: 2015 and 2018 give "2015-2018", and two
        // empty fields give just "-".
        updateNeedsParams.bandTime = editMinBrandTime.getText().toString() + "-" + editMaxBrandTime.getText().toString();
        // An empty phone field falls back to the cached user's number. With no cached user,
        // getcarTel is left unset.
        if (TextUtils.isEmpty(tvInputPhone.getText().toString())) {
            UserInfoResult userInfoResult = MainLogic.instance().getDataManager().getUserInfoResult();
            if (userInfoResult != null) {
                updateNeedsParams.getcarTel = userInfoResult.data.phoneNum;
            }
        } else {
            updateNeedsParams.getcarTel = tvInputPhone.getText().toString();
        }
        updateNeedsParams.label = CarImgUrlUtils.listToString(labelList);

        // When checkParam rejects the params, nothing is sent and a toast asks the user to
        // complete the data.
        if (updateNeedsParams.checkParam()) {
            RequestManager.instance().updateNeedsInfo(updateNeedsParams, new RequestManager.NetRequestHandler() {
                @Override
                public void onEnd(Object request, NetException exception) {
                    // Success needs a non-null String result and no exception, and that string is
                    // shown as the toast. The RefreshEvent is posted before popActivity, so
                    // subscribers to refresh_my_needs hear of the change before this screen
                    // closes.
                    if (request != null && request instanceof String && exception == null) {
                        EventBus.getDefault().post(new RefreshEvent("refresh_my_needs"));
                        Tools.showToast(NeedsActivity.this, (String) request);
                        popActivity();
                    } else {
                        Tools.showErrorToast(NeedsActivity.this, exception);
                    }
                }
            });
        } else {
            Tools.showToast(NeedsActivity.this, "请补全数据");
        }
    }

    /**
     * Builds the same fields as updateNeedsInfo, without an id, and sends them as a new request
     * through uploadNeedsInfo.
     */
    private void uploadNeedsInfo() {
        AddNeedsParam addNeedsParam = new AddNeedsParam();

        addNeedsParam.carType = rtcBrand.getItemContent().getText().toString();
        addNeedsParam.startPrice = editMinPrice.getText().toString();
        addNeedsParam.endPrice = editMaxPrice.getText().toString();
        addNeedsParam.startMileage = editMinMileage.getText().toString();
        addNeedsParam.endMileage = editMaxMileage.getText().toString();
        addNeedsParam.location = address;
        addNeedsParam.carColor = color;
        addNeedsParam.description = editDescription.getText().toString();
        addNeedsParam.bandTime = editMinBrandTime.getText().toString() + "-" + editMaxBrandTime.getText().toString();
        if (TextUtils.isEmpty(tvInputPhone.getText().toString())){
            UserInfoResult userInfoResult = MainLogic.instance().getDataManager().getUserInfoResult();
            if (userInfoResult != null){
                addNeedsParam.getcarTel = userInfoResult.data.phoneNum;
            }
        }else {
            addNeedsParam.getcarTel = tvInputPhone.getText().toString();
        }

        addNeedsParam.label = CarImgUrlUtils.listToString(labelList);

        // Handles the outcome as the update path does: a String result shows a toast and closes
        // the screen, and anything else shows an error toast.
        if (addNeedsParam.checkParam()){
            RequestManager.instance().uploadNeedsInfo(addNeedsParam, new RequestManager.NetRequestHandler() {
                @Override
                public void onEnd(Object request, NetException exception) {
                    if (request != null && request instanceof String && exception == null){
                        EventBus.getDefault().post(new RefreshEvent("refresh_my_needs"));
                        Tools.showToast(NeedsActivity.this, (String) request);
                        popActivity();
                    }else {
                        Tools.showErrorToast(NeedsActivity.this,exception);
                    }
                }
            });
        }else {
            Tools.showToast(NeedsActivity.this, "请补全数据");
        }
    }

    private void initDataSelect(){
        // Only LOCATION_SELECT and DATE_SELECT open the panel; each shows selectorParent and then
        // loads its wheels.
        switch (SELECT_TYPE){
            case LOCATION_SELECT:
                selectorParent.setVisibility(View.VISIBLE);
                initLocationSelect();
                break;
            case DATE_SELECT:
                selectorParent.setVisibility(View.VISIBLE);
                initDateSelecter();
                break;
        }
    }

    /**
     * Location mode puts provinces on the left wheel and cities on the right, with the centre
     * wheel hidden. Choosing a province fetches its cities and moves the right wheel back to the
     * first entry.
     */
    private void initLocationSelect(){
        wheelPickerLeft.setSelectedItemPosition(0);
        wheelPickerRight.setSelectedItemPosition(0);
        wheelPickerLeft.setData(provincesList);
        wheelPickerRight.setData(cityList);

        wheelPickerCenter.setVisibility(View.GONE);

        wheelPickerLeft.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                // Reacts only while both outer wheels are visible, and ignores positions past the
                // end of provincesList.
                if (wheelPickerLeft.getVisibility() == View.VISIBLE &&
                        wheelPickerRight.getVisibility() == View.VISIBLE) {
                    if (position < provincesList.size()) {
                        reqCityList(provincesList.get(position));
                        wheelPickerRight.setSelectedItemPosition(0);
                    }

                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Date mode puts years on the left, months in the centre and days on the right, all reset to
     * the first entry. Picking the current year narrows the months to those already reached, and
     * picking a month rebuilds the days to that month's length.
     */
    private void initDateSelecter(){
        wheelPickerLeft.setSelectedItemPosition(0);
        wheelPickerCenter.setSelectedItemPosition(0);
        wheelPickerRight.setSelectedItemPosition(0);

        wheelPickerCenter.setVisibility(View.VISIBLE);

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH) + 1;
        mDay = c.get(Calendar.DAY_OF_MONTH) + 1;
        // Twenty entries counting down from the current year, so position 0 is this year.
        for (int i = mYear; i > mYear - 20; i--)
        {
            mYearArray.add(i + "年");
        }
        for (int i = 1; i <= 12; i++)
        {
            if (i < 10)
            {
                mMonthArray.add("0" + i + "月");
            }
            else
            {
                mMonthArray.add(i + "月");
            }
        }
        for (int i = 1; i <= mMonth; i++)
        {
            if (i < 10)
            {
                mMonthArray2.add("0" + i + "月");
            }
            else
            {
                mMonthArray2.add(i + "月");
            }
        }
        // Days start as 01 to 30 and are rebuilt to the month's real length once a month is
        // picked.
        for (int i = 1; i <= 30; i++)
        {
            if (i < 10)
            {
                mDayArray.add("0" + i + "日");
            }
            else
            {
                mDayArray.add(i + "日");
            }
        }

        wheelPickerLeft.setData(mYearArray);
        wheelPickerCenter.setData(mMonthArray);
        wheelPickerRight.setData(mDayArray);

        wheelPickerLeft.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                if (wheelPickerLeft.getVisibility() == View.VISIBLE &&
                        wheelPickerRight.getVisibility() == View.VISIBLE) {
                    // Year entries carry the 年 suffix, so the label is compared with mYear plus
                    // that suffix. For the current year the centre wheel switches to the shorter
                    // month list and resets to 01; other years get all twelve months.
                    if (mYearArray.get(position).equals(mYear + "年")) {
                        wheelPickerCenter.setData(mMonthArray2);
                        wheelPickerCenter.setSelectedItemPosition(0);
                    } else {
                        wheelPickerCenter.setData(mMonthArray);
                    }
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        wheelPickerCenter.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                // Indexing mMonthArray is correct even while the centre wheel shows mMonthArray2,
                // because that list is a prefix of mMonthArray with the same positions. These
                // locals shadow the mYear and mMonth fields.
                String mYear = mYearArray.get(wheelPickerLeft.getCurrentItemPosition()).replace("年", "");
                String mMonth = mMonthArray.get(wheelPickerCenter.getCurrentItemPosition()).replace("月", "");
                c.set(Calendar.YEAR, Integer.valueOf(mYear));
                c.set(Calendar.MONTH, Integer.valueOf(mMonth) - 1);
                // Setting day 1 and then rolling the day back by one wraps within the same month
                // to its last day without changing the month. For month 04 this gives 30, and for
                // month 02 of a leap year it gives 29.
                c.set(Calendar.DATE, 1);
                c.roll(Calendar.DATE, -1);

                //得到一个月最最后一天日期(31/30/29/28)
                int maxDate = c.get(Calendar.DATE);
                // mDayArray is cleared and refilled in place, then handed to the right wheel
                // again, which resets to the first day.
                mDayArray.clear();
                for (int i = 1; i <= maxDate; i++)
                {
                    if (i < 10)
                    {
                        mDayArray.add("0" + i + "日");
                    }
                    else
                    {
                        mDayArray.add(i + "日");
                    }
                }
                wheelPickerRight.setData(mDayArray);
                wheelPickerRight.setSelectedItemPosition(0);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Fetches the cities of one province and shows them on the right wheel; a null name sends no
     * request.
     */
    private void reqCityList(String provinceName) {
        if (provinceName == null) {
            return;
        }
        RequestManager.instance().getProCity(provinceName, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object request, NetException exception) {
                // The callback can arrive after the screen has been closed, and in that case it
                // does nothing.
                if (isFinishing()) {
                    return;
                }
                // On a failed request, cityList and the right wheel keep their previous cities.
                if (exception == null && request != null) {

                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<String>>() {
                    }.getType();
                    cityList.clear();
                    // The response text is parsed with Gson as a JSON array of strings; clear
                    // followed by addAll keeps the same list object.
                    cityList.addAll((ArrayList<String>) gson.fromJson(request.toString(), type));

                    wheelPickerRight.setData(cityList);

                }
            }
        });
    }

    /**
     * Extracts showname from a URL-style string by turning &, = and ? into / and splitting, so
     * each key sits next to its value. For example, "x?showname=A&brandid=3" becomes [x, showname,
     * A, brandid, 3], and showname is A.
     */
    public void updataVehicleType(String typeId) {
        String showname = null;
        if (!TextUtils.isEmpty(typeId)) {
            // Separators are replaced before URL-decoding, so an encoded &, = or ? inside a value
            // decodes to itself instead of becoming a split point.
            String param = Tools.URLDecode(typeId.replace("&", "/").replace("=", "/").replace("?", "/"));
            List<String> array = Arrays.asList(param.split("/"));
            if (array != null) {
                try {
                    int showIdx = array.indexOf("showname");
                    showname = array.get(showIdx + 1);
                    String brandid = array.get(array.indexOf("brandid") + 1);
                    String seriesid = array.get(array.indexOf("seriesid") + 1);
                    String cartypeid = array.get(array.indexOf("carid") + 1);
                    int saleyear = Integer.parseInt(array.get(array.indexOf("saleyear") + 1));
                } catch (Exception e) {
                    // showname keeps any value already found.
                }
                rtcBrand.getItemContent().setText(showname);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final int request_date_code = 455;
        final int request_color_code = 456;

        // Only RESULT_OK results are handled, so a cancelled child screen leaves the form
        // unchanged.
        if (resultCode == RESULT_OK){
            // Request 455 carries a vehicle_type string, which updataVehicleType turns into the
            // model text.
            if (requestCode == request_date_code){
                updataVehicleType(data.getStringExtra("vehicle_type"));
            }else if (requestCode == request_color_code){
                // The colour screen's SELECT_COLOR replaces color wholesale, and the colour chips
                // are rebuilt from it.
                color = data.getStringExtra("SELECT_COLOR");
                flowColorContent.removeAllViews();
                List<String> colorList = CarImgUrlUtils.stringToList(color);
                if(colorList.size() == 0){
                    tvNoColorTip.setVisibility(View.VISIBLE);
                }else {
                    tvNoColorTip.setVisibility(View.GONE);
                }
                for (String string : colorList){
                    addColorView(string);
                }
            }else if (requestCode == selectBrandCode){
                NewBrandInfo brand_info = (NewBrandInfo) data.getSerializableExtra("key_brand");
                NewCarSeriesInfo series_info = (NewCarSeriesInfo) data
                        .getSerializableExtra("key_series");
                NewCarModelInfo model_info = (NewCarModelInfo) data.getSerializableExtra("key_model");

                // The names are joined with no separator, so brand X, series Y and model Z show as
                // XYZ.
                rtcBrand.getItemContent().setText(brand_info.name + series_info.name +model_info.name);
            }else if (requestCode == request_city_code){
                // CITYNAME replaces address, and the address chips are rebuilt from it with the
                // tip toggled as in initView.
                address = data.getStringExtra("CITYNAME");
                flowAddressContent.removeAllViews();
                List<String> citList = CarImgUrlUtils.stringToList(address);
                if(citList.size() == 0){
                    tvNoAddressTip.setVisibility(View.VISIBLE);
                }else {
                    tvNoAddressTip.setVisibility(View.GONE);
                }
                for (String city : citList){
                    addAddresslView(city);
                }
            }
        }
    }

    /**
     * Shows the ten fixed quick labels. Tapping one adds it to labelList once, but appends a space
     * and the label to the description on every tap. A description "nice" plus label L becomes
     * "nice L", and a second tap adds " L" again.
     */
    class NeedsAdapter extends RecyclerView.Adapter<NeedsAdapter.NeedHolder> {

        String[] needParams = {"公里数少","车龄短","火速下单","无事故","无泡水","国外四迁","车况良好","准新车","客户急找","新增常用"};

        @Override
        public NeedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NeedHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.needs_list_item,parent,false));
        }

        @Override
        public void onBindViewHolder(NeedHolder holder, final int position) {
            holder.tvNeedsParam.setText(needParams[position]);
            // The row background in needs_list_item must be a GradientDrawable for this cast to
            // work. Every row is reset to the same grey background and text colour.
            GradientDrawable drawable = (GradientDrawable) holder.tvNeedsParam.getBackground();
            drawable.setColor(Color.parseColor("#f8f8f8"));
            holder.tvNeedsParam.setTextColor(Color.parseColor("#999999"));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String selectText = needParams[position];
                    if(!labelList.contains(selectText)){
                        labelList.add(selectText);
                    }
                    StringBuffer text = new StringBuffer(editDescription.getText().toString()).append(" ").append(selectText);
                    editDescription.setText(text.toString());
                }
            });

        }

        @Override
        public int getItemCount() {
            return needParams.length;
        }

        class NeedHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_needs_param)
            TextView tvNeedsParam;
            public NeedHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind on the holder runs
                // NeedsActivity$NeedsAdapter$NeedHolder$$ViewBinder, which fills tvNeedsParam from
                // this row view.
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
