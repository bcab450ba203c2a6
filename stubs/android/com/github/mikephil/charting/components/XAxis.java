// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * The x axis: one label per x slot, drawn below the chart.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;
    private int mSpaceBetweenLabels = 4;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    /** Least free space between two labels, in characters; labels are skipped to keep it. */
    public void setSpaceBetweenLabels(int characters) {
        mSpaceBetweenLabels = characters;
    }

    public int getSpaceBetweenLabels() {
        return mSpaceBetweenLabels;
    }
}
