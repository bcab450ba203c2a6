/*
 * Chart easing that returns its input unchanged, giving linear animation progress.
 */
package com.callevex.torvaren.xxmassdeveloper.mpchartexample.custom;

import com.github.mikephil.charting.animation.EasingFunction;

public class MyEasingFunction implements EasingFunction {

    @Override
    public float getInterpolation(float input) {
        return input;
    }
}
