/*
 * Draws a horizontal range slider with two thumbs over a rounded track, and turns the thumbs'
 * pixel positions into a left and a right value between minValue and maxValue. onLayout computes
 * each thumb's start position from the width and padding, and places the thumbs there only on the
 * first layout. A touch down picks a thumb by its x position. Each move clamps that thumb between
 * its start and the other thumb, recomputes both values linearly and reports them through
 * OnChanged. onDraw paints the track, the highlight between the thumbs and both icons, and reset
 * sends the thumbs back to their starts.
 */
package braneto.com.sighome.sigguanjia.test;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import braneto.com.sighome.sigguanjia.R;

public class DoubleSeekBar extends View {
    private final static String TAG = "DoubleSeekBar";
    private static final int CLICK_TYPE_NULL = 0;
    private static final int CLICK_TYPE_LEFT = 1;
    private static final int CLICK_TYPE_RIGHT = 2;

    private int defaultWidth = 0;
    private int defaultHeight = 0;
    private int viewWidth;
    private int viewHeight;

    private Bitmap leftIcon;
    private Bitmap rightIcon;
    private Bitmap clickIcon;

    /**
     * Records which thumb, if any, the current gesture is dragging; it is set on ACTION_DOWN and
     * cleared on ACTION_UP.
     */
    private int clickedType = CLICK_TYPE_NULL;

    private float paddingLeft;
    private float paddingRight;
    private float bgHeight;

    private int maxValue;
    private int minValue;
    private int leftValue;
    private int rightValue;

    /**
     * Pixel x of each thumb's left edge at its extreme (start fields) and at its current place
     * (index fields). Both values are computed from these.
     */
    private float startLeftX;
    private float startRightX;
    private float indexLeftX;
    private float indexLeftY;
    private float indexRightX;
    private float indexRightY;

    public interface OnChanged {
        void onChange(int leftValue, int rightValue);
    }

    private OnChanged mOnChanged;

    private Paint paintBg = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint paintBg2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each flag is cleared after the first layout, so later layouts keep the thumbs where they
     * were dragged. startX guards the left thumb and startY the right.
     */
    boolean startX = true;
    boolean startY = true;

    public DoubleSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        bgHeight = dp2px(context, 12);
        leftIcon = getBitmap(R.drawable.double_seek_bar_icon);
        rightIcon = getBitmap(R.drawable.double_seek_bar_icon);
        clickIcon = getBitmap(R.drawable.double_seek_bar_icon);

        paddingLeft = dp2px(context, 16);
        paddingRight = dp2px(context, 16);

        paintBg.setColor(Color.parseColor("#306DFE"));
        paintBg2.setColor(Color.parseColor("#F6F7F8"));
        // These defaults give a 0 to 100 range with the thumbs at both ends.
        maxValue = 100;
        minValue = 0;
        leftValue = 0;
        rightValue = 100;

        defaultWidth = dp2px(context, 100);
        defaultHeight = dp2px(context, 50);

