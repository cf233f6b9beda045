package braneto.com.sighome.sigguanjia.utils;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose text can be struck through, e.g. for a bill flow that was reversed (已冲红).
 */
public class DeleteLineTextView extends AppCompatTextView {

    public DeleteLineTextView(Context context) {
        super(context);
    }

    public DeleteLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeleteLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Draws (true) or removes (false) a line through the text.
     */
    public void setDeleteLine(boolean deleteLine) {
        int flags = getPaintFlags();
        // Only the strike-through bit changes. Other paint flags, such as anti-aliasing, are kept.
        setPaintFlags(deleteLine ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // Redraws with the new flags.
        invalidate();
    }
}
