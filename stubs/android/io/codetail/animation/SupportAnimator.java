// Stand-in for codetail's CircularReveal (io.codetail.animation, not served by any registry): only the
// members this app calls. Wraps an android.animation.Animator.
package io.codetail.animation;

import android.animation.Animator;

public class SupportAnimator {

    public interface AnimatorListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    private final Animator animator;

    SupportAnimator(Animator animator) {
        this.animator = animator;
    }

    public void start() {
        animator.start();
    }

    public void addListener(final AnimatorListener listener) {
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.onAnimationRepeat();
            }
        });
    }
}
