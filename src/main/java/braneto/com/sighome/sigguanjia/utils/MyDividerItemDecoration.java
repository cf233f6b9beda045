/*
 * getItemOffsets reserves a gap after every item except the last, and onDraw paints a grey
 * rectangle into that gap. Both use the same skip test, so a change to one must be made in the
 * other. The line is half a dp thick and never less than one pixel.
 */
package braneto.com.sighome.sigguanjia.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin light-grey line between the rows of a list (none after the last row), vertical lists by
 * default; LinearLayoutManager.HORIZONTAL draws it between columns instead.
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyDividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // At density 3 this is round(1.5) = 2 px. At density 0.75 it is round(0.375) = 0, which
        // max raises to 1.
        this.size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density * 0.5f));
        paint.setColor(Color.parseColor("#EEEEEE"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // NO_POSITION covers a view that is being removed, and count - 1 is the last item. With no
        // items, count - 1 is -1, so no item gets a gap.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int count = state.getItemCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // This is the same test as in getItemOffsets, so a line is drawn only where a gap was
            // reserved.
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Adding the margin and translationX keeps the line beside its item while the item
                // is animating.
                float left = child.getRight() + params.rightMargin + child.getTranslationX();
                canvas.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            } else {
                float top = child.getBottom() + params.bottomMargin + child.getTranslationY();
                canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            }
        }
    }
}
