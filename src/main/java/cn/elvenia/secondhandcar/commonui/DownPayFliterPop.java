/*
 * A full-width popup for picking a down-payment range, either from six preset chips or by dragging
 * a range bar, that hands the chosen bounds back through FliterClickListener. The constructor
 * inflates the layout and binds the views before initView attaches the range-bar listener, and
 * that order must hold. Chip taps and range-bar releases each overwrite the shared minPrice,
 * maxPrice and priceName and clear the other control's selection. The confirm button passes the
 * latest values to the listener and dismisses the popup. An empty string marks a missing bound.
 */
package cn.elvenia.secondhandcar.commonui;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.ustcar.R;

import com.edmodo.rangebar.RangeBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 首付筛选弹窗
 */
public class DownPayFliterPop extends PopupWindow {
    @Bind(R.id.tv_down_1)
    TextView tvDown1;
    @Bind(R.id.tv_down_2)
    TextView tvDown2;
    @Bind(R.id.tv_down_3)
    TextView tvDown3;
    @Bind(R.id.tv_down_4)
    TextView tvDown4;
    @Bind(R.id.tv_down_5)
    TextView tvDown5;
    @Bind(R.id.tv_down_6)
    TextView tvDown6;
    @Bind(R.id.rangebar_down_pay)
    RangeBar rangebarDownPay;
    @Bind(R.id.btn_down_pay)
    Button btnDownPay;


    /**
     * Inflated root view; selectTv and resetTv look up the chips in it by id.
     */
    private View contentView;
    private Activity mActivity;

    private String minPrice;//首付筛选最小值
    private String maxPrice;//首付筛选最大值
    private String priceName;//首付筛选名称

    /**
     * Receives the result on confirm; while it is null, onViewClicked ignores chip taps.
     */
    private FliterClickListener fliterClickListener;

    public DownPayFliterPop(Activity activity) {
        super(activity);

        this.mActivity = activity;

        // Binding happens inside this call, and initView needs rangebarDownPay to be set already.
        initPopuWindow(activity);

        initView();
    }

    private void initPopuWindow(Activity activity) {
        contentView = LayoutInflater.from(activity).inflate(R.layout.panel_payment_downpay_fliter, null);

        ButterKnife.bind(this, contentView);

        setContentView(contentView);
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets touches outside the popup dismiss it on older Android
        // versions.
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.AnimationPopupwindowAlpha);
        setClippingEnabled(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initView() {
        rangebarDownPay.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int i, int i1) {

            }

            @Override
            public void onUpListener(RangeBar rangeBar, int i, int i1) {
                // Dragging the bar supersedes any preset chip, so all chips are deselected first.
                resetTv();

                // i and i1 are the left and right thumb indices, used directly as the bound
                // values. With 11 ticks, i=0 and i1=10 clear every field (no limit). i=2 and i1=10
                // give min "2", no max, and the label 首付2万以上. i=2 and i1=5 give 首付2-5万.
                if (i1+1 >= rangebarDownPay.getTickCount() && i == 0){
                    minPrice = "";
                    maxPrice = "";
                    priceName = "";
                }else if (i1+1 >= rangebarDownPay.getTickCount()){
                    minPrice = i+"";
                    maxPrice = "";
                    priceName = "首付"+ minPrice +"万以上";
                }else {
                    minPrice = i+"";
                    maxPrice = i1+"";
                    priceName = "首付"+ minPrice +"-"+ maxPrice +"万";
                }
            }
        });
    }

    /**
     * Ids of the six preset chips in display order; selectTv and resetTv iterate over this list.
     */
    private List<Integer> resList = new ArrayList<Integer>(){
        {
            add(R.id.tv_down_1);
            add(R.id.tv_down_2);
            add(R.id.tv_down_3);
            add(R.id.tv_down_4);
            add(R.id.tv_down_5);
            add(R.id.tv_down_6);
        }
    };

    /**
     * Marks only the chip whose id equals tvId as selected; an id not in the list deselects all
     * six.
     */
    private void selectTv(int tvId){
        for (int i = 0; i< resList.size(); i++){
            TextView tvTemp = (TextView) contentView.findViewById(resList.get(i));
            if (tvId == resList.get(i)){
                tvTemp.setSelected(true);
            }else {
                tvTemp.setSelected(false);
            }
        }
    }

    private void resetTv(){
        for (int i = 0; i< resList.size(); i++){
            TextView tvTemp = (TextView) contentView.findViewById(resList.get(i));
            tvTemp.setSelected(false);
        }
    }

    /**
     * Clears the chips and the bar but leaves minPrice, maxPrice and priceName as they were.
     */
    public void reset(){
        resetTv();
        rangebarDownPay.resetBar();
    }

    @OnClick({R.id.tv_down_1, R.id.tv_down_2, R.id.tv_down_3, R.id.tv_down_4, R.id.tv_down_5, R.id.tv_down_6})
    public void onViewClicked(View view) {
        // Without a listener, the tap changes neither the selection nor the stored values.
        if (fliterClickListener == null) return;

        // A chip choice replaces any dragged range, so the bar returns to its default before the
        // chip is highlighted.
        rangebarDownPay.resetBar();

        int resId = view.getId();

        selectTv(resId);

        switch (resId){
            case R.id.tv_down_1:
                // The first chip clears both bounds and the label, which means no down-payment
                // limit.
                minPrice = "";
                maxPrice = "";
                priceName = "";
                break;
            case R.id.tv_down_2:
                // Chips two to six build their label by prefixing the chip's own text. An empty
                // min or max leaves the range open on that side; for example, chip six gives min
                // "3" and no max.
                minPrice = "";
                maxPrice = "1";
                priceName = "首付"+ tvDown2.getText().toString();
                break;
            case R.id.tv_down_3:
                minPrice = "1";
                maxPrice = "1.5";
                priceName = "首付"+ tvDown3.getText().toString();
                break;
            case R.id.tv_down_4:
                minPrice = "1.5";
                maxPrice = "2";
                priceName = "首付"+ tvDown4.getText().toString();
                break;
            case R.id.tv_down_5:
                minPrice = "2";
                maxPrice = "3";
                priceName = "首付"+ tvDown5.getText().toString();
                break;
            case R.id.tv_down_6:
                minPrice = "3";
                maxPrice = "";
                priceName = "首付"+ tvDown6.getText().toString();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_down_pay)
    public void onConfirmClick(View view) {
        // Sends whatever the last chip tap or bar release left in the three fields; before either
        // has happened, all three are still null.
        fliterClickListener.click(minPrice,maxPrice,priceName);

        this.dismiss();
    }

    public void setFliterClickListener(FliterClickListener fliterClickListener) {
        this.fliterClickListener = fliterClickListener;
    }

    public interface FliterClickListener{
        void click(String minPrice, String maxPrice, String priceName);
    }
}
