/*
 * Shows an advanced car-search filter panel as a full-width popup. It turns the user's picks into
 * fields of a shared SearchFinanCarParam and human-readable labels in a shared String array. The
 * constructor inflates the layout, lets ButterKnife fill the @Bind fields and wire the @OnClick
 * handlers, then attaches release listeners to the three range bars. Each option group (color,
 * body type, gearbox, seats, fuel, emission) is a list of view ids. A click selects the matching
 * view, deselects the others, copies its trimmed text into one params field and one array slot,
 * and reports through FliterClickListener. reset clears only the visual selection.
 */
package cn.elvenia.secondhandcar.commonui;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.model.result.SearchFinanCarParam;
import cn.elvenia.ustcar.R;

import com.edmodo.rangebar.RangeBar;

import java.util.ArrayList;
import java.util.List;

public class AdvanceFliterPop extends PopupWindow {
    @Bind(R.id.ll_color_black)
    LinearLayout llColorBlack;
    @Bind(R.id.ll_color_write)
    LinearLayout llColorWrite;
    @Bind(R.id.ll_color_silver_gray)
    LinearLayout llColorSilverGray;
    @Bind(R.id.ll_color_dark_grey)
    LinearLayout llColorDarkGrey;
    @Bind(R.id.ll_color_red)
    LinearLayout llColorRed;
    @Bind(R.id.ll_color_orange)
    LinearLayout llColorOrange;
    @Bind(R.id.ll_color_green)
    LinearLayout llColorGreen;
    @Bind(R.id.ll_color_blue)
    LinearLayout llColorBlue;
    @Bind(R.id.ll_color_brown_tan)
    LinearLayout llColorBrownTan;
    @Bind(R.id.ll_color_purple)
    LinearLayout llColorPurple;
    @Bind(R.id.ll_color_champagne)
    LinearLayout llColorChampagne;
    @Bind(R.id.ll_color_yellow)
    LinearLayout llColorYellow;
    @Bind(R.id.ll_color_other)
    LinearLayout llColorOther;
    @Bind(R.id.tv_suv)
    TextView tvSuv;
    @Bind(R.id.tv_mpv)
    TextView tvMpv;
    @Bind(R.id.tv_roadster)
    TextView tvRoadster;
    @Bind(R.id.tv_car)
    TextView tvCar;
    @Bind(R.id.tv_trunck)
    TextView tvTrunck;
    @Bind(R.id.tv_van)
    TextView tvVan;
    @Bind(R.id.tv_gear_box_automatic)
    TextView tvGearBoxAutomatic;
    @Bind(R.id.tv_gear_box_manual)
    TextView tvGearBoxManual;
    @Bind(R.id.rangebar_car_year)
    RangeBar rangebarCarYear;
    @Bind(R.id.rangebar_distance)
    RangeBar rangebarDistance;
    @Bind(R.id.rangebar_displacement)
    RangeBar rangebarDisplacement;
    @Bind(R.id.tv_seat_1)
    TextView tvSeat1;
    @Bind(R.id.tv_seat_2)
    TextView tvSeat2;
    @Bind(R.id.tv_seat_3)
    TextView tvSeat3;
    @Bind(R.id.tv_fuel_1)
    TextView tvFuel1;
    @Bind(R.id.tv_fuel_2)
    TextView tvFuel2;
    @Bind(R.id.tv_fuel_3)
    TextView tvFuel3;
    @Bind(R.id.tv_fuel_4)
    TextView tvFuel4;
    @Bind(R.id.tv_fuel_5)
    TextView tvFuel5;
    @Bind(R.id.tv_discharge_1)
    TextView tvDischarge1;
    @Bind(R.id.tv_discharge_2)
    TextView tvDischarge2;
    @Bind(R.id.bt_show_num)
    Button btShowNum;
    /**
     * mActivity supplies the inflater context. contentView is the inflated root that every select
     * and reset loop searches with findViewById.
     */
    private Activity mActivity;
    private View contentView;
    /**
     * Must be set through setFliterClickListener before the user picks any option or releases a
     * range bar, because every selection calls it without a null check.
     */
    private FliterClickListener fliterClickListener;
    
