// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

/**
 * A y axis. The left one also decides the value range: from zero or from just below the smallest
 * value, with the top space (percent of the range) added above the largest.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private boolean mStartAtZero = true;
    private ValueFormatter mValueFormatter;
    private int mLabelCount = 6;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float mSpaceTop = 10f;

    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    public boolean isStartAtZero() {
        return mStartAtZero;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, count);
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }

    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public float getSpaceTop() {
        return mSpaceTop;
    }
}
