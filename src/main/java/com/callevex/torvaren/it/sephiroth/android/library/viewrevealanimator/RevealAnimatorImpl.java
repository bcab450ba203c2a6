/*
 * Base for RevealAnimator implementations that holds the ViewRevealAnimator they act on; concrete
 * subclasses implement the interface methods.
 */
package com.callevex.torvaren.it.sephiroth.android.library.viewrevealanimator;

abstract class RevealAnimatorImpl implements RevealAnimator{
    protected static final String TAG = "RevealAnimatorImpl";

    protected final ViewRevealAnimator parent;

    RevealAnimatorImpl(ViewRevealAnimator parent){
        this.parent = parent;
    }
}
