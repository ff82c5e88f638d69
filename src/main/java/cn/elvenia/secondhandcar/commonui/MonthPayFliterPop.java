/*
 * Drop-down filter for a monthly payment amount: six preset chips and a two-thumb range bar both
 * write the same three strings (minimum, maximum and display label), and the confirm button hands
 * them to a FliterClickListener and closes the window. The constructor inflates and binds the
 * layout first and then attaches the range bar listener, so the bound fields exist before initView
 * uses them. Choosing a chip resets the bar, and releasing the bar clears the chips, so whichever
 * control was touched last decides the values. An empty string stands for no bound on that side.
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

import cn.elvenia.ustcar.R;

import com.edmodo.rangebar.RangeBar;

import java.util.ArrayList;
import java.util.List;

public class MonthPayFliterPop extends PopupWindow {
    @Bind(R.id.tv_monthPay_1)
    TextView tvMonthPay1;
    @Bind(R.id.tv_monthPay_2)
    TextView tvMonthPay2;
    @Bind(R.id.tv_monthPay_3)
    TextView tvMonthPay3;
    @Bind(R.id.tv_monthPay_4)
    TextView tvMonthPay4;
    @Bind(R.id.tv_monthPay_5)
    TextView tvMonthPay5;
    @Bind(R.id.tv_monthPay_6)
    TextView tvMonthPay6;
    @Bind(R.id.rangebar_month_pay)
    RangeBar rangebarMonthPay;
    @Bind(R.id.btn_month_pay)
    Button btnMonthPay;
    @Bind(R.id.ll_pay_content)
    LinearLayout llPayContent;
    private View contentView;

    private FliterClickListener fliterClickListener;

    /**
     * Field initializers, including resList and the empty price strings, run before this body, so
     * the helpers called here can already use them.
     */
    public MonthPayFliterPop(Activity activity) {
        super(activity);
        this.mActivity = activity;
        initPopuWindow(activity);
        initView();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and later the height is set to the space between the anchor's visible bottom
        // and the bottom of the screen; for example, a 1920 px tall display and an anchor ending
        // at 400 px give 1520. Earlier versions keep the WRAP_CONTENT height from initPopuWindow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    private void initPopuWindow(Activity mActivity) {
        contentView = LayoutInflater.from(mActivity).inflate(R.layout.panel_payment_monthpay_fliter, null);
        // Binding has to follow inflation, because every bound field is looked up inside this
        // view.
        ButterKnife.bind(this, contentView);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A background drawable, together with focusable and outside-touchable, lets a tap outside
        // the window dismiss it.
        this.setBackgroundDrawable(new ColorDrawable());
        this.setAnimationStyle(R.style.AnimationPopupwindowAlpha);
        this.setClippingEnabled(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initView() {
        rangebarMonthPay.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {

            }

            @Override
            public void onUpListener(RangeBar bar, int leftThumbIndex, int rightThumbIndex) {
                // Releasing a thumb clears every chip, since the bar now sets the range. Each tick
                // is worth 1000: left 2 and right 4 below the last tick give "2000", "4000" and a
                // label showing both; right on the last tick with left 3 gives "3000" and an open
                // maximum; both thumbs at the ends clear all three values.
                resetMontv();
                if ((rightThumbIndex + 1) >= rangebarMonthPay.getTickCount() && leftThumbIndex == 0) {
                    minPrice = "";
                    maxPrice = "";
                    priceName = "";
                } else if ((rightThumbIndex + 1) >= rangebarMonthPay.getTickCount()) {
                    minPrice = String.valueOf(leftThumbIndex * 1000);
                    maxPrice = "";
                    priceName = "月供" + minPrice + "元以上";
                } else {
                    minPrice = String.valueOf(leftThumbIndex * 1000);
                    maxPrice = String.valueOf(rightThumbIndex * 1000);
                    priceName = "月供" + minPrice + "-" + maxPrice + "元";
                }
            }
        });
    }

    private String minPrice = "";
    private String maxPrice = "";
    private String priceName = "";

    /**
     * Marks only the chip whose id matches and clears the rest; an id not in resList clears all
     * six.
     */
    private void selectMonthTv(int id) {
        for (int i = 0; i < resList.size(); i++) {
            TextView tv = (TextView) contentView.findViewById(resList.get(i));
            if (id == resList.get(i)) {
                tv.setSelected(true);
            } else {
                tv.setSelected(false);
            }
        }
    }

    private void resetMontv() {
        for (int i = 0; i < resList.size(); i++) {
            TextView tv = (TextView) contentView.findViewById(resList.get(i));
            tv.setSelected(false);
        }
    }

    private Activity mActivity;

    private List<Integer> resList = new ArrayList<Integer>() {{
        add(R.id.tv_monthPay_1);
        add(R.id.tv_monthPay_2);
        add(R.id.tv_monthPay_3);
        add(R.id.tv_monthPay_4);
        add(R.id.tv_monthPay_5);
        add(R.id.tv_monthPay_6);
    }};

    /**
     * Clears the chip highlights and resets the bar; minPrice, maxPrice and priceName keep their
     * last values until another choice is made.
     */
    public void reset() {
        resetMontv();
        rangebarMonthPay.resetBar();
    }


    @OnClick({R.id.tv_monthPay_1, R.id.tv_monthPay_2, R.id.tv_monthPay_3, R.id.tv_monthPay_4, R.id.tv_monthPay_5, R.id.tv_monthPay_6})
    public void onViewClicked(View view) {
        // With no listener set, chip taps do nothing at all, not even the highlight.
        if (fliterClickListener == null) return;
        // The bar is reset first so that only the chosen chip sets the range. Chip 1 clears both
        // bounds, chip 2 caps at 2000, chips 3 to 5 span 2000–3000, 3000–4000 and 4000–5000, and
        // chip 6 starts at 5000 with no cap. The label joins the prefix with the chip's own text.
        rangebarMonthPay.resetBar();
        selectMonthTv(view.getId());
        switch (view.getId()) {
            case R.id.tv_monthPay_1:
                minPrice = "";
                maxPrice = "";
                priceName = "";
                break;
            case R.id.tv_monthPay_2:
                minPrice = "";
                maxPrice = "2000";
                priceName = "月供" + tvMonthPay2.getText().toString();
                break;
            case R.id.tv_monthPay_3:
                minPrice = "2000";
                maxPrice = "3000";
                priceName = "月供" + tvMonthPay3.getText().toString();
                break;
            case R.id.tv_monthPay_4:
                minPrice = "3000";
                maxPrice = "4000";
                priceName = "月供" + tvMonthPay4.getText().toString();
                break;
            case R.id.tv_monthPay_5:
                minPrice = "4000";
                maxPrice = "5000";
                priceName = "月供" + tvMonthPay5.getText().toString();
                break;
            case R.id.tv_monthPay_6:
                minPrice = "5000";
                maxPrice = "";
                priceName = "月供" + tvMonthPay6.getText().toString();
                break;
        }

    }

    @OnClick(R.id.btn_month_pay)
    public void onConfirmClick(View view) {
        // Sends the values as they were last set. Before any choice, all three are empty.
        fliterClickListener.click(minPrice, maxPrice, priceName);
        this.dismiss();

    }

    /**
     * Receives the bounds as strings, each empty when that side is unbounded, plus the display
     * label, which is empty when nothing limits the amount.
     */
    public interface FliterClickListener {
        void click(String minPrice, String maxPrice, String priceName);
    }

    public void setFliterClickListener(FliterClickListener fliterClickListener) {
        this.fliterClickListener = fliterClickListener;
    }


}
