/*
 * ImageSpan that draws its drawable centred on the text line instead of sitting on the baseline,
 * shifted slightly right.
 */
package braneto.com.sighome.sigguanjia.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {
    public CenterAlignImageSpan(Drawable d) {
        super(d);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        int contentHeight = drawable.getBounds().bottom;
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        //计算y方向的位移
        int transY = ((y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2) - contentHeight / 2;
        canvas.save();
        // The image is drawn 12 px right of the span's start.
        canvas.translate(x+12, transY);//绘制图片位置
        drawable.draw(canvas);
        canvas.restore();
    }
}
