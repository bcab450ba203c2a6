/*
 * Shows the value of the chart entry the marker points at in a text view from the given layout,
 * after passing it through InsertCommaUtil. Whole values are printed without a decimal part. Both
 * entry kinds are formatted the same way, and the marker is drawn with no offset.
 */
package com.callevex.torvaren.xxmassdeveloper.mpchartexample.custom;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.torvaren.apps.R;
import com.callevex.torvaren.util.InsertCommaUtil;

/**
 * Custom implementation of the MarkerView.
 */
public class MyMarkerView extends MarkerView {

    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        // The layout passed to the constructor must contain a TextView with id tvContent, or the
        // setText calls in refreshContent fail.
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, int dataSetIndex) {

        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            // A value with no fractional part is cast to int first, so 1500.0 is passed as "1500"
            // rather than "1500.0". A value such as 12.5 keeps its float text "12.5".
            if (e.getVal() % 1 == 0) {

                int checkedval1 = (int) e.getVal();
                tvContent.setText(InsertCommaUtil.insertCommas(checkedval1 + ""));
            } else {
                tvContent.setText(InsertCommaUtil.insertCommas(e.getVal() + ""));
            }
        } else {

            if (e.getVal() % 1 == 0) {

                int checkedval = (int) e.getVal();
                tvContent.setText(InsertCommaUtil.insertCommas(checkedval + ""));
            } else {
                tvContent.setText(InsertCommaUtil.insertCommas(e.getVal() + ""));
            }
        }
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
