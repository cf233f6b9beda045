/*
 * Draws a ring gauge: a flat background arc plus a gradient progress arc that starts at twelve
 * o'clock and runs clockwise. The filled share is mProportion divided by total, and setProportion
 * stores a new value and asks for a redraw. The view is measured square with a side taken from the
 * width spec, and both arcs are inset by half the stroke. mPaint is reset and reconfigured on
 * every draw, so no paint settings carry over between frames.
 */
package braneto.com.sighome.sigguanjia.data.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import braneto.com.sighome.sigguanjia.SigApplication;

public class PieCharView extends View {

    private Paint mPaint;

    /**
     * Starts at 0 and is also passed back in as the desired size. resolveSize therefore gives a
     * non-zero side only when the width spec is exact; with AT_MOST or UNSPECIFIED it resolves to
     * 0.
     */
    private int totalSize;

    //颜色
    private int secondStartColor = Color.parseColor("#0673FF");
    private int secondEndColor = Color.parseColor("#00D2FF");

    private int firstStartColor = Color.parseColor("#F5F7FA");
    private int firstEndColor = Color.parseColor("#F5F7FA");


    //最大角度
    private int totalAngle = 360;

    //总数
    private float total = 100f;

    //当前的数
    private float mProportion = 80f;

    //线的宽度
    private int circleStroke;



    /**
     * This constructor delegates to the three-argument one, so mPaint and circleStroke are set up.
     */
    public PieCharView(Context context) {
        this(context, null);
    }


    public PieCharView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieCharView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The 8dp stroke is converted once at construction; changing density later does not update
        // it.
        circleStroke = dip2px(8);

        //画笔
        mPaint = new Paint();
    }

    //设置百分比
    public void setProportion(float proportion) {
        this.mProportion = proportion;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        totalSize = resolveSize(totalSize, widthMeasureSpec);
        setMeasuredDimension(totalSize, totalSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawSecondCircle(canvas);
    }

    /**
     * 画弧线
     *
     * @param canvas
     */
    private void drawSecondCircle(Canvas canvas) {

        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(circleStroke);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // With the defaults, 80 / 100 = 0.8 gives a 288° progress sweep, which leaves 72° for the
        // background.
        float proportion = mProportion / total;//比例
        float secondSweep = proportion * totalAngle;//进度圆弧的角度
        float firstSweep = totalAngle - secondSweep;//背景圆弧的角度

        //先画背景圆弧
        canvas.save();
        // Rotating by -90 about the centre moves angle 0 from three o'clock to the top.
        canvas.rotate(-90, totalSize / 2f, totalSize / 2f);
        // Both colours are the same, so the background arc is a flat colour despite using a
        // gradient.
        SweepGradient firstGradient = new SweepGradient(totalSize / 2f, totalSize / 2f, new int[]{firstStartColor, firstEndColor, firstStartColor}, null);
        mPaint.setShader(firstGradient);
        // The background starts where progress ends, so the two arcs meet without overlapping.
        canvas.drawArc(circleStroke / 2f, circleStroke / 2f, totalSize - circleStroke / 2f, totalSize - circleStroke / 2f, secondSweep, firstSweep, false, mPaint);
        //再画进度圆弧
        SweepGradient secondGradient = new SweepGradient(totalSize / 2f, totalSize / 2f, new int[]{secondEndColor, secondStartColor, secondEndColor}, null);
        mPaint.setShader(secondGradient);
        canvas.drawArc(circleStroke / 2f, circleStroke / 2f, totalSize - circleStroke / 2f, totalSize - circleStroke / 2f, 0, secondSweep, false, mPaint);

        canvas.save();
        mPaint.reset();
        mPaint.setColor(secondStartColor);
        mPaint.setAntiAlias(true);
        canvas.rotate(90, totalSize / 2f, totalSize / 2f);



    }

    //转换dip
    protected int dip2px(float dpValue) {
        // Reads density from the application instance rather than the view's context. For example,
        // 8dp at density 2.75 gives 22 + 0.5 = 22.5, which truncates to 22px.
        final float scale = SigApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }



}
