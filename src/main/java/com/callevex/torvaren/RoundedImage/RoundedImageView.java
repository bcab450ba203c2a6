/*
 * Draws the image through a circular clip: each draw rebuilds a circle path centred in the view,
 * clips the canvas to it, lets ImageView draw, then restores the canvas so later drawing is not
 * clipped.
 */
package com.callevex.torvaren.RoundedImage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its drawable clipped to the largest circle that fits the view.
 */
public class RoundedImageView extends ImageView {

    /**
     * Kept as a field so onDraw allocates no Path per frame; it is reset first because addCircle
     * appends to what the path already holds.
     */
    private final Path clipPath = new Path();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        // The radius is half the shorter side: a 200 by 120 view gives centre (100, 60) and radius
        // 60, so a wide image loses its left and right ends.
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
