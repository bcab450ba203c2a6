// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.components;

import java.util.List;

/**
 * The legend: a colored form and a label per data set, unless colors and labels are set by hand.
 * Sizes are in dp.
 */
public class Legend {

    public enum LegendPosition {
        BELOW_CHART_LEFT
    }

    public enum LegendForm {
        SQUARE
    }

    private LegendPosition mPosition = LegendPosition.BELOW_CHART_LEFT;
    private LegendForm mForm = LegendForm.SQUARE;
    private float mFormSize = 8f;
    private float mTextSize = 10f;
    private float mXEntrySpace = 6f;
    private List<Integer> mColors;
    private String[] mLabels;

    public void setPosition(LegendPosition pos) {
        mPosition = pos;
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public float getFormSize() {
        return mFormSize;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public float getXEntrySpace() {
        return mXEntrySpace;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public void setLabels(String[] labels) {
        mLabels = labels;
    }

    public String[] getLabels() {
        return mLabels;
    }
}
