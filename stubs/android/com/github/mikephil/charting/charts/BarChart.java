// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Bar chart: one bar per entry in its x slot; several data sets stand side by side in a slot.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow = true;
    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws a gray column over the full height behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** Value text above the bar top, or just inside it. */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /** Pixel rectangle of the bar drawn for an entry (empty if the entry is not in the data). */
    public RectF getBarBounds(BarEntry e) {
        List<BarDataSet> sets = mData == null ? null : mData.getDataSets();
        for (int s = 0; sets != null && s < sets.size(); s++) {
            if (sets.get(s).getYVals().contains(e))
                return barRect(s, e);
        }
        return new RectF();
    }

    private RectF barRect(int setIndex, Entry e) {
        BarDataSet set = mData.getDataSets().get(setIndex);
        float slot = slotWidth();
        float group = slot * (1f - set.getBarSpacePercent() / 100f);
        float bar = group / mData.getDataSets().size();
        float left = slotLeft(e.getXIndex()) + (slot - group) / 2f + bar * setIndex;
        float top = yPixel(e.getVal()), base = basePixel();
        return new RectF(left, Math.min(top, base), left + bar, Math.max(top, base));
    }

    @Override
    protected PointF getTouchPoint(int dataSetIndex, Entry e) {
        RectF r = barRect(dataSetIndex, e);
        return new PointF(r.centerX(), e.getVal() >= 0f ? r.top : r.bottom);
    }

    @Override
    protected void drawData(Canvas c) {
        List<BarDataSet> sets = mData.getDataSets();
        mPaint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            boolean values = drawValuesFor(set);
            for (BarEntry e : set.getYVals()) {
                RectF r = barRect(s, e);
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    c.drawRect(r.left, mContent.top, r.right, mContent.bottom, mPaint);
                }
                mPaint.setColor(set.getColor());
                c.drawRect(r, mPaint);
                if (isSelected(s, e)) {
                    mPaint.setColor(Color.argb(90, 0, 0, 0));
                    c.drawRect(r, mPaint);
                }
                if (values) {
                    float gap = dp(4f);
                    float y = mDrawValueAboveBar ? r.top - gap : r.top + gap + mValuePaint.getTextSize();
                    mValuePaint.setColor(mDrawValueAboveBar ? Color.DKGRAY : Color.WHITE);
                    c.drawText(formatValue(e.getVal()), r.centerX(), y, mValuePaint);
                }
            }
        }
    }
}
