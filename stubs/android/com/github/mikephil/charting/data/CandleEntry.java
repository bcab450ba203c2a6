// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.data;

/**
 * Entry of a candle chart. The app only tests for this type, so it holds a plain value.
 */
public class CandleEntry extends Entry {

    public CandleEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
