package braneto.com.sighome.sigguanjia.wait.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.wait.bean.WaitCleanBean;

/**
 * Rows for apartments waiting to be cleaned. Only the clean button is wired; it reports the row
 * position, not the bean.
 */
public class WaitCleanAdapter extends BaseQuickAdapter<WaitCleanBean, BaseViewHolder> {
    private OnItemCleanListener listener;

    public WaitCleanAdapter(OnItemCleanListener listener) {
        super(R.layout.item_wait_clean, null);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, WaitCleanBean bean) {
        helper.setText(R.id.tv_name, String.format("%s·%s", bean.getBuildName(), bean.getApartName()));
        helper.itemView.findViewById(R.id.tv_clean).setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the click happens, so it matches the current data
                // after insertions or removals.
                listener.onItemClean(helper.getLayoutPosition());
            }
        });
    }

    public interface OnItemCleanListener {
        void onItemClean(int position);
    }
}
