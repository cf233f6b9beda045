package braneto.com.sighome.sigguanjia.customview.transformersLayout.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * View holder of one cell of a TransformersLayout. initView runs from the constructor, so a
 * subclass looks up its views there; onBind fills them for one item.
 */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(@NonNull View itemView) {
        super(itemView);
        // Runs before the subclass constructor body and its field initializers, so a subclass
        // field that has an initializer overwrites whatever initView assigned to it.
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    /**
     * Shows the item at the position of data (the whole list is given for cells that look at
     * their neighbours).
     */
    public abstract void onBind(Context context, List<T> data, T item, int position);
}
