/*
 * A RecyclerView whose height can be capped at an XML-given maximum once it holds more than a set
 * number of items, and which handles no touch events itself. init reads the cap from the
 * mhrv_maxHeight attribute, setLimitShow switches the cap on, and setCount sets the item
 * threshold. onMeasure reads all three at measure time, so they must be set before layout to take
 * effect.
 */
package braneto.com.sighome.sigguanjia.test;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import braneto.com.sighome.sigguanjia.R;

public class MaxHeightRecyclerView extends RecyclerView {


    private int mMaxHeight;
    private boolean isLimitShow = false;
    /**
     * Item threshold, 9 by default; the cap applies only when the adapter holds strictly more
     * items than this.
     */
    private int mCount = 9;

    public void setLimitShow(boolean limitShow) {
        isLimitShow = limitShow;
        // invalidate only redraws; the new flag is read by onMeasure on the next layout pass.
        invalidate();
    }

    /**
     * This constructor skips init, so mMaxHeight stays 0 and no cap is ever applied.
     */
    public MaxHeightRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // When the attribute is absent mMaxHeight keeps 0, which disables the cap in onMeasure.
        mMaxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightRecyclerView_mhrv_maxHeight, mMaxHeight);
        typedArray.recycle();
    }

    public void setCount(int mCount) {
        this.mCount = mCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Needs an adapter once the limit is on. Example: 12 items, mCount 9 and mMaxHeight 300px
        // give an AT_MOST 300 spec, so the list is at most 300px tall.
        if (isLimitShow && getAdapter().getItemCount() > mCount) {
            if (mMaxHeight > 0) {
                // The AT_MOST spec replaces the parent's height spec rather than being combined
                // with it.
                heightMeasureSpec =
                        MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false without calling super means the list never intercepts or scrolls by
        // touch.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }

}
