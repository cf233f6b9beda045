package braneto.com.sighome.sigguanjia.wait.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.repair.bean.ReportRepairBean;

/**
 * Inner list of repair items for one room. Each row stores its bean as the view tag, which
 * WaitRepairAdapter reads on click.
 */
public class WaitRepairFurnAdapter extends BaseQuickAdapter<ReportRepairBean, BaseViewHolder> {
    private Context context;

    public WaitRepairFurnAdapter(Context context) {
        super(R.layout.item_wait_repair_furn, null);
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ReportRepairBean reportRepairBean) {
        // The tag must be set on every bind. Without it the outer click handler would cast a stale
        // tag or null.
        helper.itemView.setTag(reportRepairBean);
        // The divider is hidden only on the first row, so lines appear only between items.
        helper.setVisible(R.id.v_line, helper.getLayoutPosition() != 0);
        Glide.with(context).load(reportRepairBean.getIcon()).into(((ImageView) helper.itemView.findViewById(R.id.iv_item_img)));
        helper.setText(R.id.tv_item_name, reportRepairBean.getItemValue());
        helper.setText(R.id.tv_item_reason, String.format("原因：%s", reportRepairBean.getContent()));
        helper.setText(R.id.tv_item_time, String.format("预约上门时间：%s", reportRepairBean.getOrderTime()));
        // Unknown status codes fall through the switch and show an empty status text.
        String status = "";
        switch (reportRepairBean.getStatus()) {
            case 0:
                status = "已提交";
                break;
            case 1:

                status = "已受理";
                break;
            case 2:

                status = "待评价";
                break;
            case 3:

                status = "已完成";
                break;
            case 4:

                status = "已作废";
                break;
            case 5:

                status = "已撤回";
                break;

        }

        helper.setText(R.id.tv_item_status, status);
    }

}
