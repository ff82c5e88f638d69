// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, JitPack only):
// draws each bar data set: bars 0.85 wide from the bottom of the range, and their value labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {

    private static final float BAR_WIDTH = 0.85f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xPadding() {
        // This stub always widens the x range by half a unit on each side. The library does so
        // only after setFitBars(true), and then by half the bar width.
        return 0.5f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float base = toY(Math.max(mYMin, 0));
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            mPaint.setStyle(Paint.Style.FILL);
            for (BarEntry e : set.getValues()) {
                float left = toX(e.getX() - BAR_WIDTH / 2), right = toX(e.getX() + BAR_WIDTH / 2);
                float top = toY(e.getY());
                mPaint.setColor(set.getColor());
                canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), mPaint);
                drawValue(canvas, set, s, e, (left + right) / 2, Math.min(top, base) - 4 * mDensity);
            }
            mPaint.setStyle(Paint.Style.STROKE);
        }
    }
}
