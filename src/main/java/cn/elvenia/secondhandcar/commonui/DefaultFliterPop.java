/*
 * A dropdown popup offering seven filter choices; the constructor inflates panel_default_fliter,
 * binds its views, configures the window and marks the first row selected. A tap on any row
 * highlights it through selectTv, reports a sort code and the row's text to the registered
 * FliterClickListener, then closes the popup. resList holds the seven row ids and is the only
 * table selectTv walks, so highlighting and the click switch must agree on the same ids.
 * setFliterClickListener must be called before a row can be tapped, because onViewClicked calls
 * the listener without a null check.
 */
package cn.elvenia.secondhandcar.commonui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.ustcar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bound view fields are package-visible rather than private because
 * DefaultFliterPop$$ViewBinder assigns them directly from outside the class.
 */
public class DefaultFliterPop extends PopupWindow {
    @Bind(R.id.tv_default_fliter_1)
    TextView tvDefaultFliter1;
    @Bind(R.id.tv_default_fliter_2)
    TextView tvDefaultFliter2;
    @Bind(R.id.tv_default_fliter_3)
    TextView tvDefaultFliter3;
    @Bind(R.id.tv_default_fliter_4)
    TextView tvDefaultFliter4;
    @Bind(R.id.tv_default_fliter_5)
    TextView tvDefaultFliter5;
    @Bind(R.id.tv_default_fliter_6)
    TextView tvDefaultFliter6;
    @Bind(R.id.tv_default_fliter_7)
    TextView tvDefaultFliter7;
    @Bind(R.id.img_right_1)
    ImageView imgRight1;
    @Bind(R.id.rl_default_1)
    RelativeLayout rlDefault1;
    @Bind(R.id.img_right_2)
    ImageView imgRight2;
    @Bind(R.id.rl_default_2)
    RelativeLayout rlDefault2;
    @Bind(R.id.img_right_3)
    ImageView imgRight3;
    @Bind(R.id.rl_default_3)
    RelativeLayout rlDefault3;
    @Bind(R.id.img_right_4)
    ImageView imgRight4;
    @Bind(R.id.rl_default_4)
    RelativeLayout rlDefault4;
    @Bind(R.id.img_right_5)
    ImageView imgRight5;
    @Bind(R.id.rl_default_5)
    RelativeLayout rlDefault5;
    @Bind(R.id.img_right_6)
    ImageView imgRight6;
    @Bind(R.id.rl_default_6)
    RelativeLayout rlDefault6;
    @Bind(R.id.img_right_7)
    ImageView imgRight7;
    @Bind(R.id.rl_default_7)
    RelativeLayout rlDefault7;

    private Activity mActivity;
    private FliterClickListener fliterClickListener;
    private View contentView;

    /**
     * contentView is assigned before ButterKnife.bind and reset run, because both look up views
     * inside it; resList, as an instance field initializer, is already filled when this
     * constructor body runs after super.
     */
    public DefaultFliterPop(Activity activity) {
        super(activity);
        contentView = LayoutInflater.from(activity).inflate(
                R.layout.panel_default_fliter, null);
        ButterKnife.bind(this, contentView);
        mActivity = activity;
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Together with focusability and the non-null background set below, this lets a tap
        // outside the panel or the back key close the popup.
        this.setOutsideTouchable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable();
        this.setBackgroundDrawable(dw);

        this.setAnimationStyle(R.style.AnimationPopupwindowAlpha);
        this.setClippingEnabled(true);
        reset();
    }

    /**
     * Adds nothing beyond PopupWindow.dismiss; onViewClicked calls it last, after the listener has
     * been notified.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Single handler for all seven rows. The sort code is not simply the row position: rows one to
     * seven send 0, 2, 1, 3, 4, 5, 6, so tapping the second row reports 2 and the third reports 1.
     * The text sent is whatever that row's TextView currently shows.
     */
    @OnClick({R.id.rl_default_1, R.id.rl_default_2, R.id.rl_default_3, R.id.rl_default_4, R.id.rl_default_5, R.id.rl_default_6, R.id.rl_default_7})
    public void onViewClicked(View view) {
        // Highlighting happens before the listener runs and is kept after dismissal, so the chosen
        // row stays marked the next time the popup is shown unless reset is called.
        selectTv(view.getId());
        switch (view.getId()) {
            case R.id.rl_default_1:
                fliterClickListener.click(0, tvDefaultFliter1.getText().toString());
                break;
            case R.id.rl_default_2:
                fliterClickListener.click(2, tvDefaultFliter2.getText().toString());
                break;
            case R.id.rl_default_3:
                fliterClickListener.click(1, tvDefaultFliter3.getText().toString());
                break;
            case R.id.rl_default_4:
                fliterClickListener.click(3, tvDefaultFliter4.getText().toString());
                break;
            case R.id.rl_default_5:
                fliterClickListener.click(4, tvDefaultFliter5.getText().toString());
                break;
            case R.id.rl_default_6:
                fliterClickListener.click(5, tvDefaultFliter6.getText().toString());
                break;
            case R.id.rl_default_7:
                fliterClickListener.click(6, tvDefaultFliter7.getText().toString());
                break;
        }
        dismiss();
    }

    public void setFliterClickListener(FliterClickListener fliterClickListener) {
        this.fliterClickListener = fliterClickListener;
    }

    /**
     * Receives the chosen sort code and the tapped row's label text.
     */
    public interface FliterClickListener {
        void click(int sort, String text);
    }

    /**
     * Row ids in panel order for selectTv, built with an anonymous ArrayList subclass whose
     * initializer block adds the seven ids.
     */
    private List<Integer> resList = new ArrayList<Integer>() {{
        add(R.id.rl_default_1);
        add(R.id.rl_default_2);
        add(R.id.rl_default_3);
        add(R.id.rl_default_4);
        add(R.id.rl_default_5);
        add(R.id.rl_default_6);
        add(R.id.rl_default_7);
    }};

    /**
     * Walks every row and marks at most one as selected. For the matching id the row and its
     * second child are selected and its first child made visible; every other row is deselected
     * and its first child set to GONE. An id not in resList clears all seven rows. Each row must
     * keep at least two children in this order, since getChildAt(0) and getChildAt(1) are used
     * without checks.
     */
    private void selectTv(int resId) {
        for (int i = 0; i < resList.size(); i++) {
            RelativeLayout layout = (RelativeLayout) contentView.findViewById(resList.get(i));
            if (resId == resList.get(i)) {
                layout.setSelected(true);
                layout.getChildAt(0).setVisibility(View.VISIBLE);
                layout.getChildAt(1).setSelected(true);
            } else {
                layout.setSelected(false);
                layout.getChildAt(0).setVisibility(View.GONE);
                layout.getChildAt(1).setSelected(false);
            }
        }
    }

    /**
     * Restores row one as the selected row; the constructor calls it for the initial state, and
     * callers can use it to undo a previous choice.
     */
    public void reset() {
        selectTv(R.id.rl_default_1);
    }

}
