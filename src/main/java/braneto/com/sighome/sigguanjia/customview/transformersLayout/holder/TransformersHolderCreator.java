package braneto.com.sighome.sigguanjia.customview.transformersLayout.holder;

import android.view.View;

/**
 * Tells a TransformersLayout how to build its cells: the cell layout, and the holder made on a
 * view inflated from it.
 */
public interface TransformersHolderCreator<T> {

    Holder<T> createHolder(View itemView);

    /**
     * Cells are inflated from this layout resource id before createHolder gets them.
     */
    int getLayoutId();
}
