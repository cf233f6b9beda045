/*
 * Renders each action bean as one label styled by the bean's own selected flag: a selected bean
 * gets the highlighted background and blue text, any other bean gets the plain background and grey
 * text. To restyle a row, callers change the flag on the bean and refresh the list.
 */
package braneto.com.sighome.sigguanjia.appoint.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.appoint.bean.AppointProcessActionBean;

public class ActionAdapter extends BaseQuickAdapter<AppointProcessActionBean, BaseViewHolder> {


    /**
     * Kept only to resolve the drawables and colours used while binding rows.
     */
    private Context mContext;

    public ActionAdapter(Context context) {
        super(R.layout.item_appoint_action, null);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, AppointProcessActionBean item) {
        helper.setText(R.id.action, item.getName());
        // Both background and text colour are set in each branch, so a recycled row never keeps
        // the previous item's style.
        if (item.isSelect()){
            helper.getView(R.id.action).setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_appoint_follow_select));
            helper.setTextColor(R.id.action, ContextCompat.getColor(mContext,R.color.color_FF306DFE));
        }else{
            helper.getView(R.id.action).setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_appoint_follow_unselect));
            helper.setTextColor(R.id.action, ContextCompat.getColor(mContext,R.color.color_FF666666));
        }

    }
}
