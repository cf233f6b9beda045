/*
 * Binds selectable time options laid out five to a screen width. Each item's root width is set on
 * every bind, and the background and text colour follow the item's isSelect flag. tv_time is added
 * to the adapter's child click ids, so taps on it reach BaseQuickAdapter's child-click listener.
 */
package braneto.com.sighome.sigguanjia.company_contract.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.company_contract.bean.ContractSignTimeSelectBean;
import braneto.com.sighome.sigguanjia.utils.Constants;

public class ContractSignTimeSelectAdapter extends BaseQuickAdapter<ContractSignTimeSelectBean, BaseViewHolder> {

    private Context mContext;

    public ContractSignTimeSelectAdapter(Context context) {
        super(R.layout.item_contract_sign_time_select, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractSignTimeSelectBean item) {
        ViewGroup.LayoutParams params = helper.getView(R.id.llRoot).getLayoutParams();
        // Width is (screen width minus 24dp in pixels) / 5 with integer division. For example, a
        // 1080 px screen where dp2px returns 72 gives (1080 - 72) / 5 = 201 px, and the remainder
        // is dropped.
        int itemWidth = (ScreenUtils.getScreenWidth() - Constants.dp2px(mContext, 24)) / 5;
        params.width = itemWidth;
        helper.getView(R.id.llRoot).setLayoutParams(params);
        // Both branches set the background and the text colour, so a recycled view does not keep
        // the previous item's selection style.
        if (item.isSelect()) {
            helper.getView(R.id.tv_time).setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_round_select_blue_3));
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.color_FF306DFE));
        } else {
            helper.getView(R.id.tv_time).setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_round_select_gray));
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.color_FF666666));
        }
        helper.setText(R.id.tv_time, item.getDateValue());
        // The same id is registered again on each bind.
        addChildClickViewIds(R.id.tv_time);
    }
}
