// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, JitPack only):
// the frame of a line or bar chart: it fits the data range into the view, draws the left/right
// y axes and the x axis with their labels and grid lines, the data (by the subclass) and the legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected T mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private boolean mDrawBorders;
    /**
     * This stub draws the grid background by default. The library starts with it off until
     * setDrawGridBackground(true) is called.
     */
    private boolean mDrawGridBackground = true;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final float mDensity;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The data range shown: x from mXMin to mXMax, y from mYMin to mYMax. */
    protected float mXMin, mXMax, mYMin, mYMax;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(10 * mDensity);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /**
     * This stub keeps the description but never draws it. The library draws the text of an enabled
     * description near the chart's lower right corner.
     */
    public void setDescription(Description description) {
        mDescription = description;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** The chart neither scales nor scrolls, so dragging has nothing to move. */
    public void setDragEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
        setClickable(enabled);
    }

    protected float toX(float x) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (x - mXMin) / (mXMax - mXMin) * c.width();
    }

    protected float toY(float y) {
        RectF c = mViewPortHandler.getContentRect();
        return c.bottom - (y - mYMin) / (mYMax - mYMin) * c.height();
    }

    /** How far the x range reaches beyond the first and the last entry (bars need half a bar). */
    protected abstract float xPadding();

    protected abstract void drawData(Canvas canvas);

    protected void drawValue(Canvas canvas, DataSet<?> set, int setIndex, Entry e, float x, float y) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        IValueFormatter formatter = set.getValueFormatter();
        String text = formatter != null ? formatter.getFormattedValue(e.getY(), e, setIndex, mViewPortHandler)
                : mAxisLeft.getFormattedLabel(e.getY());
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextSize(set.getValueTextSize() * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, mTextPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mTextPaint.setTextSize(10 * mDensity);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float[] range = mData == null ? null : mData.getRange();
        if (range == null) {
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        float pad = xPadding();
        mXMin = range[0] - pad;
        mXMax = range[1] + pad;
        if (mXMax == mXMin) {
            mXMin -= 0.5f;
            mXMax += 0.5f;
        }
        // This stub puts 10% of the data span below the data and 15% above it, and spaces the y
        // labels evenly between those raw ends. The library's default space is 10% at both top and
        // bottom, and it rounds its label values to even steps.
        float span = range[3] - range[2] == 0 ? Math.max(1, Math.abs(range[3])) : range[3] - range[2];
        Float minimum = mAxisLeft.getAxisMinimum();
        mYMin = minimum != null ? minimum : range[2] - span * 0.1f;
        mYMax = Math.max(range[3], mYMin) + span * 0.15f;

        float textHeight = mTextPaint.getTextSize();
        float gap = 6 * mDensity;
        float leftWidth = mAxisLeft.isEnabled() ? yLabelWidth(mAxisLeft) + gap : gap;
        float rightWidth = mAxisRight.isEnabled() ? yLabelWidth(mAxisLeft) + gap : gap;
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float xLabels = mXAxis.isEnabled() ? textHeight + gap : 0;
        float legend = mLegend.isEnabled() ? textHeight + gap : 0;
        RectF content = mViewPortHandler.getContentRect();
        content.set(getPaddingLeft() + leftWidth, getPaddingTop() + gap + (xBottom ? 0 : xLabels),
                getWidth() - getPaddingRight() - rightWidth,
                getHeight() - getPaddingBottom() - gap - (xBottom ? xLabels : 0) - legend);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(Color.GRAY);
        if (mDrawBorders) {
            canvas.drawRect(content, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, content.left, Paint.Align.RIGHT, content.left - gap / 2);
        drawYAxis(canvas, mAxisRight, content.right, Paint.Align.LEFT, content.right + gap / 2);
        drawXAxis(canvas, xBottom ? content.bottom : content.top, xBottom ? content.bottom + gap / 2 + textHeight : content.top - gap / 2);
        drawData(canvas);
        if (mLegend.isEnabled()) {
            drawLegend(canvas, getHeight() - getPaddingBottom() - gap / 2);
        }
    }

    private float yLabelWidth(YAxis axis) {
        float width = 0;
        for (int i = 0; i < axis.getLabelCount(); i++) {
            width = Math.max(width, mTextPaint.measureText(axis.getFormattedLabel(yLabelValue(axis, i))));
        }
        return width;
    }

    private float yLabelValue(YAxis axis, int i) {
        return mYMin + (mYMax - mYMin) * i / (axis.getLabelCount() - 1);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float lineX, Paint.Align align, float textX) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        mPaint.setColor(Color.GRAY);
        canvas.drawLine(lineX, c.top, lineX, c.bottom, mPaint);
        mTextPaint.setTextAlign(align);
        mTextPaint.setColor(Color.DKGRAY);
        for (int i = 0; i < axis.getLabelCount(); i++) {
            float value = yLabelValue(axis, i);
            float y = toY(value);
            canvas.drawText(axis.getFormattedLabel(value), textX, y + mTextPaint.getTextSize() / 3, mTextPaint);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(c.left, y, c.right, y, mPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, float lineY, float textY) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        mPaint.setColor(Color.GRAY);
        canvas.drawLine(c.left, lineY, c.right, lineY, mPaint);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.DKGRAY);
        java.util.TreeSet<Float> values = new java.util.TreeSet<>();
        if (mXAxis.isForceLabelsEnabled()) {
            float first = mXMin + xPadding(), last = mXMax - xPadding();
            for (int i = 0; i < mXAxis.getLabelCount(); i++) {
                values.add(first + (last - first) * i / (mXAxis.getLabelCount() - 1));
            }
        } else {
            // Without forced labels, this stub gives every distinct entry x its own label and grid
            // line. The library picks about getLabelCount() evenly stepped values across the range
            // instead.
            for (DataSet<? extends Entry> set : mData.getDataSets()) {
                for (Entry e : set.getValues()) {
                    values.add(e.getX());
                }
            }
        }
        for (float value : values) {
            float x = toX(value);
            canvas.drawText(mXAxis.getFormattedLabel(value), x, textY, mTextPaint);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(x, c.top, x, c.bottom, mPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas, float baseline) {
        float x = getPaddingLeft() + 6 * mDensity;
        float box = mTextPaint.getTextSize();
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, baseline - box, x + box, baseline, mPaint);
            x += box * 1.5f;
            mTextPaint.setColor(Color.DKGRAY);
            canvas.drawText(set.getLabel(), x, baseline, mTextPaint);
            x += mTextPaint.measureText(set.getLabel()) + box;
        }
        mPaint.setStyle(Paint.Style.STROKE);
    }
}