    /**
     * Color swatch ids in an anonymous ArrayList subclass filled by an instance initializer.
     * selectColorTv and resetColor walk this list, so a swatch missing here can never show as
     * selected and is not cleared by reset.
     */
    private List<Integer> colorResList = new ArrayList<Integer>() {{
                                             add(R.id.ll_color_black);
                                             add(R.id.ll_color_write);
                                             add(R.id.ll_color_silver_gray);
                                             add(R.id.ll_color_dark_grey);
                                             add(R.id.ll_color_red);
                                             add(R.id.ll_color_orange);
                                             add(R.id.ll_color_green);
                                             add(R.id.ll_color_blue);
                                             add(R.id.ll_color_brown_tan);
                                             add(R.id.ll_color_purple);
                                             add(R.id.ll_color_champagne);
                                             add(R.id.ll_color_yellow);
                                             add(R.id.ll_color_other);
                                         }};
    /**
     * Body-type ids walked by selectCarTypeTv and resetCarType.
     */
    private List<Integer> carTypeResList = new ArrayList<Integer>() {{
                                               
                                               add(R.id.tv_suv);
                                               add(R.id.tv_mpv);
                                               add(R.id.tv_roadster);
                                               add(R.id.tv_car);
                                               add(R.id.tv_trunck);
                                               add(R.id.tv_van);
                                           }};
    /**
     * Gearbox ids: automatic and manual.
     */
    private List<Integer> carBianSuResList = new ArrayList<Integer>() {{
                                                 add(R.id.tv_gear_box_automatic);
                                                 add(R.id.tv_gear_box_manual);
                                                 
                                             }};
    /**
     * Seat ids walked by selectCarSeatTv and resetCarSeat.
     */
    private List<Integer> carSeatList = new ArrayList<Integer>() {{
                                            add(R.id.tv_seat_1);
                                            add(R.id.tv_seat_2);
                                            add(R.id.tv_seat_3);
                                            
                                        }};
    private List<Integer> fuelList = new ArrayList<Integer>() {{
                                         add(R.id.tv_fuel_1);
                                         add(R.id.tv_fuel_2);
                                         add(R.id.tv_fuel_3);
                                         add(R.id.tv_fuel_4);
                                         add(R.id.tv_fuel_5);
                                     }};
    /**
     * All ten emission ids, including tv_discharge_3 to 10, which have no field and are reached
     * only through this list.
     */
    private List<Integer> disChargeList = new ArrayList<Integer>() {{
                                              add(R.id.tv_discharge_1);
                                              add(R.id.tv_discharge_2);
                                              add(R.id.tv_discharge_3);
                                              add(R.id.tv_discharge_4);
                                              add(R.id.tv_discharge_5);
                                              add(R.id.tv_discharge_6);
                                              add(R.id.tv_discharge_7);
                                              add(R.id.tv_discharge_8);
                                              add(R.id.tv_discharge_9);
                                              add(R.id.tv_discharge_10);
                                          }};
    /**
     * Label slots shared with the caller: 4 color, 5 body type, 6 gearbox, 7 car age, 8 mileage, 9
     * displacement, 10 seats, 11 fuel, 12 emission. An empty string marks a range bar that is
     * fully open. The array needs at least 13 entries, or a write throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] conditonList;
    /**
     * The caller's own filter object, changed in place one group at a time and handed back on
     * every callback.
     */
    private SearchFinanCarParam financeFliterParams;
    
    
    /**
     * On API 24 and above, the height is set before showing to the space between the anchor's
     * visible bottom edge and the bottom of the display. For example, heightPixels 1920 with
     * rect.bottom 400 gives 1520 pixels. Below 24 the WRAP_CONTENT height from initPopuWindow is
     * kept.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
    
    /**
     * initPopuWindow must run before initView, because initView dereferences the bound range bars.
     * The params and array are stored afterwards, which works only because the range-bar listeners
     * read them on release, not at registration.
     */
    public AdvanceFliterPop(Activity context, SearchFinanCarParam financeFliterParams, String[] conditonList) {
        super(context);
        mActivity = context;
        initPopuWindow(mActivity);
        initView();
        this.financeFliterParams = financeFliterParams;
        this.conditonList = conditonList;
    }
    
    
    /**
     * 初始化PopWindow
     */
    private void initPopuWindow(Activity mActivity) {
        // Inflated with a null parent, so the root's own layout_width and layout_height are not
        // applied. The popup's size comes from the setWidth and setHeight calls below.
        contentView = LayoutInflater.from(mActivity).inflate(R.layout.panel_payment_advanced_filter, null);
        // Fills every @Bind field and attaches the @OnClick handlers, so it must precede any use
        // of those fields.
        ButterKnife.bind(this, contentView);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with the background drawable set below, let a
        // touch outside the popup close it.
        this.setFocusable(true);
        setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable());
        this.setAnimationStyle(R.style.AnimationPopupwindowAlpha);
        this.setClippingEnabled(true);
        
        
    }
    
    
    /**
     * Passes straight to PopupWindow.dismiss. onConfirmClicked ends here, and so does closing on
     * an outside touch.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
    
    /**
     * Returns every range bar to its initial state and deselects every option in each group. No
     * code here writes financeFliterParams or conditonList, so they keep their last values unless
     * the caller clears them.
     */
    public void reset() {
        rangebarCarYear.resetBar();
        rangebarDistance.resetBar();
        rangebarDisplacement.resetBar();
        
        resetColor();
        resetCarBianSuType();
        resetCarSeat();
        resetCarType();
        resetDisCharge();
        resetFuelTv();
    }
    
    /**
     * Only finger release (onUpListener) updates the filter. onIndexChangeListener is left empty,
     * so dragging by itself changes nothing.
     */
    private void initView() {
        rangebarCarYear.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int minIndex, int maxIndex) {
            }
            
            @Override
            public void onUpListener(RangeBar rangeBar, int minIndex, int maxIndex) {
                // Turns the max index into a count to compare with the tick count; a thumb on the
                // last tick has maxIndex == tickCount - 1. With 11 ticks: min 0, max 10 clears
                // both ages and slot 7. Min 3, max 10 stores min 3, empty max and label 车龄3年以上.
                // Min 3, max 6 stores 3 and 6 with label 车龄3-6年. Indices are used directly as
                // years.
                int size = maxIndex + 1;
                if (size >= rangebarCarYear.getTickCount() && minIndex == 0) {
                    financeFliterParams.carAppMinAge = "";
                    financeFliterParams.carAppMaxAge = "";
                    conditonList[7] = "";
                    fliterClickListener.click(financeFliterParams, conditonList[7], conditonList);
                } else if (size >= rangebarCarYear.getTickCount()) {
                    // A maximum on the last tick means open-ended, so the max field is emptied
                    // instead of holding the last index.
                    financeFliterParams.carAppMinAge = String.valueOf(minIndex);
                    financeFliterParams.carAppMaxAge = "";
                    conditonList[7] = "车龄" + financeFliterParams.carAppMinAge + "年以上";
                    fliterClickListener.click(financeFliterParams, conditonList[7], conditonList);
                    
                } else {
                    financeFliterParams.carAppMinAge = String.valueOf(minIndex);
                    financeFliterParams.carAppMaxAge = String.valueOf(maxIndex);
                    conditonList[7] = "车龄" + financeFliterParams.carAppMinAge + "-" + financeFliterParams.carAppMaxAge + "年";
                    fliterClickListener.click(financeFliterParams, conditonList[7], conditonList);
                    
                }
                
            }
        });
        rangebarDistance.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int minIndex, int maxIndex) {
            }
            
            @Override
            public void onUpListener(RangeBar rangeBar, int minIndex, int maxIndex) {
                // Same three cases as the car-age bar, but for mileage in units of 万公里 and slot 8.
                // For example, min 2 with max on the last tick stores min 2, empty max and label
                // 公里数2万公里以上.
                int size = maxIndex + 1;
                if (size >= rangebarDistance.getTickCount() && minIndex == 0) {
                    financeFliterParams.carAppMinMileage = "";
                    financeFliterParams.carAppMaxMileage = "";
                    conditonList[8] = "";
                    fliterClickListener.click(financeFliterParams, conditonList[8], conditonList);
                } else if (size >= rangebarDistance.getTickCount()) {
                    financeFliterParams.carAppMinMileage = String.valueOf(minIndex);
                    financeFliterParams.carAppMaxMileage = "";
                    conditonList[8] = "公里数" + financeFliterParams.carAppMinMileage + "万公里以上";
                    fliterClickListener.click(financeFliterParams, conditonList[8], conditonList);
                    
                } else {
                    financeFliterParams.carAppMinMileage = String.valueOf(minIndex);
                    financeFliterParams.carAppMaxMileage = String.valueOf(maxIndex);
                    conditonList[8] = "公里数" + financeFliterParams.carAppMinMileage + "-" + financeFliterParams.carAppMaxMileage + "万公里";
                    fliterClickListener.click(financeFliterParams, conditonList[8], conditonList);
                    
                }
            }
        });
        rangebarDisplacement.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int minIndex, int maxIndex) {
            
            }
            
            @Override
            public void onUpListener(RangeBar rangeBar, int minIndex, int maxIndex) {
                // Written as tickCount <= maxIndex + 1, the same test as the other two bars.
                // Results go to the output fields and slot 9, with indices used directly as
                // liters.
                if (rangebarDisplacement.getTickCount() <= maxIndex + 1 && minIndex == 0) {
                    
                    financeFliterParams.sellAppMinOutput = "";
                    financeFliterParams.sellAppMaxOutput = "";
                    conditonList[9] = "";
                    fliterClickListener.click(financeFliterParams, conditonList[9], conditonList);
                } else if (rangebarDisplacement.getTickCount() <= maxIndex + 1) {
                    financeFliterParams.sellAppMinOutput = String.valueOf(minIndex);
                    financeFliterParams.sellAppMaxOutput = "";
                    conditonList[9] = "排量" + financeFliterParams.sellAppMinOutput + "L以上";
                    fliterClickListener.click(financeFliterParams, conditonList[9], conditonList);
                    
                } else {
                    financeFliterParams.sellAppMinOutput = String.valueOf(minIndex);
                    financeFliterParams.sellAppMaxOutput = String.valueOf(maxIndex);
                    conditonList[9] = "排量" + financeFliterParams.sellAppMinOutput + "-" + financeFliterParams.sellAppMaxOutput + "L";
                    fliterClickListener.click(financeFliterParams, conditonList[9], conditonList);
                    
                }
            
            }
        });
        
    }
    
    
    /**
     * Walks every swatch: the matching one is selected together with its child at index 1, and all
     * others are deselected. The color value is the trimmed text of child 1, so each swatch must
     * place its label TextView second. If that child is not a TextView, the swatch still shows
     * selected, but no value is stored and the listener is not called. Clicking a selected swatch
     * selects it again and reports again.
     */
    private void selectColorTv(int id) {
        for (int i = 0; i < colorResList.size(); i++) {
            // Views are looked up fresh from contentView each pass, not taken from the bound
            // fields, so the loop depends only on the id list.
            LinearLayout ll = (LinearLayout) contentView.findViewById(colorResList.get(i));
            if (id == colorResList.get(i)) {
                ll.setSelected(true);
                if (ll.getChildAt(1) != null && ll.getChildAt(1) instanceof TextView) {
                    TextView textView = (TextView) ll.getChildAt(1);
                    textView.setSelected(true);
                    financeFliterParams.carColor = textView.getText().toString().trim();
                    conditonList[4] = financeFliterParams.carColor;
                    fliterClickListener.click(financeFliterParams, conditonList[4], conditonList);
                }
                
            } else {
                
                ll.setSelected(false);
                if (ll.getChildAt(1) != null && ll.getChildAt(1) instanceof TextView) {
                    TextView textView = (TextView) ll.getChildAt(1);
                    textView.setSelected(false);
                }
            }
        }
        
        
    }
    
    /**
     * Clears the selection on every swatch and its label; carColor and slot 4 keep their values.
     */
    private void resetColor() {
        for (int i = 0; i < colorResList.size(); i++) {
            LinearLayout ll = (LinearLayout) contentView.findViewById(colorResList.get(i));
            ll.setSelected(false);
            if (ll.getChildAt(1) != null && ll.getChildAt(1) instanceof TextView) {
                TextView textView = (TextView) ll.getChildAt(1);
                textView.setSelected(false);
            }
        }
    }
    
    
    /**
     * One handler for all thirteen swatches; selectColorTv does the work, keyed by the clicked
     * view's id.
     */
    @OnClick({R.id.ll_color_black, R.id.ll_color_write, R.id.ll_color_silver_gray, R.id.ll_color_dark_grey, R.id.ll_color_red, R.id.ll_color_orange, R.id.ll_color_green, R.id.ll_color_blue, R.id.ll_color_brown_tan, R.id.ll_color_purple, R.id.ll_color_champagne, R.id.ll_color_yellow, R.id.ll_color_other})
    public void onColorClicked(View view) {
        selectColorTv(view.getId());
        switch (view.getId()) {
            case R.id.ll_color_black:
                break;
            case R.id.ll_color_write:
                break;
            case R.id.ll_color_silver_gray:
                break;
            case R.id.ll_color_dark_grey:
                break;
            case R.id.ll_color_red:
                break;
            case R.id.ll_color_orange:
                break;
            case R.id.ll_color_green:
                break;
            case R.id.ll_color_blue:
                break;
            case R.id.ll_color_brown_tan:
                break;
            case R.id.ll_color_purple:
                break;
            case R.id.ll_color_champagne:
                break;
            case R.id.ll_color_yellow:
                break;
            case R.id.ll_color_other:
                break;
            
        }
    }
    
    
    /**
     * Single choice for body type: the matching view is selected, its trimmed text goes to
     * sellSerieslevel and slot 5, and the listener is called once. Every other type is deselected.
     */
    private void selectCarTypeTv(int id) {
        for (int i = 0; i < carTypeResList.size(); i++) {
            TextView textView = (TextView) contentView.findViewById(carTypeResList.get(i));
            if (id == carTypeResList.get(i)) {
                textView.setSelected(true);
                financeFliterParams.sellSerieslevel = textView.getText().toString().trim();
                conditonList[5] = financeFliterParams.sellSerieslevel;
                fliterClickListener.click(financeFliterParams, conditonList[5], conditonList);
                
            } else {
                textView.setSelected(false);
            }
        }
    }
    
    private void resetCarType() {
        for (int i = 0; i < carTypeResList.size(); i++) {
            TextView textView = (TextView) contentView.findViewById(carTypeResList.get(i));
            textView.setSelected(false);
        }
    }
    
    
    @OnClick({R.id.tv_suv, R.id.tv_mpv, R.id.tv_roadster, R.id.tv_car, R.id.tv_trunck, R.id.tv_van})
    public void onCarTypeClicked(View view) {
        selectCarTypeTv(view.getId());
        
        switch (view.getId()) {
            case R.id.tv_suv:
                break;
            case R.id.tv_mpv:
                break;
            case R.id.tv_roadster:
                break;
            case R.id.tv_car:
                break;
            case R.id.tv_trunck:
                break;
            case R.id.tv_van:
                break;
        }
    }
    
    
    /**
     * Gearbox version of selectCarTypeTv, writing gearboxname and slot 6.
     */
    private void selectCarBianSuTv(int id) {
        for (int i = 0; i < carBianSuResList.size(); i++) {
            TextView textView = (TextView) contentView.findViewById(carBianSuResList.get(i));
            if (id == carBianSuResList.get(i)) {
                textView.setSelected(true);
                financeFliterParams.gearboxname = textView.getText().toString().trim();
                conditonList[6] = financeFliterParams.gearboxname;
                fliterClickListener.click(financeFliterParams, conditonList[6], conditonList);
                
            } else {
                textView.setSelected(false);
            }
        }
    }
    
    private void resetCarBianSuType() {
        for (int i = 0; i < carBianSuResList.size(); i++) {
            TextView textView = (TextView) contentView.findViewById(carBianSuResList.get(i));
            textView.setSelected(false);
        }
    }
    
    @OnClick({R.id.tv_gear_box_automatic, R.id.tv_gear_box_manual})
    public void onBianSuXiangClicked(View view) {
        selectCarBianSuTv(view.getId());
        switch (view.getId()) {
            case R.id.tv_gear_box_automatic:
                break;
            case R.id.tv_gear_box_manual:
                break;
        }
    }
    
    
    /**
     * Seat version, writing sellCarseat and slot 10.
     */
    private void selectCarSeatTv(int id) {
        for (int i = 0; i < carSeatList.size(); i++) {
            TextView textView = (TextView) contentView.findViewById(carSeatList.get(i));
            if (id == carSeatList.get(i)) {
                textView.setSelected(true);
                financeFliterParams.sellCarseat = textView.getText().toString().trim();
                conditonList[10] = financeFliterParams.sellCarseat;
                fliterClickListener.click(financeFliterParams, conditonList[10], conditonList);
                
            } else {
                textView.setSelected(false);
            }
        }
    }
    
    private void resetCarSeat() {
        for (int i = 0; i < carSeatList.size(); i++) {
            TextView textView = (TextView) contentView.findViewById(carSeatList.get(i));
            textView.setSelected(false);
        }
    }
    
    @OnClick({R.id.tv_seat_1, R.id.tv_seat_2, R.id.tv_seat_3})
    public void onSeatClick(View view) {
        selectCarSeatTv(view.getId());
        switch (view.getId()) {
            case R.id.tv_seat_1:
                break;
            case R.id.tv_seat_2:
                break;
            case R.id.tv_seat_3:
                break;
        }
    }
    
    
    /**
     * Fuel version, writing sellFueltype and slot 11.
     */
    private void selectFuelTv(int id) {
        for (int i = 0; i < fuelList.size(); i++) {
            TextView textView = (TextView) contentView.findViewById(fuelList.get(i));
            if (id == fuelList.get(i)) {
                textView.setSelected(true);
                financeFliterParams.sellFueltype = textView.getText().toString().trim();
                conditonList[11] = financeFliterParams.sellFueltype;
                fliterClickListener.click(financeFliterParams, conditonList[11], conditonList);
            } else {
                textView.setSelected(false);
            }
        }
    }
    
    private void resetFuelTv() {
        for (int i = 0; i < fuelList.size(); i++) {
            TextView textView = (TextView) contentView.findViewById(fuelList.get(i));
            textView.setSelected(false);
        }
    }
    
    
    @OnClick({R.id.tv_fuel_1, R.id.tv_fuel_2, R.id.tv_fuel_3, R.id.tv_fuel_4, R.id.tv_fuel_5})
    public void onFuelClicked(View view) {
        selectFuelTv(view.getId());
        switch (view.getId()) {
            case R.id.tv_fuel_1:
                break;
            case R.id.tv_fuel_2:
                break;
            case R.id.tv_fuel_3:
                break;
            case R.id.tv_fuel_4:
                break;
            case R.id.tv_fuel_5:
                break;
        }
    }
    
    
    /**
     * Emission version, writing carEmission and slot 12. It covers all ten emission views, though
     * only two of them have fields.
     */
    private void selectDisChargelTv(int id) {
        for (int i = 0; i < disChargeList.size(); i++) {
            TextView textView = (TextView) contentView.findViewById(disChargeList.get(i));
            if (id == disChargeList.get(i)) {
                textView.setSelected(true);
                financeFliterParams.carEmission = textView.getText().toString().trim();
                conditonList[12] = financeFliterParams.carEmission;
                fliterClickListener.click(financeFliterParams, conditonList[12], conditonList);
            } else {
                textView.setSelected(false);
            }
        }
    }
    
    private void resetDisCharge() {
        for (int i = 0; i < disChargeList.size(); i++) {
            TextView textView = (TextView) contentView.findViewById(disChargeList.get(i));
            textView.setSelected(false);
        }
    }
    
    
    @OnClick({R.id.tv_discharge_1, R.id.tv_discharge_2, R.id.tv_discharge_3, R.id.tv_discharge_4, R.id.tv_discharge_5, R.id.tv_discharge_6, R.id.tv_discharge_7, R.id.tv_discharge_8, R.id.tv_discharge_9, R.id.tv_discharge_10})
    public void onViewClicked(View view) {
        selectDisChargelTv(view.getId());
        
        switch (view.getId()) {
            case R.id.tv_discharge_1:
                break;
            case R.id.tv_discharge_2:
                break;
            case R.id.tv_discharge_3:
                break;
            case R.id.tv_discharge_4:
                break;
            case R.id.tv_discharge_5:
                break;
            case R.id.tv_discharge_6:
                break;
            case R.id.tv_discharge_7:
                break;
            case R.id.tv_discharge_8:
                break;
            case R.id.tv_discharge_9:
                break;
            case R.id.tv_discharge_10:
                break;
        }
    }
    
    /**
     * Confirm only closes the popup and makes no listener call, since each choice was already
     * reported when it was made.
     */
    @OnClick(R.id.bt_show_num)
    public void onConfirmClicked(View view) {
        dismiss();
    }
    
    
    /**
     * Replaces the confirm button's label with the caller's text. It is usable only after
     * construction, since btShowNum is bound then.
     */
    public void setBtnCarNum(String text) {
        btShowNum.setText(text);
    }
    
    
    public void setFliterClickListener(FliterClickListener listener) {
        this.fliterClickListener = listener;
    }
    
    /**
     * Called after each single change with the shared params object, the label just written (empty
     * when a range bar is fully open) and the whole label array.
     */
    public interface FliterClickListener {
        void click(SearchFinanCarParam fieldDate, String conditon, String[] conditonLists);
    }
}
