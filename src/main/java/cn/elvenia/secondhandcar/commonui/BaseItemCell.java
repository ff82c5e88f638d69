/*
 * A settings-style row view. The two-argument constructor inflates base_item_cell into itself,
 * then applies the BaseItemCell styleable attributes from XML to the title, subtitle, optional
 * image and arrow. It may also draw a thin separator line along the bottom. Callers then change
 * the texts through setTitleText and setSubtitleText, or reach the views through the getters. The
 * one-argument constructor inflates nothing, so the view fields stay null when a cell is built
 * that way.
 */
package cn.elvenia.secondhandcar.commonui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.tools.DisplayUtil;

public class BaseItemCell extends RelativeLayout {

    private TextView titleTextView;
    private TextView subtitleTextView;
    private ImageView arrowView;
    private ImageView imageView;

    public TextView getSubtitleTextView() {
        return subtitleTextView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getArrowView() {
        return arrowView;
    }

    public BaseItemCell(Context context) {
        super(context);
    }

    public BaseItemCell(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the returned root is this cell itself and the lookups search
        // its newly added children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.base_item_cell, this, true);
        titleTextView = (TextView) rootView.findViewById(R.id.cell_title);
        subtitleTextView = (TextView) rootView.findViewById(R.id.cell_subtitle);
        arrowView = (ImageView) rootView.findViewById(R.id.cell_arrow);
        imageView = (ImageView) rootView.findViewById(R.id.cell_image_view);

        // Read attributes and set views.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.BaseItemCell,
                0, 0);
        // Defaults used when the attributes are absent: a separator is drawn, colored
        // R.color.lineColor.
        boolean isNeedLine = true;
        int lineColor = getResources().getColor(R.color.lineColor);
        // getIndexCount covers only the attributes actually present, so any property not given in
        // XML keeps the value from the inflated layout.
        int indexCount = a.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = a.getIndex(i);
            // Each case applies one styleable index to one view. The image view becomes visible
            // only when a drawable is supplied for its index.
            switch (index) {
                case 10:
                    titleTextView.setText(a.getText(index));
                    break;
                case 7:
                    subtitleTextView.setText(a.getText(index));
                    break;
                case 2:
                    imageView.setImageDrawable(a.getDrawable(index));
                    imageView.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    arrowView.setImageDrawable(a.getDrawable(index));
                    break;
                case 8:
                    titleTextView.setTextColor(a.getColor(index, Color.BLACK));
                    break;
                case 9:
                    // The size is read in pixels and applied as pixels; the fallback is 16sp
                    // converted to pixels with the current display metrics.
                    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                              a.getDimensionPixelSize(index,
                                                                      (int) TypedValue
                                                                              .applyDimension(
                                                                                      TypedValue.COMPLEX_UNIT_SP,
                                                                                      16,
                                                                                      getResources()
                                                                                              .getDisplayMetrics())));
                    break;
                case 5:
                    subtitleTextView.setTextColor(a.getColor(index, Color.BLACK));
                    break;
                case 6:
                    subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                              a.getDimensionPixelSize(index,
                                                                      (int) TypedValue
                                                                              .applyDimension(
                                                                                      TypedValue.COMPLEX_UNIT_SP,
                                                                                      16,
                                                                                      getResources()
                                                                                              .getDisplayMetrics())));
                    break;
                case 1:
                    // A false value hides the arrow with GONE, so it also gives up its space in
                    // the layout.
                    boolean isVisibility = a.getBoolean(index, true);
                    arrowView.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
                    break;
                case 4:
                    isNeedLine = a.getBoolean(index, true);
                    break;
                case 3:
                    lineColor = a.getColor(index, lineColor);
                    break;

            }
        }
        // Returns the TypedArray to its pool, so it must not be read after this point.
        a.recycle();

        if (isNeedLine) {
            // The separator height is 0.5dp converted to pixels.
            int lineHeight = DisplayUtil.dip2px(context, 0.5f);
            View closerView = new View(context);
            closerView.setBackgroundColor(lineColor);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight);
            // -1 is RelativeLayout.TRUE, which anchors the line to the cell's bottom edge. The
            // line is added last, so getChildAt(0) below still reaches the first inflated child.
            layoutParams.addRule(ALIGN_PARENT_BOTTOM, -1);
            closerView.setLayoutParams(layoutParams);
            addView(closerView);
            try {
                // A bottom margin equal to the line height keeps the first child from covering the
                // line. If that child is missing or its params are not RelativeLayout params, the
                // exception is swallowed and no margin is set.
                RelativeLayout.LayoutParams childLayoutParams = (LayoutParams) this.getChildAt(0).getLayoutParams();
                childLayoutParams.bottomMargin = lineHeight;
                this.getChildAt(0).setLayoutParams(childLayoutParams);
            } catch (Exception e) {

            }
        }
    }

    public void setTitleText(CharSequence text) {
        titleTextView.setText(text);
    }

    public void setSubtitleText(CharSequence text) {
        subtitleTextView.setText(text);
    }
}
