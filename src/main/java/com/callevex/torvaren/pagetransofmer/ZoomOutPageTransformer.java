package com.callevex.torvaren.pagetransofmer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    final float MIN_SCALE;

    public ZoomOutPageTransformer() {
        MIN_SCALE = 0.75f;
    }

    /**
     * Position is the page's offset in page widths; rotation is -30 degrees per page, so 0.5 gives
     * -15 and -1 gives 30.
     */
    @Override
    public void transformPage(View view, float position) {

        float scaleFactor = Math.abs(Math.abs(position) - 1);

        // Rotate the page around the Y axis in proportion to its offset
        view.setRotationY(position * -30.0f);
    }
}
