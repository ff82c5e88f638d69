/*
 * A popup with year, month and day wheels and cancel and confirm buttons. The constructor inflates
 * and binds the layout, then fills the wheels with the twenty years before the current one through
 * the nine after it, months 01 to 12 and days 01 to 31, and selects the current year. Listeners on
 * the year and month wheels rebuild the day list to fit the chosen month. On confirm, the popup
 * closes and the chosen labels go to the listener together with the caller's type value.
 */
package cn.elvenia.secondhandcar.commonui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.ustcar.R;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;

public class DateWheelSelectPop extends PopupWindow {

    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.wheel_left)
    WheelPicker wheelLeft;
    @Bind(R.id.wheel_center)
    WheelPicker wheelCenter;
    @Bind(R.id.wheel_right)
    WheelPicker wheelRight;
    /**
     * Labels carry the suffixes 年, 月 and 日, and the number is parsed back out by stripping that
     * suffix, so any change to the label format must be matched in the listeners, refreshDayArray
     * and onViewClicked.
     */
    private ArrayList<String> mYearArray = new ArrayList<>();
    private ArrayList<String> mMonthArray = new ArrayList<>();
    private ArrayList<String> mDayArray = new ArrayList<>();
    private View contentView;
    /**
     * Passed back unchanged in dateSlect, so one caller can tell apart several date fields that
     * share this popup.
     */
    private int type;
    private DateSelectListener dateSelectListener;

    /**
     * initPopuWindow has to run first because initDateSelecter works on the bound wheels.
     */
    public DateWheelSelectPop(Activity activity) {
        initPopuWindow(activity);
        initDateSelecter();
    }

    public void setType(int type) {
        this.type = type;
    }

    private void initPopuWindow(Activity activity) {
        contentView = LayoutInflater.from(activity).inflate(R.layout.pop_date_wheel_select, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
        setAnimationStyle(R.style.AnimationPopupwindowAlpha);
        setClippingEnabled(true);
    }

    /**
     * 设置仅仅有今年往后的属性
     */
    public void setYearOnlyFromNow() {
        // Replaces the year labels with the current year Y through Y+9; the current year therefore
        // sits at index 0.
        mYearArray.clear();
        int mYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = mYear; i < mYear + 10; i++) {
            mYearArray.add(i + "年");
        }
        wheelLeft.setData(mYearArray);

        //选中今年
        int yearSelctIndex = 0;
        if (mYearArray.contains((mYear + "年"))) {
            yearSelctIndex = mYearArray.indexOf((mYear + "年"));
        }

        wheelLeft.setSelectedItemPosition(yearSelctIndex);
    }

    /**
     * 日期选择
     */
    private void initDateSelecter() {

        // The month listener below captures this same Calendar and overwrites its year, month and
        // day on every month change.
        Calendar c = Calendar.getInstance();
        //现在系统时间
        int mYear = c.get(Calendar.YEAR);
        c.get(Calendar.MONTH);
        c.get(Calendar.DAY_OF_MONTH);

        // Thirty labels, from Y-20 to Y+9, which puts the current year at index 20.
        for (int i = mYear - 20; i < mYear + 10; i++) {
            mYearArray.add(i + "年");
        }
        // Months are padded to two digits, e.g. 3 becomes "03月"; Integer.valueOf later reads "03"
        // back as 3.
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                mMonthArray.add("0" + i + "月");
            } else {
                mMonthArray.add(i + "月");
            }
        }
        // Thirty-one days, the length of January, is only the starting list. Selecting a month
        // replaces it with that month's real length.
        for (int i = 1; i <= 31; i++) {
            if (i < 10) {
                mDayArray.add("0" + i + "日");
            } else {
                mDayArray.add(i + "日");
            }
        }
        wheelLeft.setData(mYearArray);
        wheelCenter.setData(mMonthArray);
        wheelRight.setData(mDayArray);

        //选中今年
        int yearSelctIndex = 0;
        if (mYearArray.contains((mYear + "年"))) {
            yearSelctIndex = mYearArray.indexOf((mYear + "年"));
        }

        wheelLeft.setSelectedItemPosition(yearSelctIndex);
        wheelLeft.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {

                // The day list is only rebuilt while both the year and the day wheels are visible.
                if (wheelLeft.getVisibility() == View.VISIBLE && wheelRight.getVisibility() == View.VISIBLE) {
                    // Picking the current year moves the month wheel back to its first entry; for
                    // any other year the months are set again without choosing a position here.
                    if (mYearArray.get(position).equals(mYear + "年")) {
                        wheelCenter.setData(mMonthArray);
                        wheelCenter.setSelectedItemPosition(0);
                    } else {
                        wheelCenter.setData(mMonthArray);
                    }
                    // Recomputes the month length for the new year, e.g. moving to a leap year
                    // while February is selected gives 29 days.
                    refreshDayArray(position);

                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        wheelCenter.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                // Year and month are both read from the wheels' current positions rather than from
                // the position argument.
                int currentYear = Integer.valueOf(mYearArray.get(wheelLeft.getCurrentItemPosition()).replace("年", ""));
                int currentMonth = Integer.valueOf(mMonthArray.get(wheelCenter.getCurrentItemPosition()).replace("月", ""));
                c.set(Calendar.YEAR, currentYear);
                c.set(Calendar.MONTH, currentMonth - 1);
                // Starting from day 1, rolling the date back by one wraps to the last day of the
                // same month without changing the month, e.g. April gives 30.
                c.set(Calendar.DATE, 1);
                //回滚到当月最后一天，得到当月天数
                c.roll(Calendar.DATE, -1);
                int maxDay = c.get(Calendar.DATE);


                mDayArray.clear();

                for (int i = 1; i <= maxDay; i++) {
                    if (i < 10) {
                        mDayArray.add("0" + i + "日");
                    } else {
                        mDayArray.add(i + "日");
                    }
                }


                wheelRight.setData(mDayArray);
                // A month change always puts the day back to the first entry, while a year change
                // keeps the day position (see refreshDayArray).
                wheelRight.setSelectedItemPosition(0);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Keeps the current day position but limits it to the new month's length, e.g. position 30
     * (the 31st) in a 30-day month becomes 29, the 30th.
     */
    private void refreshDayArray(int yearPosition) {
        int dayIndex = wheelRight.getCurrentItemPosition();
        int currentYear = Integer.valueOf(mYearArray.get(yearPosition).replace("年", ""));
        int currentMonth = Integer.valueOf(mMonthArray.get(wheelCenter.getCurrentItemPosition()).replace("月", ""));
        Calendar cal = Calendar.getInstance();
        // Setting day 1 keeps the Calendar inside the target month whatever today's day of the
        // month is; keeping today's 31st with February would normalize into March.
        cal.set(currentYear, currentMonth - 1, 1);
        int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDayArray.clear();
        for (int i = 1; i <= maxDay; i++) {
            mDayArray.add(i < 10 ? "0" + i + "日" : i + "日");
        }
        wheelRight.setData(mDayArray);
        wheelRight.setSelectedItemPosition(Math.min(dayIndex, maxDay - 1));
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The popup closes before the listener runs, and it closes even when no listener
                // is set.
                dismiss();
                if (dateSelectListener != null) {
                    int indexLeft = wheelLeft.getCurrentItemPosition();
                    int indexCenter = wheelCenter.getCurrentItemPosition();
                    int indexRight = wheelRight.getCurrentItemPosition();

                    // The listener is only called when all three positions fall within their
                    // wheels' current data and no label is empty; otherwise confirm just closes
                    // the popup.
                    if (indexLeft < wheelLeft.getData().size() && indexCenter < wheelCenter.getData().size() && indexRight < wheelRight.getData().size()) {
                        String left = (String) wheelLeft.getData().get(indexLeft);
                        String center = (String) wheelCenter.getData().get(indexCenter);
                        String right = (String) wheelRight.getData().get(indexRight);
                        if (!TextUtils.isEmpty(left) && !TextUtils.isEmpty(center) && !TextUtils.isEmpty(right)) {

                            String mYear = left.replace("年","");
                            String mMonth = center.replace("月","");
                            String mDay = right.replace("日","");


                            // result joins the full labels, while the parts lose only their suffix
                            // and keep their zero padding, e.g. "03月" and "09日" arrive as "03" and
                            // "09".
                            dateSelectListener.dateSlect(type,left+center+right,mYear, mMonth,mDay);

                        }
                    }
                }
                break;
        }
    }

    public void setDateSelectListener(DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    /**
     * type is the value given to setType; result is the joined labels, and year, month and day are
     * the same labels with their suffixes removed.
     */
    public interface DateSelectListener{
        void dateSlect(int type,String result,String year,String month,String day);
    }
}
