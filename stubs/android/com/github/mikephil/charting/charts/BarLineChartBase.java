// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Shared part of the bar and line charts: the x slots (one per x label, scaled to the view and
 * optionally zoomed and dragged sideways), the value range, axes, legend, description, tap
 * selection and the marker view. Subclasses draw the data itself.
 */
public abstract class BarLineChartBase<D extends ChartData<? extends DataSet<?>>> extends View {

    private static final DecimalFormat DEFAULT_FORMAT = new DecimalFormat("###,###,##0.#");

    protected D mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    /**
     * The description defaults to empty, so none is drawn until one is set; MPAndroidChart starts
     * with a default description text that is drawn.
     */
    private String mDescription = "";
    private OnChartValueSelectedListener mListener;
    private MarkerView mMarkerView;
    private boolean mDrawMarkerViews = true;
    private boolean mDrawGridBackground = true;
    private int mMaxVisibleValueCount = 100;
    private boolean mPinchZoom;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDragEnabled = true;
    private float mMinZoomX = 1f;
    private float mMinZoomY = 1f;
    private float mZoomX = 1f;
    private float mPanX;

    private Highlight mHighlight;
    private Entry mSelected;

    /** Area the data is drawn in, and the value range it shows. */
    protected final RectF mContent = new RectF();
    private float mYMin, mYMax;

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final ScaleGestureDetector mScaleDetector;
    private final int mTouchSlop;
    private float mDownX, mDownY, mLastX;
    private boolean mDragging;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        return zoomX(detector.getScaleFactor(), detector.getFocusX());
                    }
                });
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setColor(Color.DKGRAY);
    }

    public void setData(D data) {
        mData = data;
        mHighlight = null;
        mSelected = null;
        mPanX = 0f;
        invalidate();
    }

    public D getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Text drawn in the bottom right corner; empty draws none. */
    public void setDescription(String desc) {
        mDescription = desc;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mListener = l;
    }

    public void setMarkerView(MarkerView v) {
        mMarkerView = v;
    }

    public void setDrawMarkerViews(boolean enabled) {
        mDrawMarkerViews = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Value text is drawn only while no more than this many entries are visible. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleValueCount = count;
    }

    /** Stored only: y zoom is not offered, so pinch zooming always acts on x. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    /** Stored only: y zoom is not offered. */
    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    /** Lets a drag move a zoomed-in chart sideways. */
    public void enableScroll() {
        mDragEnabled = true;
    }

    /**
     * Least zoom. An x of 3 shows a third of the slots at once; the rest is reached by dragging.
     * The y value is stored only.
     */
    public void setScaleMinima(float scaleX, float scaleY) {
        mMinZoomX = Math.max(1f, scaleX);
        mMinZoomY = Math.max(1f, scaleY);
        mZoomX = Math.max(mZoomX, mMinZoomX);
    }

    /** Pixel position of an entry's value (center of its x slot). */
    public PointF getPosition(Entry e, YAxis.AxisDependency axis) {
        // The axis argument is ignored: this stub keeps one value range, taken from the left axis,
        // for both axes, whereas MPAndroidChart maps each axis with its own range.
        return new PointF(slotCenter(e.getXIndex()), yPixel(e.getVal()));
    }

    public int getLowestVisibleXIndex() {
        float w = slotWidth();
        return w <= 0f ? 0 : Math.max(0, (int) Math.floor(mPanX / w));
    }

    public int getHighestVisibleXIndex() {
        int count = mData == null ? 0 : mData.getXVals().size();
        float w = slotWidth();
        if (w <= 0f)
            return count - 1;
        return Math.min(count - 1, (int) Math.ceil((mPanX + mContent.width()) / w) - 1);
    }

    /** Draws the data sets inside mContent (the canvas is clipped to it). */
    protected abstract void drawData(Canvas c);

    /** Point a tap is matched against and the marker is placed at. */
    protected abstract PointF getTouchPoint(int dataSetIndex, Entry e);

    protected float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    protected float slotWidth() {
        int count = mData == null ? 0 : mData.getXVals().size();
        return count == 0 ? 0f : mContent.width() * mZoomX / count;
    }

    protected float slotLeft(int xIndex) {
        return mContent.left - mPanX + slotWidth() * xIndex;
    }

    protected float slotCenter(int xIndex) {
        return slotLeft(xIndex) + slotWidth() / 2f;
    }

    protected float yPixel(float val) {
        return mContent.bottom - (val - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    /** Pixel of the value bars grow from: zero, or the range edge nearest to it. */
    protected float basePixel() {
        return yPixel(Math.max(mYMin, Math.min(mYMax, 0f)));
    }

    protected boolean isSelected(int dataSetIndex, Entry e) {
        return mHighlight != null && mSelected == e && mHighlight.getDataSetIndex() == dataSetIndex;
    }

    /** Whether value text is drawn for this set, given the visible entry count. */
    protected boolean drawValuesFor(DataSet<?> set) {
        return set.isDrawValuesEnabled()
                && getHighestVisibleXIndex() - getLowestVisibleXIndex() + 1 <= mMaxVisibleValueCount;
    }

    protected String formatValue(float val) {
        ValueFormatter f = mData.getValueFormatter();
        return f != null ? f.getFormattedValue(val) : DEFAULT_FORMAT.format(val);
    }

    private void prepare() {
        float pad = dp(6f);
        float left = pad, top = pad, right = getWidth() - pad, bottom = getHeight() - pad;

        float min = mData.getYMin(), max = mData.getYMax();
        if (mAxisLeft.isStartAtZero()) {
            min = Math.min(0f, min);
            max = Math.max(0f, max);
        }
        float range = max - min;
        if (range == 0f)
            range = max == 0f ? 1f : Math.abs(max);
        mYMax = max + range * mAxisLeft.getSpaceTop() / 100f;
        // Without start at zero, the bottom space is fixed at 10% of the range, with no setting
        // for it; MPAndroidChart lets the bottom space be set per axis.
        mYMin = mAxisLeft.isStartAtZero() ? min : min - range * 0.1f;

        mValuePaint.setTextSize(dp(mData.getValueTextSize()));
        mValuePaint.setTypeface(mData.getValueTypeface());
        top += mValuePaint.getTextSize();

        mLabelPaint.setTextSize(dp(mLegend.getTextSize()));
        if (legendCount() > 0)
            bottom -= Math.max(mLabelPaint.getTextSize(), dp(mLegend.getFormSize())) + pad;
        mLabelPaint.setTextSize(dp(10f));
        if (mXAxis.isEnabled())
            bottom -= mLabelPaint.getTextSize() + pad;
        mLabelPaint.setTypeface(mAxisLeft.getTypeface());
        float yLabelWidth = 0f;
        for (int i = 0; i < mAxisLeft.getLabelCount(); i++)
            yLabelWidth = Math.max(yLabelWidth, mLabelPaint.measureText(yLabel(mAxisLeft, i)));
        if (mAxisLeft.isEnabled())
            left += yLabelWidth + pad;
        if (mAxisRight.isEnabled())
            right -= yLabelWidth + pad;
        mContent.set(left, top, Math.max(left, right), Math.max(top, bottom));
        clampPan();
    }

    private float yLabelValue(YAxis axis, int i) {
        // Labels are spread evenly between the range ends, not rounded to round steps as
        // MPAndroidChart does. For example, a range of 0 to 11 with 6 labels gives 0, 2.2, 4.4,
        // 6.6, 8.8 and 11.
        return mYMin + (mYMax - mYMin) * i / (axis.getLabelCount() - 1);
    }

    private String yLabel(YAxis axis, int i) {
        float v = yLabelValue(axis, i);
        ValueFormatter f = axis.getValueFormatter();
        return f != null ? f.getFormattedValue(v) : DEFAULT_FORMAT.format(v);
    }

    private int legendCount() {
        if (mLegend.getLabels() != null)
            return mLegend.getLabels().length;
        return mData.getDataSets().size();
    }

    private void clampPan() {
        mPanX = Math.max(0f, Math.min(mPanX, mContent.width() * (mZoomX - 1f)));
    }

    private boolean zoomX(float factor, float focusX) {
        if (!mScaleXEnabled || mData == null)
            return false;
        float max = Math.max(mMinZoomX, mData.getXVals().size());
        float zoom = Math.max(mMinZoomX, Math.min(max, mZoomX * factor));
        float focus = focusX - mContent.left;
        mPanX = (mPanX + focus) * zoom / mZoomX - focus;
        mZoomX = zoom;
        clampPan();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null)
            return;
        prepare();
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, Paint.Align.RIGHT, mContent.left - dp(4f));
        drawYAxis(canvas, mAxisRight, Paint.Align.LEFT, mContent.right + dp(4f));
        drawXAxis(canvas);

        canvas.save();
        canvas.clipRect(mContent.left, 0f, mContent.right, getHeight());
        drawData(canvas);
        canvas.restore();

        drawLegend(canvas);
        if (mDescription != null && mDescription.length() > 0) {
            mLabelPaint.setTypeface(null);
            mLabelPaint.setTextSize(dp(9f));
            mLabelPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - dp(6f), getHeight() - dp(6f), mLabelPaint);
        }
        drawMarker(canvas);
    }

    private void drawYAxis(Canvas c, YAxis axis, Paint.Align align, float x) {
        if (!axis.isEnabled())
            return;
        mLabelPaint.setTypeface(axis.getTypeface());
        mLabelPaint.setTextSize(dp(10f));
        mLabelPaint.setTextAlign(align);
        mPaint.setColor(Color.LTGRAY);
        mPaint.setStrokeWidth(1f);
        for (int i = 0; i < axis.getLabelCount(); i++) {
            float y = yPixel(yLabelValue(axis, i));
            if (axis.isDrawGridLinesEnabled())
                c.drawLine(mContent.left, y, mContent.right, y, mPaint);
            c.drawText(yLabel(axis, i), x, y + mLabelPaint.getTextSize() / 3f, mLabelPaint);
        }
    }

    private void drawXAxis(Canvas c) {
        if (!mXAxis.isEnabled())
            return;
        List<String> labels = mData.getXVals();
        mLabelPaint.setTypeface(mXAxis.getTypeface());
        mLabelPaint.setTextSize(dp(10f));
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        float widest = 0f;
        for (String s : labels)
            widest = Math.max(widest, mLabelPaint.measureText(String.valueOf(s)));
        float needed = widest + mXAxis.getSpaceBetweenLabels() * mLabelPaint.measureText("h");
        float w = slotWidth();
        int step = w <= 0f ? 1 : Math.max(1, (int) Math.ceil(needed / w));
        float y = mContent.bottom + dp(6f) + mLabelPaint.getTextSize();
        mPaint.setColor(Color.LTGRAY);
        mPaint.setStrokeWidth(1f);
        c.save();
        c.clipRect(mContent.left - widest / 2f, 0f, mContent.right + widest / 2f, getHeight());
        for (int i = getLowestVisibleXIndex(); i <= getHighestVisibleXIndex() && i < labels.size(); i++) {
            if (i % step != 0)
                continue;
            float x = slotCenter(i);
            if (mXAxis.isDrawGridLinesEnabled() && x >= mContent.left && x <= mContent.right)
                c.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            c.drawText(String.valueOf(labels.get(i)), x, y, mLabelPaint);
        }
        c.restore();
    }

    private void drawLegend(Canvas c) {
        int n = legendCount();
        if (n == 0)
            return;
        String[] labels = mLegend.getLabels();
        List<Integer> colors = mLegend.getColors();
        float form = dp(mLegend.getFormSize());
        mLabelPaint.setTypeface(null);
        mLabelPaint.setTextSize(dp(mLegend.getTextSize()));
        mLabelPaint.setTextAlign(Paint.Align.LEFT);
        float bottom = getHeight() - dp(6f);
        float x = dp(6f);
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < n; i++) {
            DataSet<?> set = i < mData.getDataSets().size() ? mData.getDataSets().get(i) : null;
            String label = labels != null ? labels[i] : set.getLabel();
            if (colors != null && !colors.isEmpty())
                mPaint.setColor(colors.get(i % colors.size()));
            else
                mPaint.setColor(set != null ? set.getColor() : Color.GRAY);
            c.drawRect(x, bottom - form, x + form, bottom, mPaint);
            x += form + dp(5f);
            c.drawText(String.valueOf(label), x, bottom, mLabelPaint);
            x += mLabelPaint.measureText(String.valueOf(label)) + dp(mLegend.getXEntrySpace());
        }
    }

    private void drawMarker(Canvas c) {
        if (!mDrawMarkerViews || mMarkerView == null || mSelected == null)
            return;
        int setIndex = mHighlight.getDataSetIndex();
        PointF p = getTouchPoint(setIndex, mSelected);
        if (p.x < mContent.left || p.x > mContent.right)
            return;
        mMarkerView.refreshContent(mSelected, setIndex);
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mMarkerView.measure(spec, spec);
        int w = mMarkerView.getMeasuredWidth(), h = mMarkerView.getMeasuredHeight();
        mMarkerView.layout(0, 0, w, h);
        // The marker is kept inside the view by clamping its offset position; MPAndroidChart only
        // adds the offsets and does not clamp.
        float x = Math.max(0f, Math.min(p.x + mMarkerView.getXOffset(), getWidth() - w));
        float y = Math.max(0f, Math.min(p.y + mMarkerView.getYOffset(), getHeight() - h));
        c.save();
        c.translate(x, y);
        mMarkerView.draw(c);
        c.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mData == null)
            return super.onTouchEvent(ev);
        mScaleDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mDragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mDragEnabled && mZoomX > 1f
                        && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    if (getParent() != null)
                        getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging && ev.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                    mPanX -= ev.getX() - mLastX;
                    clampPan();
                    invalidate();
                }
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragging && Math.abs(ev.getX() - mDownX) <= mTouchSlop
                        && Math.abs(ev.getY() - mDownY) <= mTouchSlop) {
                    selectAt(ev.getX(), ev.getY());
                    performClick();
                }
                mDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return true;
    }

    /** Selects the entry nearest the tap in its x slot; a second tap on it, or a miss, clears. */
    private void selectAt(float x, float y) {
        prepare();
        Entry best = null;
        int bestSet = -1;
        float bestDx = 0f, bestDy = 0f;
        float w = slotWidth();
        int xIndex = w <= 0f ? -1 : (int) Math.floor((x - mContent.left + mPanX) / w);
        if (mContent.contains(x, y) && xIndex >= 0) {
            List<? extends DataSet<?>> sets = mData.getDataSets();
            for (int s = 0; s < sets.size(); s++) {
                Entry e = sets.get(s).getEntryForXIndex(xIndex);
                if (e == null)
                    continue;
                PointF p = getTouchPoint(s, e);
                float dx = Math.abs(p.x - x), dy = Math.abs(p.y - y);
                if (best == null || dx < bestDx - 1f || (dx <= bestDx + 1f && dy < bestDy)) {
                    best = e;
                    bestSet = s;
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        if (best == null || isSelected(bestSet, best)) {
            mHighlight = null;
            mSelected = null;
            if (mListener != null)
                mListener.onNothingSelected();
        } else {
            mHighlight = new Highlight(xIndex, bestSet);
            mSelected = best;
            if (mListener != null)
                mListener.onValueSelected(best, bestSet, mHighlight);
        }
        invalidate();
    }
}
