// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Data of a bar chart: x labels and one or more bar sets (several sets are grouped per slot).
 */
public class BarData extends ChartData<BarDataSet> {

    public BarData(List<String> xVals, List<BarDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
