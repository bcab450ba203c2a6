// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Line chart: each data set is a line through its entries, one point per x slot, with a circle
 * at every point.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PointF getTouchPoint(int dataSetIndex, Entry e) {
        return getPosition(e, null);
    }

    @Override
    protected void drawData(Canvas c) {
        List<LineDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            LineDataSet set = sets.get(s);
            List<Entry> entries = set.getYVals();
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                if (i == 0)
                    path.moveTo(slotCenter(e.getXIndex()), yPixel(e.getVal()));
                else
                    path.lineTo(slotCenter(e.getXIndex()), yPixel(e.getVal()));
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            c.drawPath(path, mPaint);

            boolean values = drawValuesFor(set);
            float radius = dp(set.getCircleSize());
            mPaint.setStyle(Paint.Style.FILL);
            for (Entry e : entries) {
                float x = slotCenter(e.getXIndex()), y = yPixel(e.getVal());
                if (isSelected(s, e)) {
                    // The highlight line is a fixed translucent black, whereas MPAndroidChart
                    // draws it in the data set's highlight color.
                    mPaint.setColor(Color.argb(150, 0, 0, 0));
                    mPaint.setStrokeWidth(dp(1f));
                    c.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
                }
                mPaint.setColor(set.getCircleColor());
                c.drawCircle(x, y, radius, mPaint);
                mPaint.setColor(set.getCircleColorHole());
                c.drawCircle(x, y, radius / 2f, mPaint);
                if (values) {
                    mValuePaint.setColor(Color.DKGRAY);
                    c.drawText(formatValue(e.getVal()), x, y - radius - dp(4f), mValuePaint);
                }
            }
        }
    }
}
