// Stand-in for MPAndroidChart (not served by the registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A pie (or, with the hole on, a ring): one slice per entry, its angle in proportion to the
 * entry's value, drawn clockwise from the rotation angle (0 = three o'clock). Value texts go
 * inside the slices or outside them with a line; the legend lists the slice labels. A tap
 * picks a slice (it moves out by the selection shift); a drag turns the pie when rotation is on.
 */
public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private CharSequence centerText = "";
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint entryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final DecimalFormat defaultFormat = new DecimalFormat("###,###,##0.0");

    private float centerX;
    private float centerY;
    private float radius;
    private float downX;
    private float downY;
    private float lastTouchAngle;
    private boolean rotating;

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        entryLabelPaint.setColor(Color.WHITE);
        entryLabelPaint.setTextSize(dp(13f));
        entryLabelPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1f));
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(dp(12f));
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows each value as its percentage of the total instead of the value itself. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    /** Whether the entry labels are drawn on the slices (the legend lists them either way). */
    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
        invalidate();
    }

    /** Alpha (0 to 255) of the see-through ring drawn around the hole. */
    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
        invalidate();
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
        invalidate();
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = normalize(angle);
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelPaint.setColor(color);
        invalidate();
    }

    /** Entry label text size, in dp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelPaint.setTextSize(dp(size));
        invalidate();
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        if (mData == null || mData.getDataSet() == null) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegend(labels, colors);
        computeBaseContentRect(labels);
        RectF content = mViewPortHandler.getContentRect();
        PieDataSet set = mData == null ? null : mData.getDataSet();
        boolean outside = set != null && set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float shift = set == null ? 0f : dp(set.getSelectionShift());
        float valueRoom = outside ? dp(mData.getValueTextSize()) * 2.5f : 0f;
        centerX = content.centerX();
        centerY = content.centerY();
        radius = Math.max(0f, Math.min(content.width(), content.height()) / 2f - shift - valueRoom);
        if (set != null && set.getEntryCount() > 0 && mData.getYValueSum() > 0 && radius > 0) {
            drawSlices(canvas, set, shift);
            drawHole(canvas);
            drawValues(canvas, set, outside);
        } else if (drawHole && radius > 0) {
            drawHole(canvas);
        }
        drawCenterText(canvas);
        drawLegend(canvas, labels, colors);
    }

    private void drawSlices(Canvas canvas, PieDataSet set, float shift) {
        float total = mData.getYValueSum();
        float angle = rotationAngle;
        float gap = dp(set.getSliceSpace());
        slicePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getY()) / total * 360f * mPhaseY;
            float dx = 0f;
            float dy = 0f;
            if (isHighlighted(i)) {
                double mid = Math.toRadians(angle + sweep / 2f);
                dx = (float) Math.cos(mid) * shift;
                dy = (float) Math.sin(mid) * shift;
            }
            oval.set(centerX - radius + dx, centerY - radius + dy, centerX + radius + dx, centerY + radius + dy);
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            angle += sweep;
        }
        // The gaps are drawn as lines from the centre in the hole colour, or white when there is
        // no hole, so they cover whatever is under them. MPAndroidChart instead shortens each
        // slice, so its gaps stay see-through.
        if (gap > 0 && set.getEntryCount() > 1) {
            Paint gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            gapPaint.setColor(drawHole ? holeColor : Color.WHITE);
            gapPaint.setStrokeWidth(gap);
            angle = rotationAngle;
            for (int i = 0; i < set.getEntryCount(); i++) {
                double a = Math.toRadians(angle);
                canvas.drawLine(centerX, centerY, centerX + (float) Math.cos(a) * (radius + shift),
                        centerY + (float) Math.sin(a) * (radius + shift), gapPaint);
                angle += Math.abs(set.getEntryForIndex(i).getY()) / total * 360f * mPhaseY;
            }
        }
    }

    private void drawHole(Canvas canvas) {
        if (!drawHole) {
            return;
        }
        float transparentRadius = radius * transparentCircleRadiusPercent / 100f;
        float holeRadius = radius * holeRadiusPercent / 100f;
        if (transparentRadius > holeRadius) {
            holePaint.setColor(transparentCircleColor);
            holePaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(centerX, centerY, transparentRadius, holePaint);
        }
        holePaint.setColor(holeColor);
        canvas.drawCircle(centerX, centerY, holeRadius, holePaint);
    }

    private void drawValues(Canvas canvas, PieDataSet set, boolean outside) {
        float total = mData.getYValueSum();
        IValueFormatter formatter = mData.getValueFormatter();
        valuePaint.setTextSize(dp(mData.getValueTextSize()));
        valuePaint.setColor(mData.getValueTextColor());
        linePaint.setColor(set.getValueLineColor());
        Paint.FontMetrics fm = valuePaint.getFontMetrics();
        float holeRadius = drawHole ? radius * holeRadiusPercent / 100f : 0f;
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = Math.abs(entry.getY()) / total * 360f * mPhaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            if (sweep <= 0f) {
                continue;
            }
            float value = usePercentValues ? Math.abs(entry.getY()) / total * 100f : entry.getY();
            String text = formatter != null
                    ? formatter.getFormattedValue(value, entry, 0, mViewPortHandler)
                    : defaultFormat.format(value);
            if (drawEntryLabels && !TextUtils.isEmpty(entry.getLabel())) {
                text = outside ? entry.getLabel() + " " + text : text;
            }
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            if (outside) {
                float startR = radius * Math.max(set.getValueLinePart1OffsetPercentage(), 0f) / 100f;
                // Both parts of the value line are fixed here at 15 % of the radius, and the part
                // 1 offset is the only line setting read. MPAndroidChart takes the part lengths
                // from the data set's value line part 1 and part 2 lengths.
                float elbowR = Math.max(startR, radius) + radius * 0.15f;
                float x0 = centerX + cos * startR;
                float y0 = centerY + sin * startR;
                float x1 = centerX + cos * elbowR;
                float y1 = centerY + sin * elbowR;
                float x2 = x1 + (cos >= 0 ? 1 : -1) * radius * 0.15f;
                canvas.drawLine(x0, y0, x1, y1, linePaint);
                canvas.drawLine(x1, y1, x2, y1, linePaint);
                valuePaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                float tx = x2 + (cos >= 0 ? 1 : -1) * dp(2f);
                canvas.drawText(text, tx, y1 - (fm.ascent + fm.descent) / 2f, valuePaint);
            } else {
                float r = drawHole ? (radius + holeRadius) / 2f : radius * 0.65f;
                float x = centerX + cos * r;
                float y = centerY + sin * r;
                valuePaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2f, valuePaint);
                if (drawEntryLabels && !TextUtils.isEmpty(entry.getLabel())) {
                    canvas.drawText(entry.getLabel(), x, y + (fm.descent - fm.ascent), entryLabelPaint);
                }
            }
        }
    }

    private void drawCenterText(Canvas canvas) {
        if (TextUtils.isEmpty(centerText)) {
            return;
        }
        Paint.FontMetrics fm = centerTextPaint.getFontMetrics();
        // Only explicit line breaks split the centre text, and toString drops any spans.
        // MPAndroidChart keeps the styling and wraps the text to fit inside the hole.
        String[] lines = centerText.toString().split("\n");
        float lineHeight = fm.descent - fm.ascent;
        float y = centerY - lines.length * lineHeight / 2f - fm.ascent;
        for (String line : lines) {
            canvas.drawText(line, centerX, y, centerTextPaint);
            y += lineHeight;
        }
    }

    private boolean isHighlighted(int index) {
        if (mIndicesToHighlight == null) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if (h != null && (int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    /**
     * Index of the slice under the point, or -1 when the point is in the hole or off the pie.
     */
    private int sliceAt(float x, float y) {
        if (mData == null || mData.getDataSet() == null || mData.getYValueSum() <= 0) {
            return -1;
        }
        float distance = (float) Math.hypot(x - centerX, y - centerY);
        float holeRadius = drawHole ? radius * holeRadiusPercent / 100f : 0f;
        if (distance < holeRadius || distance > radius) {
            return -1;
        }
        float angle = normalize(angleOf(x, y) - rotationAngle);
        PieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            start += Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
            if (angle < start) {
                return i;
            }
        }
        return -1;
    }

    private float angleOf(float x, float y) {
        return normalize((float) Math.toDegrees(Math.atan2(y - centerY, x - centerX)));
    }

    private static float normalize(float angle) {
        float a = angle % 360f;
        return a < 0 ? a + 360f : a;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastTouchAngle = angleOf(downX, downY);
                rotating = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!rotating && rotationEnabled
                        && Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    rotating = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (rotating) {
                    float angle = angleOf(event.getX(), event.getY());
                    rotationAngle = normalize(rotationAngle + angle - lastTouchAngle);
                    lastTouchAngle = angle;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!rotating) {
                    if (mHighLightPerTapEnabled) {
                        int index = sliceAt(event.getX(), event.getY());
                        if (index < 0 || isHighlighted(index)) {
                            highlightValues(null);
                        } else {
                            highlightValues(new Highlight[]{new Highlight(index, 0)});
                        }
                    }
                    performClick();
                }
                // Lifting the finger stops the turn where it is. In MPAndroidChart, drag
                // deceleration is on by default, so the pie keeps turning and slows down according
                // to the friction coefficient.
                rotating = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                rotating = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
