/*
 * An image view that paints a filled circle behind its image, switching colour while pressed.
 */
package com.callevex.torvaren.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round button: a filled circle, darker while pressed, with the image centred on it.
 */
public class CircleButton extends ImageView {

    private static final int COLOR = 0xFFE5185E;
    private static final int PRESSED_COLOR = 0xFFB3124A;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleButton(Context context) {
        this(context, null);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.CENTER_INSIDE);
        // Clickable makes the view take touches and enter the pressed state even without a click
        // listener.
        setClickable(true);
        setFocusable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circlePaint.setColor(isPressed() ? PRESSED_COLOR : COLOR);
        // The circle fits the smaller side: a 100 by 60 view gets centre (50, 30) and radius 30.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, circlePaint);
        // The image is drawn after the circle, so it lies on top of it.
        super.onDraw(canvas);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The colour is chosen only in onDraw, so a press or release must force a redraw to change
        // it.
        invalidate();
    }
}
