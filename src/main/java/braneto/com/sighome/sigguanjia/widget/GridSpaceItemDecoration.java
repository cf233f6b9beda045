/*
 * Item decoration for a grid that puts rowSpacing dp above each cell and, depending on the cell's
 * column, half of columnSpacing dp on its left side, its right side or both.
 */
package braneto.com.sighome.sigguanjia.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpanCount;
    private int mRowSpacing;
    private int mColumnSpacing;

    /**
     * @param spanCount     列数
     * @param rowSpacing    行间距
     * @param columnSpacing 内容的整体间距，列间距为整体除以2
     */
    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.mSpanCount = spanCount;
        this.mRowSpacing = rowSpacing;
        this.mColumnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // getChildAdapterPosition gives -1 for a view that has no position; -1 % mSpanCount and
        // then % 3 stay -1, which takes the default branch.
        int childIndex = parent.getChildAdapterPosition(view);
        int index = childIndex % mSpanCount;

        /**
         * 左右的间距 = 设置间距的一半 = columnSpacing / 2
         * 1.当在第一列的时候，左间距为0，右间距为二分之一
         * 2.当不是第一列也不是最后一列的时候，左右的间距为二分之一
         * 3.当为最后一列的时候，左间距为二分之一，右间距为0
         */
        outRect.top = SizeUtils.dp2px(mRowSpacing);
        // With spanCount 3 and columnSpacing 10, column 0 gets left 0 and right 5 dp, column 1
        // gets 5 dp on each side, and column 2 gets left 5 dp and right 0; >>1 rounds down, so 9
        // gives 4 dp.
        switch (index%3) {
            case 0:
                outRect.left = 0;
                outRect.right = SizeUtils.dp2px(mColumnSpacing>>1);
                break;
            case 1:
                outRect.left = SizeUtils.dp2px(mColumnSpacing>>1);
                outRect.right = SizeUtils.dp2px(mColumnSpacing>>1);
                break;
            default:
                outRect.right = 0;
                outRect.left = SizeUtils.dp2px(mColumnSpacing>>1);
                break;
        }
    }
}
