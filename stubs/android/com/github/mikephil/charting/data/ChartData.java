// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The x labels and data sets of a chart, and how their values are written.
 */
public class ChartData<T extends DataSet<?>> {

    private final List<String> mXVals;
    private final List<T> mDataSets;
    private ValueFormatter mValueFormatter;
    private float mValueTextSize = 10f;
    private Typeface mValueTypeface;

    public ChartData(List<String> xVals, List<T> dataSets) {
        mXVals = xVals != null ? xVals : new ArrayList<String>();
        mDataSets = dataSets != null ? dataSets : new ArrayList<T>();
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T set : mDataSets) {
            for (Entry e : set.getYVals())
                min = Math.min(min, e.getVal());
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            for (Entry e : set.getYVals())
                max = Math.max(max, e.getVal());
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    /** Size of the value text, in dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTypeface(Typeface tf) {
        mValueTypeface = tf;
    }

    public Typeface getValueTypeface() {
        return mValueTypeface;
    }

    /** Turns the value text on or off for every data set. */
    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets)
            set.setDrawValues(enabled);
    }
}
