/*
 * Lists workers with a check image that follows each bean's selected flag, next to the worker's
 * display name.
 */
package braneto.com.sighome.sigguanjia.appoint.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.appoint.bean.WorkerBean;

public class WorkerSelectAdapter extends BaseQuickAdapter<WorkerBean, BaseViewHolder> {

    public WorkerSelectAdapter() {
        super(R.layout.item_worker_select, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkerBean item) {

       if (item.isSelect() ){
           helper.setImageResource(R.id.iv_status,R.drawable.choose_multi_picture_selected);
       }else{
           helper.setImageResource(R.id.iv_status,R.drawable.choose_multi_picture_null);
       }


        // Falls back to the real name only when the name is null. An empty name is still shown as
        // is.
        helper.setText(R.id.tv_name,item.getName()==null?item.getRealName():item.getName());

    }
}
