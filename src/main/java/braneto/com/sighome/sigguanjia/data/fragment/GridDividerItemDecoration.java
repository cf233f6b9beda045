/*
 * Adds horizontal gaps between the columns of a grid-style RecyclerView, based on each item's
 * column index. The column count comes from the grid or staggered grid layout manager.
 */
package braneto.com.sighome.sigguanjia.data.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int mColumnSpacing;

    //网格间距
    public GridDividerItemDecoration(int columnSpacing) {
        mColumnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //获取item position
        int itemPosition = parent.getChildAdapterPosition(view);
        //获取所在列
        int column = itemPosition % getSpanCount(parent);
        int columns = getSpanCount(parent);
        if (column == 0) {
            //第一列：右侧占间距的三分之二
            outRect.set(0, 0, mColumnSpacing * 2 / 3, 0);
        } else {
            if (column == columns - 1) {
                //最后一列：左侧占间距的三分之二
                outRect.set(mColumnSpacing * 2 / 3, 0, 0, 0);
            } else {
                //中间列：左右各占间距的三分之一
                outRect.set(mColumnSpacing / 3, 0, mColumnSpacing / 3, 0);
            }
        }

    }

    /**
     * Any other layout manager, or none, gives -1. Any x % -1 is 0, so every item is treated as
     * the first column.
     */
    private int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        // 列数
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }
}
