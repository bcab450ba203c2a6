/*
 * Contract for showing only one indexed child, either animated from an optional center point or
 * immediately, and for querying animation state.
 */
package com.callevex.torvaren.it.sephiroth.android.library.viewrevealanimator;

import android.graphics.Point;
import android.support.annotation.Nullable;

interface RevealAnimator {
    void showOnly( int index, int animationResId, @Nullable Point center );

    void showOnlyNoAnimation( int index, int animationResId );

    boolean isAnimating();

    boolean shouldAnimate();
}
