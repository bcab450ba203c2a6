// Stand-in for codetail's CircularReveal (io.codetail.animation, not served by any registry): only the
// members this app calls. Uses the platform circular reveal, or a fade before Android 5.0.
package io.codetail.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;

public class ViewAnimationUtils {

    public static SupportAnimator createCircularReveal(View view, int centerX, int centerY,
                                                      float startRadius, float endRadius) {
        Animator animator;
        if (Build.VERSION.SDK_INT >= 21) {
            animator = android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
        } else {
            animator = ObjectAnimator.ofFloat(view, "alpha", startRadius < endRadius ? 0f : 1f, startRadius < endRadius ? 1f : 0f);
        }
        return new SupportAnimator(animator);
    }
}
