// Stand-in for MPAndroidChart (not served by the registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Base of the chart views: holds the data, the legend, the highlighted values and the Y
 * animation phase, works out the drawing area, and draws the legend rows at the bottom.
 * Subclasses draw the data itself.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    /**
     * This stub never draws the description. The library draws an enabled description's text at
     * the bottom right.
     */
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected Highlight[] mIndicesToHighlight;
    protected boolean mTouchEnabled = true;
    protected boolean mHighLightPerTapEnabled = true;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    /** Share of each value drawn, 0 to 1, while animateY runs. */
    protected float mPhaseY = 1f;

    private float extraLeft;
    private float extraTop;
    private float extraRight;
    private float extraBottom;
    private ValueAnimator animator;
    private final Paint legendTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint legendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        legendTextPaint.setTextSize(dp(11f));
        legendTextPaint.setColor(Color.BLACK);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /**
     * Re-reads the data after its entries changed (call data.notifyDataChanged() first).
     */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Room added around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        // This stub handles no touches, so a tap never highlights a value, unlike the library.
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    /** How quickly a flung chart slows down; this stand-in does not fling, so it is kept only. */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    /**
     * Marks the given values as picked; null clears the marks.
     */
    public void highlightValues(Highlight[] highs) {
        // The marks are stored but never drawn here. The library draws a highlight over each
        // marked value.
        mIndicesToHighlight = highs;
        invalidate();
    }

    /** Grows the values from 0 to their height, evenly, over the given milliseconds. */
    public void animateY(int durationMillis) {
        startPhaseAnimation(durationMillis, new LinearInterpolator());
    }

    /** Grows the values from 0 to their height over the given milliseconds, on the easing curve. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        startPhaseAnimation(durationMillis, easing);
    }

    private void startPhaseAnimation(int durationMillis, TimeInterpolator interpolator) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, durationMillis));
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            mPhaseY = (Float) a.getAnimatedValue();
            invalidate();
        });
        mPhaseY = 0f;
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            mPhaseY = 1f;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Legend labels and colours of the current data (empty when there is nothing to list).
     */
    protected abstract void collectLegend(List<String> labels, List<Integer> colors);

    /**
     * Sets the content rectangle to the view minus paddings, extra offsets and the legend rows,
     * and returns the legend's height.
     */
    protected float computeBaseContentRect(List<String> labels) {
        float left = getPaddingLeft() + dp(extraLeft);
        float top = getPaddingTop() + dp(extraTop);
        float right = getWidth() - getPaddingRight() - dp(extraRight);
        float bottom = getHeight() - getPaddingBottom() - dp(extraBottom);
        float legendHeight = 0f;
        if (mLegend.isEnabled() && !labels.isEmpty()) {
            legendHeight = legendHeight(labels, right - left) + dp(mLegend.getYOffset());
        }
        mViewPortHandler.getContentRect().set(left, top, right, Math.max(top, bottom - legendHeight));
        return legendHeight;
    }

    private float legendHeight(List<String> labels, float width) {
        int rows = legendRows(labels, width, null);
        Paint.FontMetrics fm = legendTextPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        return rows * lineHeight + Math.max(0, rows - 1) * dp(mLegend.getYEntrySpace());
    }

    /**
     * Splits the entries into rows that fit the width; fills rowOf (row of each entry) when
     * given, and returns the number of rows.
     */
    private int legendRows(List<String> labels, float width, int[] rowOf) {
        float formSize = dp(8f);
        float formGap = dp(4f);
        float space = dp(mLegend.getXEntrySpace());
        int row = 0;
        float used = 0f;
        for (int i = 0; i < labels.size(); i++) {
            float w = formSize + formGap + legendTextPaint.measureText(labels.get(i) == null ? "" : labels.get(i));
            if (used > 0 && used + space + w > width) {
                row++;
                used = 0f;
            }
            used += (used > 0 ? space : 0) + w;
            if (rowOf != null) {
                rowOf[i] = row;
            }
        }
        return labels.isEmpty() ? 0 : row + 1;
    }

    /**
     * Draws the legend rows centred under the content rectangle.
     */
    protected void drawLegend(Canvas canvas, List<String> labels, List<Integer> colors) {
        if (!mLegend.isEnabled() || labels.isEmpty()) {
            return;
        }
        float left = getPaddingLeft() + dp(extraLeft);
        float right = getWidth() - getPaddingRight() - dp(extraRight);
        float width = right - left;
        int[] rowOf = new int[labels.size()];
        int rows = legendRows(labels, width, rowOf);
        Paint.FontMetrics fm = legendTextPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float rowGap = dp(mLegend.getYEntrySpace());
        float bottom = getHeight() - getPaddingBottom() - dp(extraBottom) - dp(mLegend.getYOffset());
        float top = bottom - (rows * lineHeight + Math.max(0, rows - 1) * rowGap);
        float formSize = dp(8f);
        float formGap = dp(4f);
        float space = dp(mLegend.getXEntrySpace());
        int first = 0;
        for (int row = 0; row < rows; row++) {
            int last = first;
            float rowWidth = 0f;
            while (last < labels.size() && rowOf[last] == row) {
                String text = labels.get(last) == null ? "" : labels.get(last);
                rowWidth += (last > first ? space : 0) + formSize + formGap + legendTextPaint.measureText(text);
                last++;
            }
            // Rows are centred here. The library's legend is left-aligned by default.
            float x = left + (width - rowWidth) / 2f;
            float lineTop = top + row * (lineHeight + rowGap);
            float baseline = lineTop - fm.ascent;
            float formTop = lineTop + (lineHeight - formSize) / 2f;
            for (int i = first; i < last; i++) {
                String text = labels.get(i) == null ? "" : labels.get(i);
                legendFormPaint.setColor(colors.get(i));
                canvas.drawRect(x, formTop, x + formSize, formTop + formSize, legendFormPaint);
                x += formSize + formGap;
                canvas.drawText(text, x, baseline, legendTextPaint);
                x += legendTextPaint.measureText(text) + space;
            }
            first = last;
        }
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
