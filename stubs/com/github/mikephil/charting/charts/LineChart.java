// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, JitPack only):
// draws each line data set: the line (straight or smoothed), the fill below it, the point circles
// and the value labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xPadding() {
        return 0;
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            List<Entry> entries = set.getValues();
            if (entries.isEmpty()) {
                continue;
            }
            Path line = new Path();
            float prevX = toX(entries.get(0).getX()), prevY = toY(entries.get(0).getY());
            line.moveTo(prevX, prevY);
            for (int i = 1; i < entries.size(); i++) {
                float x = toX(entries.get(i).getX()), y = toY(entries.get(i).getY());
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // Each control point sits half the x gap from its end, at that end's own
                    // height, so the curve is flat at every data point. The library's cubic mode
                    // instead shapes the curve from the neighbouring points, using the set's cubic
                    // intensity.
                    float dx = (x - prevX) / 2;
                    line.cubicTo(prevX + dx, prevY, x - dx, y, x, y);
                } else {
                    line.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(prevX, content.bottom);
                fill.lineTo(toX(entries.get(0).getX()), content.bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                canvas.save();
                canvas.clipPath(fill);
                if (drawable != null) {
                    drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                    drawable.draw(canvas);
                } else {
                    canvas.drawColor((set.getColor() & 0x00ffffff) | 0x55000000);
                }
                canvas.restore();
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
            mPaint.setColor(set.getColor());
            canvas.drawPath(line, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (Entry e : entries) {
                float x = toX(e.getX()), y = toY(e.getY());
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius() * mDensity, mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, set.getCircleHoleRadius() * mDensity, mPaint);
                }
                drawValue(canvas, set, s, e, x, y - set.getCircleRadius() * mDensity - 4 * mDensity);
            }
            mPaint.setStyle(Paint.Style.STROKE);
        }
    }
}
