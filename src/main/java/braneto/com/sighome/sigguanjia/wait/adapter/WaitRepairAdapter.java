package braneto.com.sighome.sigguanjia.wait.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.repair.activity.RepairDetailActivity;
import braneto.com.sighome.sigguanjia.repair.bean.RepairRoomBean;
import braneto.com.sighome.sigguanjia.repair.bean.ReportRepairBean;
import braneto.com.sighome.sigguanjia.wait.activity.WaitRepairListActivity;

/**
 * Outer repair list: one row per room, each holding a nested list of repair items. The Context
 * must be a WaitRepairListActivity, because clicks cast it to start the detail screen.
 */
public class WaitRepairAdapter extends BaseQuickAdapter<RepairRoomBean, BaseViewHolder> implements OnItemClickListener {
    private final Context context;

    public WaitRepairAdapter(Context context) {
        super(R.layout.item_wait_repair, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairRoomBean item) {
        RecyclerView recyclerView = helper.getView(R.id.rv_repair);
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // never shows the previous room's items.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        WaitRepairFurnAdapter adapter = new WaitRepairFurnAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setNewInstance(item.getRepairDTOS());
        // The outer adapter handles clicks on inner items. It reads the ReportRepairBean from the
        // clicked view's tag, which WaitRepairFurnAdapter sets when binding.
        adapter.setOnItemClickListener(this);
        helper.setText(R.id.tv_apart, String.format("%s·%s", item.getBuildName(), item.getApartName()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intent intent = new Intent(context, RepairDetailActivity.class);
        intent.putExtra("id", ((ReportRepairBean) view.getTag()).getId());
        // Started with request code 0 so the list activity can refresh when the detail screen
        // returns.
        ActivityUtils.startActivityForResult(((WaitRepairListActivity) context), intent, 0);
    }
}
