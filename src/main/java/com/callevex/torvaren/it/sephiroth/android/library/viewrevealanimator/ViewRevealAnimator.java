package com.callevex.torvaren.it.sephiroth.android.library.viewrevealanimator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

/**
 * Container that shows one of its children at a time, like a ViewFlipper; the owner of a
 * {@link RevealAnimatorImpl}.
 */
public class ViewRevealAnimator extends ViewAnimator {

    public ViewRevealAnimator(Context context) {
        super(context);
    }

    public ViewRevealAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
