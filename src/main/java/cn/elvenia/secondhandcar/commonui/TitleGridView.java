/*
 * Builds a vertical block with a title above a GridLayout of selectable buttons, one per item
 * string. setLayout stores the title, items and column count and adds the title and an empty grid.
 * The buttons are created only after the grid's first global layout, because their widths are
 * computed from the grid's measured width. Selection lives in each button's selected state, and
 * the button's tag holds its item index. getSelectedIndex reads those tags back, and clicks are
 * forwarded to the OnClickListener with the same index.
 */
package cn.elvenia.secondhandcar.commonui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.tools.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class TitleGridView extends LinearLayout {

    public interface OnClickListener {
        void onClick(TitleGridView view, int position);
    }

    private String mTitle;
    private int mColumns = 0;
    /**
     * Holds pixels, not dp; the four-argument setLayout replaces the 15dp default.
     */
    private int mItemSpacing = dp2px(15);   //cell间距
    private GridLayout mGridLayout;
    private List<String> mItemArray;
    private boolean mMutex = true;  //互斥
    /**
     * Compared against item indices only while the buttons are being built, so -1 preselects
     * nothing.
     */
    private int mSelectedIndex = -1; //默认选中项
    private TitleGridView.OnClickListener mListener = null;


    public TitleGridView(Context context) {
        super(context);
        init();
    }

    public TitleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnClickListener(OnClickListener listener){
        mListener = listener;
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setMutex(boolean enabled) {
        mMutex = enabled;
    }

    /**
     * itemSpacing is given in dp and converted to pixels here. Each call appends another title and
     * grid to this layout rather than replacing the earlier ones.
     */
    public void setLayout(String title, List<String> items, int numOfColumns, int itemSpacing) {
        mTitle = title;
        mColumns = numOfColumns;
        mItemArray = items;
        mItemSpacing = dp2px(itemSpacing);

        setupView();
    }

    /**
     * This only records the index, so it affects the buttons only if it is called before the
     * deferred layoutGridView runs; buttons that already exist are not reselected.
     */
    public void setSelectedIndex(int index){
        mSelectedIndex = index;

        invalidate();
        forceLayout();
    }

    public void setLayout(String title, List<String> items, int numOfColumns) {
        mTitle = title;
        mColumns = numOfColumns;
        mItemArray = items;

        setupView();
    }

    /**
     * Returns null before any setLayout call; otherwise it returns the item indices of the
     * selected buttons in child order, which is an empty list when nothing is selected.
     */
    public ArrayList<Integer> getSelectedIndex() {
        if (mGridLayout == null) {
            return null;
        }

        int children = mGridLayout.getChildCount();
        ArrayList<Integer> selectedIndex = new ArrayList<>();
        for (int i = 0; i < children; i++) {
            View view = mGridLayout.getChildAt(i);
            if (view instanceof Button) {
                if (view.isSelected()) {
                    selectedIndex.add((Integer) view.getTag());
                }
            }
        }

        return selectedIndex;
    }

    private void setupView() {
        TextView titleView = new TextView(this.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp2px(15), dp2px(20), dp2px(15), dp2px(15));
        titleView.setLayoutParams(params);
        titleView.setText(mTitle);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        this.addView(titleView);

        GridLayout grid = new GridLayout(this.getContext());
        LinearLayout.LayoutParams gridParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridParam.setMargins(dp2px(15), 0, dp2px(15), 0);
        grid.setLayoutParams(gridParam);
        grid.setColumnCount(mColumns);
        // Ceiling division gives the row count, for example 7 items in 3 columns gives (7+2)/3 = 3
        // rows. numOfColumns must be positive, because 0 divides by zero here.
        grid.setRowCount((mItemArray.size() + mColumns - 1) / mColumns);
        this.addView(grid);
        mGridLayout = grid;

        // The listener unregisters itself before adding buttons, so a later layout pass cannot add
        // a second set.
        grid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mGridLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mGridLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                layoutGridView();
            }
        });
    }

    private void layoutGridView() {
        int rows = mGridLayout.getRowCount();
        for (int i = 0; i < mItemArray.size(); i++) {
            Button button = new Button(this.getContext());
            button.setText(mItemArray.get(i));
            button.setTextSize(13);
            button.setTextColor(createColorStateList(0xFF555555, Color.WHITE, Color.WHITE));
            button.setTag(i);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In mutex mode every other cell is cleared first. The clicked button is then
                    // toggled, so clicking an already selected button leaves nothing selected.
                    if (mMutex) {
                        int childCount = mGridLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View childAt = mGridLayout.getChildAt(i);
                            if (childAt != view) {
                                childAt.setSelected(false);
                            }
                        }
                    }

                    Button button = (Button) view;

                    button.setSelected(!button.isSelected());

                    if (mListener != null){
                        // The listener gets the item index from the tag even when this click
                        // deselected the button.
                        mListener.onClick(TitleGridView.this, (Integer) view.getTag());
                    }
                }
            });
            Drawable drawable = getResources().getDrawable(R.drawable.button_state_border);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                button.setBackground(drawable);
            } else {
                button.setBackgroundDrawable(drawable);
            }

            if (i == mSelectedIndex){
                button.setSelected(true);
            }

            int row = i / mColumns;
            int column = i % mColumns;
            GridLayout.Spec rowSpec = GridLayout.spec(row);
            GridLayout.Spec columnSpec = GridLayout.spec(column);
            GridLayout.LayoutParams param = new GridLayout.LayoutParams(rowSpec, columnSpec);
            // The spacing is subtracted before dividing, for example a 300px grid with no padding,
            // 30px spacing and 3 columns gives (300-60)/3 = 80px per button.
            param.width = (int) (((float)(mGridLayout.getWidth() - mGridLayout.getPaddingLeft() - mGridLayout.getPaddingRight() - mItemSpacing * (mColumns - 1))) / mColumns);
            param.height = dp2px(33);
            // The last column gets no right margin, so the cells plus gaps add up to exactly the
            // width used above. The last row keeps only a 2px bottom margin.
            param.setMargins(0, 0, column + 1 == mColumns ? 0 : mItemSpacing, row + 1 == rows ? 2 : mItemSpacing);
            param.setGravity(Gravity.CENTER);

            button.setLayoutParams(param);

            mGridLayout.addView(button);
        }
    }

    private ColorStateList createColorStateList(int normal, int pressed, int checked) {
        // ColorStateList picks the first state set that matches, so selected takes priority over
        // pressed, and the empty set is the fallback for the normal color.
        int colors[] = new int[]{checked, pressed, normal};
        int states[][] = new int[][]{
                {android.R.attr.state_selected},
                {android.R.attr.state_pressed},
                {}
        };
        ColorStateList colorList = new ColorStateList(states, colors);

        return colorList;
    }

    private int dp2px(int dp) {
        return DisplayUtil.dip2px(getContext(), dp);
    }
}
