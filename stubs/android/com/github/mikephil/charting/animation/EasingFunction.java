// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.animation;

/**
 * Maps animation progress (0..1) to eased progress.
 */
public interface EasingFunction {

    float getInterpolation(float input);
}
