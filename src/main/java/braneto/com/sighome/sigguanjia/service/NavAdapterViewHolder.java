/*
 * Binds one FunctionItem to a grid or list cell: it sets the cell's icon and text, dims the whole
 * cell when the entry is not allowed, and hides it when it should not appear. The view references
 * are looked up in initView and then reused by onBind.
 */
package braneto.com.sighome.sigguanjia.service;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.customview.transformersLayout.holder.Holder;
import braneto.com.sighome.sigguanjia.service.bean.FunctionItem;

public class NavAdapterViewHolder extends Holder<FunctionItem> {
    private ConstraintLayout clFunction;
    private ImageView ivFunctionTitle;
    private TextView tvFunctionContent;

    public NavAdapterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        // The cast throws ClassCastException unless the top of this view's hierarchy is a
        // ConstraintLayout.
        clFunction = (ConstraintLayout) itemView.getRootView();
        ivFunctionTitle = itemView.findViewById(R.id.iv_function_title);
        tvFunctionContent = itemView.findViewById(R.id.tv_function_content);
    }

    @Override
    public void onBind(Context context, List<FunctionItem> data, FunctionItem item, int position) {
        // A null item leaves the cell exactly as it was last bound.
        if (item == null) {
            return;
        }

        ivFunctionTitle.setImageResource(item.getImgSrc());
        tvFunctionContent.setText(item.getContent());
        // The state is read from data at position, not from item, so the two must match.
        // Disallowed entries stay visible at 20% opacity.
        clFunction.setAlpha(data.get(position).isCanDo() ? 1.0f : 0.2f);
        clFunction.setVisibility(data.get(position).isShow() ? View.VISIBLE : View.GONE);
    }

    /**
     * This is a callback for a tap that delivers the tapped FunctionItem.
     */
    public interface onFunctionClickListener {
        void onFunctionClick(FunctionItem functionItem);
    }
}