        // A software layer is needed because BlurMaskFilter, used on the pressed thumb, is not
        // drawn under hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Rasterizes the drawable at its intrinsic size, so the drawable needs a positive intrinsic
     * width and height; createBitmap rejects zero or negative sizes.
     */
    private Bitmap getBitmap(int resId) {
        Drawable drawable = getContext().getDrawable(resId);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public void setMaxValue(int maxValue) {
        // A negative limit is clamped to 0. The stored values are recomputed only on the next
        // layout, move or reset.
        if (maxValue < 0) {
            maxValue = 0;
        }
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        if (minValue < 0) {
            minValue = 0;
        }
        this.minValue = minValue;
    }

    /**
     * Moves both thumbs back to their start positions, sets the values to minValue and maxValue,
     * and notifies the listener. postInvalidate lets this be called off the UI thread.
     */
    public void reset() {
        leftValue = minValue;
        rightValue = maxValue;
        indexLeftX = startLeftX;
        indexRightX = startRightX;
        if (mOnChanged != null) {
            mOnChanged.onChange(leftValue, rightValue);
        }
        postInvalidate();
    }

    public void setOnChanged(OnChanged onChanged) {
        this.mOnChanged = onChanged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Returning true only when a thumb was hit keeps the later move and up events
                // coming to this view. A miss falls through to the default handling.
                boolean isDown = isClickedIcon(event);
                if (isDown) {
                    postInvalidate();
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                return handleMoveEvent(event);
            }

            case MotionEvent.ACTION_UP: {
                // Clearing the type makes the next draw use the plain icon without the blur.
                clickedType = CLICK_TYPE_NULL;
                postInvalidate();
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Any touch left of the left thumb's right edge picks the left thumb. This is checked first,
     * so the left thumb wins where the two overlap. Any touch right of the right thumb's left edge
     * picks the right thumb, and a touch between them picks neither.
     */
    private boolean isClickedIcon(MotionEvent event) {
        float touchX = event.getX();
        if (touchX < indexLeftX + leftIcon.getWidth() && touchX > 0) {
            clickedType = CLICK_TYPE_LEFT;
            return true;
        }
        if (touchX < viewWidth && touchX > indexRightX) {
            clickedType = CLICK_TYPE_RIGHT;
            return true;
        }
        clickedType = CLICK_TYPE_NULL;
        return false;
    }

    private boolean handleMoveEvent(MotionEvent event) {
        Log.d(TAG, "handleMoveEvent: start");
        float touchX = event.getX();
        if (clickedType == CLICK_TYPE_LEFT) {

            Log.d("CLICK_TYPE_LEFT", "indexLeftX: " + indexLeftX + "  startLeftX:" + startLeftX + "  x:" + touchX);
            // The left thumb must stay at least one icon width to the left of the right thumb and
            // to the right of its start. Touches outside that band are clamped to its edges.
            indexLeftX = Math.max(startLeftX, Math.min(touchX, indexRightX - leftIcon.getWidth()));
            Log.d("tagdd", "into change " + indexLeftX);

            Log.d(TAG, "handleMoveEvent: start indexLeftX = " + indexLeftX);
        } else if (clickedType == CLICK_TYPE_RIGHT) {
            // The right thumb must stay at least one icon width right of the left thumb and left
            // of its track end. Touches outside that band are clamped to its edges.
            indexRightX = Math.min(startRightX, Math.max(touchX, indexLeftX + rightIcon.getWidth()));
            Log.d(TAG, "handleMoveEvent: start indexRightX = " + indexRightX);
        }

        // Both values use startLeftX as the origin over the full span, so the right thumb at
        // startRightX gives maxValue. For example, with min 0, max 100, startLeftX 10, startRightX
        // 210 and indexLeftX 60, the result is 0 + (int)(100 * 50 / 200) = 25. A move with no
        // thumb selected still recomputes and reports both values.
        leftValue = minValue + (int) ((maxValue - minValue) * (indexLeftX - startLeftX) / (startRightX - startLeftX));
        rightValue = minValue + (int) ((maxValue - minValue) * (indexRightX - startLeftX) / (startRightX - startLeftX));

        if (mOnChanged != null) {
            mOnChanged.onChange(leftValue, rightValue);
        }

        Log.d(TAG, "handleMoveEvent: start leftValue = " + leftValue + " rightValue = " + rightValue);
        postInvalidate();
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.d("", "");
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Log.d(TAG, "onLayout: ");

        viewWidth = getWidth();
        viewHeight = getHeight();

        // Subtracting half the icon width centers the thumb on the track start at paddingLeft;
        // startRightX does the same at the track end.
        startLeftX = 0 + paddingLeft - (leftIcon.getWidth() >> 1);
        if (startX) {
            indexLeftX = startLeftX;
            startX = false;
        }

        // Half the view height, less half the track height and half the icon height; both draw
        // methods add 15 pixels to this y.
        indexLeftY = (viewHeight >> 1) - (bgHeight / 2) - (leftIcon.getHeight() >> 1);

        startRightX = viewWidth - paddingRight - (rightIcon.getWidth() >> 1);
        if (startY) {
            indexRightX = startRightX;
            startY = false;
        }

        indexRightY = (viewHeight >> 1) - (bgHeight / 2) - (rightIcon.getHeight() >> 1);

        leftValue = minValue + (int) ((maxValue - minValue) * (indexLeftX - startLeftX) / (startRightX - startLeftX));
        rightValue = minValue + (int) ((maxValue - minValue) * (indexRightX - startLeftX) / (startRightX - startLeftX));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d(TAG, "onDraw: getWidth = " + viewWidth);
        drawBg(canvas);
        drawLeftIcon(canvas);
        drawRightIcon(canvas);
    }

    private void drawBg(Canvas canvas) {
        paintBg.setAntiAlias(true);
        // The track spans the padded width. Circles of radius bgHeight / 2 at both ends give the
        // rectangle rounded caps.
        float startX = 0 + paddingLeft;
        float endX = viewWidth - paddingRight;
        canvas.drawCircle(startX, viewHeight >> 1, bgHeight / 2, paintBg);
        canvas.drawCircle(endX, viewHeight >> 1, bgHeight / 2, paintBg);
        RectF rectFBg = new RectF(startX, (viewHeight >> 1) - (bgHeight / 2), endX, (viewHeight >> 1) + (bgHeight / 2));
        canvas.drawRect(rectFBg, paintBg);


        //画线
        int leftIndexX = (int) (indexLeftX + (leftIcon.getWidth() >> 1));
        int rightIndexX = (int) (indexRightX + (rightIcon.getWidth() >> 1));
        if (leftIndexX > startX) {
            canvas.drawCircle(startX, viewHeight >> 1, bgHeight / 2, paintBg2);
            rectFBg = new RectF(startX, (viewHeight >> 1) - (bgHeight / 2), leftIndexX, (viewHeight >> 1) + (bgHeight / 2));
            canvas.drawRect(rectFBg, paintBg2);
        }
        if (rightIndexX < endX) {
            canvas.drawCircle(endX, viewHeight >> 1, bgHeight / 2, paintBg2);
            rectFBg = new RectF(rightIndexX, (viewHeight >> 1) - (bgHeight / 2), endX, (viewHeight >> 1) + (bgHeight / 2));
            canvas.drawRect(rectFBg, paintBg2);
        }
    }

    private void drawLeftIcon(Canvas canvas) {
        if (clickedType == CLICK_TYPE_LEFT) {
            // While pressed, the thumb is drawn with clickIcon and an inner blur of radius 50;
            // otherwise the mask filter is cleared.
            iconPaint.setMaskFilter(new BlurMaskFilter(50, BlurMaskFilter.Blur.INNER));
            canvas.drawBitmap(clickIcon, indexLeftX, indexLeftY + 15, iconPaint);
            Log.d("tagdd", "onDraw: indexLeftX = " + indexLeftX);
        } else {
            iconPaint.setMaskFilter(null);
            canvas.drawBitmap(leftIcon, indexLeftX, indexLeftY + 15, iconPaint);
        }
    }

    private void drawRightIcon(Canvas canvas) {
        Log.d(TAG, "drawLeftIcon: getWidht = " + viewWidth
                + " indexRightX= " + indexRightX
                + " indexRightY = " + indexRightY);
        if (clickedType == CLICK_TYPE_RIGHT) {
            iconPaint.setMaskFilter(new BlurMaskFilter(50, BlurMaskFilter.Blur.INNER));
            canvas.drawBitmap(clickIcon, indexRightX, indexRightY + 15, iconPaint);
        } else {
            iconPaint.setMaskFilter(null);
            canvas.drawBitmap(rightIcon, indexRightX, indexRightY + 15, iconPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // An AT_MOST mode, as with wrap_content, falls back to the default size on that axis. For
        // example, an AT_MOST width with an exact height of 40 gives defaultWidth by 40. Other
        // mode pairs keep the size set by super.onMeasure.
        if (wSpecMode == MeasureSpec.AT_MOST && hSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultWidth, defaultHeight);
        } else if (wSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultWidth, hSpecSize);
        } else if (hSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(wSpecSize, defaultHeight);
        }
    }

    public static int dp2px(Context mContext, float dpVal) {
        // Adding 0.5 before truncation rounds to the nearest pixel. At density 2.625, 12dp gives
        // 31.5 + 0.5 = 32, and at density 3, 16dp gives 48.5, which becomes 48.
        return (int) (dpVal * mContext.getResources().getDisplayMetrics().density + 0.5F);
    }
}
