/*
 * Text view that draws its text a little bolder by stroking the glyph outlines as well as filling
 * them, with a stroke width of 0.9 unless the mbtv_strokeWidth attribute is read.
 */
package braneto.com.sighome.sigguanjia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import braneto.com.sighome.sigguanjia.R;

public class MediumBoldTextView extends AppCompatTextView {

    private float mStrokeWidth = 0.9f;

    public MediumBoldTextView(Context context) {
        super(context);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获得这个控件对应的属性。
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MediumBoldTextView, defStyleAttr, 0);
        // Only this three-argument constructor reads the attribute; views built through the other
        // two keep 0.9.
        mStrokeWidth = a.getFloat(R.styleable.MediumBoldTextView_mbtv_strokeWidth, mStrokeWidth);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // These settings go on the view's own paint right before super.onDraw, so the text is
        // drawn with FILL_AND_STROKE at this width.
        TextPaint paint = getPaint();
        paint.setStrokeWidth(mStrokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }
}
