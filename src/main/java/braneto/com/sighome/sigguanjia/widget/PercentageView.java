/*
 * A horizontal two-colour ratio bar with rounded corners. onSizeChanged stores the full rectangle
 * and adds a rounded clip path. onDraw fills the whole bar with the right colour, then fills the
 * left leftNumber percent of the width with the left colour. setPercentNumber accepts only values
 * from 0 to 100 and redraws.
 */
package braneto.com.sighome.sigguanjia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import braneto.com.sighome.sigguanjia.R;

public class PercentageView extends View {

    /**
     * Used when the matching colour attribute is absent.
     */
    private static final int DEFAULT_LEFT_COLOR = Color.parseColor("#2F6CFE");
    private static final int DEFAULT_RIGHT_COLOR = Color.parseColor("#F7837C");

    private RectF backRect;
    private Paint leftPaint;
    private Paint rightPaint;

    /**
     * Percentage from 0 to 100 that the left colour covers; the default 0 draws the whole bar in
     * the right colour.
     */
    private int leftNumber = 0;
    private int width;
    private int height;
    /**
     * Eight values give the x and y radius for each of the four corners, all 8 px.
     */
    private final float[] radiusArray = new float[] {8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f,8.0f};
    private final Path path = new Path();

    public PercentageView(Context context) {
        super(context);
        init(context, null);
    }

    public PercentageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PercentageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {

        // With null attrs, obtainStyledAttributes still returns an array, and the getColor calls
        // below then fall back to the defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PercentageView);
        // The middle color attribute is not read.
        int leftColor = typedArray.getColor(R.styleable.PercentageView_pv_leftColor, DEFAULT_LEFT_COLOR);
        int rightColor = typedArray.getColor(R.styleable.PercentageView_pv_rightColor, DEFAULT_RIGHT_COLOR);

        leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        leftPaint.setColor(leftColor);
        leftPaint.setStyle(Paint.Style.FILL);
        leftPaint.setStrokeCap(Paint.Cap.SQUARE);

        rightPaint.setColor(rightColor);
        rightPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        backRect = new RectF(0, 0, w, h);
        // The rounded corners come only from this path used as a clip, because onDraw draws both
        // rectangles with zero radius.
        path.addRoundRect(new RectF(0, 0, this.getWidth(), this.getHeight()), radiusArray, Path.Direction.CW);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        height = getMeasuredHeight();
        width = getMeasuredWidth();

        // Example: width 300 and leftNumber 40 give 300*40/100.0 = 120, so the left fill covers x
        // from 0 to 120.
        RectF foreRect = new RectF(0, 0, (int) (width * leftNumber / 100.0), height);
        // The clip must be set before drawing so that the square corners of both rectangles are
        // cut to the rounded path.
        canvas.clipPath(path);
        canvas.drawRoundRect(backRect, 0, 0, rightPaint);
        // Drawn after the background so that the left portion covers it.
        canvas.drawRoundRect(foreRect, 0, 0, leftPaint);
    }


    public void setPercentNumber(int percentNumber) {
        // Values outside 0 to 100, such as 150 or -1, are ignored, and the previous value stays
        // without a redraw.
        if (percentNumber >= 0 && percentNumber <= 100) {
            this.leftNumber = percentNumber;
            invalidate();
        }
    }

}
