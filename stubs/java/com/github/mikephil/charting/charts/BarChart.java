// Stand-in for MPAndroidChart (not served by the registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Vertical bars, one per entry, centred on the entry's x and barWidth wide, from the axis
 * minimum (or 0) up to the entry's y. The X labels are drawn under the bars, the left axis
 * labels to their left, and value texts above (or inside the top of) each bar. zoom() with an X
 * scale above 1 shows only that part of the X range, starting from the left.
 */
public class BarChart extends Chart<BarData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private boolean scaleEnabled = true;
    private boolean dragEnabled = true;
    private float scaleX = 1f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridBackgroundPaint = new Paint();
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Without a formatter, values and axis labels always get this fixed one-decimal pattern in
     * this stub; the library picks the number of decimals from the data or from the label step.
     */
    private final DecimalFormat defaultFormat = new DecimalFormat("###,###,##0.0");
    private final RectF bar = new RectF();

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        shadowPaint.setColor(Color.rgb(215, 215, 215));
        gridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        axisPaint.setColor(Color.GRAY);
        axisPaint.setStrokeWidth(dp(1f));
        gridPaint.setColor(Color.rgb(220, 220, 220));
        gridPaint.setStrokeWidth(dp(0.5f));
        labelPaint.setColor(Color.DKGRAY);
        labelPaint.setTextSize(dp(10f));
        // The right axis is enabled as in the library, but onDraw never reads it, so no right-side
        // labels, grid lines or axis line appear; the library draws them by default.
        axisRight.setEnabled(true);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Draws a grey bar over the full height behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
        invalidate();
    }

    /** Value texts above the bars (true) or inside their tops (false). */
    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
        invalidate();
    }

    /** Fills the data area with light grey. */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    /** Gestures do not zoom in this stand-in; the flag is kept only. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Gestures do not scale in this stand-in; the flag is kept only. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** Gestures do not drag in this stand-in; the flag is kept only. */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * Zooms the X range by scaleX (values below 1 count as 1); the Y scale and the point are not
     * used by this stand-in.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // The new factor replaces the old one, so two calls of zoom(2, ...) leave half the X range
        // shown, not a quarter; the library multiplies each zoom onto the current one, around the
        // given point.
        this.scaleX = Math.max(1f, scaleX);
        invalidate();
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        if (mData == null) {
            return;
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegend(labels, colors);
        computeBaseContentRect(labels);
        drawLegend(canvas, labels, colors);
        if (mData == null || mData.getDataSetCount() == 0) {
            return;
        }

        // Value ranges.
        float barWidth = mData.getBarWidth();
        float xMin = mData.getXMin() - barWidth / 2f;
        float xMax = mData.getXMax() + barWidth / 2f;
        xMax = xMin + (xMax - xMin) / scaleX;
        float yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : Math.min(0f, mData.getYMin());
        float yMax = Math.max(mData.getYMax(), yMin);
        yMax = yMax + (yMax - yMin) * 0.1f;
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        float[] yLabels = axisLabels(yMin, yMax, axisLeft.getLabelCount(), axisLeft.getGranularity());

        // Data area: room for the left labels, the X labels and the value texts.
        RectF area = new RectF(mViewPortHandler.getContentRect());
        Paint.FontMetrics lfm = labelPaint.getFontMetrics();
        float labelHeight = lfm.descent - lfm.ascent;
        if (axisLeft.isEnabled()) {
            float widest = 0f;
            for (float v : yLabels) {
                widest = Math.max(widest, labelPaint.measureText(axisText(axisLeft, v)));
            }
            area.left += widest + dp(6f);
        }
        if (xAxis.isEnabled()) {
            area.bottom -= labelHeight + dp(4f);
        }
        valuePaint.setTextSize(dp(mData.getValueTextSize()));
        valuePaint.setColor(mData.getValueTextColor());
        valuePaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics vfm = valuePaint.getFontMetrics();
        area.top += (vfm.descent - vfm.ascent) + dp(4f);
        area.right -= dp(4f);
        if (area.width() <= 0 || area.height() <= 0) {
            return;
        }
        mViewPortHandler.getContentRect().set(area);

        if (drawGridBackground) {
            canvas.drawRect(area, gridBackgroundPaint);
        }

        // Left axis.
        if (axisLeft.isEnabled()) {
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            for (float v : yLabels) {
                float y = toPixelY(v, yMin, yMax, area);
                if (axisLeft.isDrawGridLinesEnabled()) {
                    canvas.drawLine(area.left, y, area.right, y, gridPaint);
                }
                canvas.drawText(axisText(axisLeft, v), area.left - dp(4f), y - (lfm.ascent + lfm.descent) / 2f, labelPaint);
            }
            if (axisLeft.isDrawAxisLineEnabled()) {
                canvas.drawLine(area.left, area.top, area.left, area.bottom, axisPaint);
            }
        }

        // X axis.
        if (xAxis.isEnabled()) {
            labelPaint.setTextAlign(Paint.Align.CENTER);
            float[] xLabels = axisLabels(xMin, xMax, xAxis.getLabelCount(), xAxis.getGranularity());
            for (float v : xLabels) {
                float x = toPixelX(v, xMin, xMax, area);
                if (xAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(x, area.top, x, area.bottom, gridPaint);
                }
                canvas.drawText(axisText(xAxis, v), x, area.bottom + dp(2f) - lfm.ascent, labelPaint);
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                canvas.drawLine(area.left, area.bottom, area.right, area.bottom, axisPaint);
            }
        }

        // Bars and their values.
        canvas.save();
        canvas.clipRect(area.left, mViewPortHandler.getContentRect().top - (vfm.descent - vfm.ascent) - dp(4f),
                area.right, area.bottom);
        IValueFormatter formatter = mData.getValueFormatter();
        float baseY = toPixelY(yMin < 0f ? 0f : yMin, yMin, yMax, area);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            barPaint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = toPixelX(e.getX() - barWidth / 2f, xMin, xMax, area);
                float right = toPixelX(e.getX() + barWidth / 2f, xMin, xMax, area);
                if (right < area.left || left > area.right) {
                    continue;
                }
                if (drawBarShadow) {
                    canvas.drawRect(left, area.top, right, area.bottom, shadowPaint);
                }
                float top = toPixelY(e.getY() * mPhaseY, yMin, yMax, area);
                bar.set(left, Math.min(top, baseY), right, Math.max(top, baseY));
                canvas.drawRect(bar, barPaint);
                String text = formatter != null
                        ? formatter.getFormattedValue(e.getY(), e, s, mViewPortHandler)
                        : defaultFormat.format(e.getY());
                // This uses the bar's top for negative values as well, so their text sits at the
                // zero line; the library puts a negative bar's value below the bar's lower end.
                float textY = drawValueAboveBar
                        ? bar.top - dp(3f) - vfm.descent
                        : bar.top + dp(3f) - vfm.ascent;
                canvas.drawText(text, (left + right) / 2f, textY, valuePaint);
            }
        }
        canvas.restore();
    }

    private String axisText(AxisBase axis, float value) {
        IAxisValueFormatter formatter = axis.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(value, axis) : defaultFormat.format(value);
    }

    /**
     * Evenly spaced label positions inside [min, max]: at most count of them, a "round" step
     * (1, 2 or 5 times a power of ten), never closer than granularity.
     */
    private static float[] axisLabels(float min, float max, int count, float granularity) {
        float range = max - min;
        if (range <= 0 || count < 2) {
            return new float[]{min};
        }
        double raw = range / (count - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normalized = raw / magnitude;
        double step;
        if (normalized <= 1) {
            step = magnitude;
        } else if (normalized <= 2) {
            step = 2 * magnitude;
        } else if (normalized <= 5) {
            step = 5 * magnitude;
        } else {
            step = 10 * magnitude;
        }
        if (granularity > 0 && step < granularity) {
            step = granularity;
        }
        double first = Math.ceil(min / step) * step;
        List<Float> values = new ArrayList<>();
        for (double v = first; v <= max + step * 1e-6; v += step) {
            values.add((float) v);
            if (values.size() > 50) {
                break;
            }
        }
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    private static float toPixelX(float x, float min, float max, RectF area) {
        return area.left + (x - min) / (max - min) * area.width();
    }

    private static float toPixelY(float y, float min, float max, RectF area) {
        return area.bottom - (y - min) / (max - min) * area.height();
    }
}
