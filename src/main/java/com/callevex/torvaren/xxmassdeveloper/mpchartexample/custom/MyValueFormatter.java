/*
 * Formats chart values as whole numbers with digit grouping, runs the text through InsertCommaUtil
 * and logs each result.
 */
package com.callevex.torvaren.xxmassdeveloper.mpchartexample.custom;

import android.util.Log;

import com.github.mikephil.charting.utils.ValueFormatter;
import com.callevex.torvaren.util.InsertCommaUtil;

import java.text.DecimalFormat;

public class MyValueFormatter implements ValueFormatter {

    String TAG = MyValueFormatter.class.getSimpleName();

    private DecimalFormat mFormat;

    public MyValueFormatter() {
        // The pattern has no fraction digits, so values are rounded to whole numbers. For example,
        // 1234567.4 becomes "1,234,567" in a locale that groups with commas.
        mFormat = new DecimalFormat("###,###,###,###");
    }

    @Override
    public String getFormattedValue(float value) {
        String checkformatedvalue = InsertCommaUtil.insertCommas(mFormat.format(value) + "");

        Log.d(TAG, "Checking here..formated value....." + checkformatedvalue);

        return checkformatedvalue;
    }
}
