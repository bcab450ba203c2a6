/*
 * Draws a progress ring sized to the smaller inner side of the view. setValue stores the number
 * and asks for a redraw; onDraw derives stroke, centre and radius from the padded size, paints a
 * full grey rim, overlays a clockwise arc for the clamped fraction and writes the value, truncated
 * to an int, in the middle.
 */
package com.callevex.torvaren.at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Goal ring: a grey circle filled clockwise from the top to value percent (capped at 100), with
 * the value written in the middle.
 */
public class CircleProgressView extends View {

    /**
     * The value that fills the ring; larger values still fill it once but show their own number.
     */
    private static final float MAX_VALUE = 100f;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    private float value;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setColor(0xFFDDDDDD);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(0xFF5588EE);
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Padding can leave no room, in which case nothing is drawn.
        if (size <= 0) {
            return;
        }
        // The stroke is a tenth of the size and the radius leaves half a stroke inside: size 200
        // gives stroke 20 and radius 90, so the outer edge of the stroke lands at 100 from the
        // centre.
        float stroke = size / 10f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = (size - stroke) / 2f;
        circleBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        rimPaint.setStrokeWidth(stroke);
        barPaint.setStrokeWidth(stroke);
        canvas.drawOval(circleBounds, rimPaint);
        // Clamped to 0..1: 150 fills the ring, -5 draws no arc, and 25 gives a 90 degree arc from
        // -90, the top.
        float filled = Math.max(0f, Math.min(value, MAX_VALUE)) / MAX_VALUE;
        if (filled > 0f) {
            canvas.drawArc(circleBounds, -90f, filled * 360f, false, barPaint);
        }
        textPaint.setTextSize(size / 4f);
        // Shifting by half of descent plus ascent, where ascent is negative, centres the digits
        // vertically on cy; the cast truncates, so 99.9 shows as 99.
        canvas.drawText(String.valueOf((int) value), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
