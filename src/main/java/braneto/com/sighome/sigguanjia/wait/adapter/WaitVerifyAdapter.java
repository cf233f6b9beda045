/*
 * Binds each VerifyBean in a pending-audit list to one row of item_wait_verify. Every row gets its
 * name and application time, and the row's content, type label and amount are then chosen by the
 * item's module type. Each branch reads the content through a different sub-object (contract,
 * fee-bill detail, coupon definition, promotion detail or its own fields), so those must be
 * present for that type. Row taps go to the OnItemClickListener given at construction, which
 * receives the row position and module type.
 */
package braneto.com.sighome.sigguanjia.wait.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.MathUtil;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyBean;

public class WaitVerifyAdapter extends BaseQuickAdapter<VerifyBean, BaseViewHolder> {

    /**
     * Used only to look up the apart_address format string, which is filled with building name
     * first and apartment name second.
     */
    private Context context;
    /**
     * May be null, in which case taps are ignored.
     */
    private OnItemClickListener listener;

    public WaitVerifyAdapter(Context context,OnItemClickListener listener) {
        // No initial list is passed, so rows appear only after data is supplied through the base
        // adapter.
        super(R.layout.item_wait_verify, null);

        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, VerifyBean item) {

        helper.setText(R.id.tv_name, item.getModuleName());
        // Only the text before the first space of createTime is shown, so a date and a clock time
        // separated by a space keep just the date part. A value without a space is shown whole,
        // and createTime must not be null.
        helper.setText(R.id.tv_time, String.format("申请时间 %s", item.getCreateTime().split(" ")[0]));
        // Each listed module type sets the visibility of tv_type, tv_hint and tv_number itself.
        // Module types not listed here set only the name and time.
        switch (item.getModuleType()) {
            case 9:
                helper.setVisible(R.id.tv_type, true);
                helper.setVisible(R.id.tv_hint, true);
                helper.setVisible(R.id.tv_number, true);
                helper.setText(R.id.tv_content, String.format(context.getString(R.string.apart_address), item.getContent().getBuildName(), item.getContent().getApartName()));
                // Type 0 picks the ordinary-invoice label and any other value picks the
                // VAT-invoice label.
                if (item.getContent().getType() == 0) {
                    helper.setText(R.id.tv_type, "普通发票");
                } else {
                    helper.setText(R.id.tv_type, "增值发票");
                }
                // The amount is converted to a double before Constants.priceFormat turns it into
                // the tv_number text.
                helper.setText(R.id.tv_number, Constants.priceFormat(Double.valueOf(item.getContent().getAmount().doubleValue())));
                break;
            case 8:
                helper.setVisible(R.id.tv_type, true);
                helper.setVisible(R.id.tv_hint, false);
                helper.setVisible(R.id.tv_number, false);
                helper.setText(R.id.tv_content, item.getContent().getCouponDefinitionDTO().getCouponName());
                helper.setText(R.id.tv_type, "满减活动");
                break;
            case 4:
                helper.setVisible(R.id.tv_type, true);
                helper.setVisible(R.id.tv_hint, false);
                helper.setVisible(R.id.tv_number, false);
                // valueType 0 is a fixed reduction, so minCost and value are printed as they are:
                // 100 and 20 give 满100减20.
                if (item.getContent().getPromotionDetail().getValueType() == 0) {
                    helper.setText(R.id.tv_type, "满减活动");
                    helper.setText(R.id.tv_content, String.format("满%s减%s", item.getContent().getPromotionDetail().getMinCost(), item.getContent().getPromotionDetail().getValue()));
                } else {
                    // Any other valueType is a discount: value is multiplied by 10 before
                    // MathUtil.numberPointOfOne formats it, so a stored 0.85 is passed on as 8.5.
                    helper.setText(R.id.tv_type, "满折活动");
                    helper.setText(R.id.tv_content, String.format("满%s元%s折", item.getContent().getPromotionDetail().getMinCost(), MathUtil.numberPointOfOne(item.getContent().getPromotionDetail().getValue().doubleValue() * 10.0)));
                }
                break;
            case 10:
                helper.setVisible(R.id.tv_type, true);
                helper.setVisible(R.id.tv_hint, false);
                helper.setVisible(R.id.tv_number, false);
                helper.setText(R.id.tv_content, String.format(context.getString(R.string.apart_address), item.getContent().getContract().getBuildName(), item.getContent().getContract().getApartName()));
                // auditType 0 shows the contract-change label and any other value shows the
                // contract-void label.
                if (item.getContent().getAuditType() == 0) {
                    helper.setText(R.id.tv_type, "合同变更");
                } else {
                    helper.setText(R.id.tv_type, "合同作废");
                }
                break;
            case 5:
                // Only the address is shown, and all three optional views are hidden.
                helper.setVisible(R.id.tv_type, false);
                helper.setVisible(R.id.tv_hint, false);
                helper.setVisible(R.id.tv_number, false);
                helper.setText(R.id.tv_content, String.format(context.getString(R.string.apart_address), item.getContent().getBuildName(), item.getContent().getApartName()));
                break;
            case 6:
                helper.setVisible(R.id.tv_type, true);
                helper.setVisible(R.id.tv_hint, true);
                helper.setVisible(R.id.tv_number, true);
                helper.setText(R.id.tv_content, String.format(context.getString(R.string.apart_address), item.getContent().getContract().getBuildName(), item.getContent().getContract().getApartName()));
                // Each billType from 0 to 8 maps to its own label. A value outside that range sets
                // no tv_type text in this bind.
                switch (item.getContent().getBillType()) {
                    case 8:
                        helper.setText(R.id.tv_type, "暖气账单");
                        break;
                    case 7:
                        helper.setText(R.id.tv_type, "记账");
                        break;
                    case 6:
                        helper.setText(R.id.tv_type, "充值账单");
                        break;
                    case 5:
                        helper.setText(R.id.tv_type, "退房账单");
                        break;
                    case 4:
                        helper.setText(R.id.tv_type, "结租账单");
                        break;
                    case 3:
                        helper.setText(R.id.tv_type, "自定义账单");
                        break;
                    case 2:
                        helper.setText(R.id.tv_type, "水电账单");
                        break;
                    case 1:
                        helper.setText(R.id.tv_type, "系统账单");
                        break;
                    case 0:
                        helper.setText(R.id.tv_type, "预定账单");
                        break;
                }
                helper.setText(R.id.tv_number, Constants.priceFormat(Double.valueOf(item.getContent().getBillAmount().doubleValue())));
                break;
            case 7:
                helper.setVisible(R.id.tv_type, false);
                helper.setVisible(R.id.tv_hint, true);
                helper.setVisible(R.id.tv_number, true);
                helper.setText(R.id.tv_content, String.format(context.getString(R.string.apart_address), item.getContent().getFeeBillDetailDTO().getBuildName(), item.getContent().getFeeBillDetailDTO().getApartName()));
                // abs() drops the sign, so a refund of -50 and one of 50 are both formatted from
                // 50.
                helper.setText(R.id.tv_number, Constants.priceFormat(Double.valueOf(item.getContent().getRefundAmount().abs().doubleValue())));
                break;
            case 11:
                helper.setVisible(R.id.tv_type, true);
                helper.setVisible(R.id.tv_hint, false);
                helper.setVisible(R.id.tv_number, false);
                // For this type, tv_type holds the village name instead of a category label.
                helper.setText(R.id.tv_content, item.getContent().getTitle());
                helper.setText(R.id.tv_type, item.getContent().getVillageName());
                break;
        }
        // The click listener is reattached on every bind. getLayoutPosition is read when the tap
        // happens, so the reported index reflects later inserts or removals.
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(helper.getLayoutPosition(), item.getModuleType());
            }
        });

    }

    /**
     * index is the row's layout position and type is the item's moduleType, the same value the
     * switch above branches on.
     */
    public interface OnItemClickListener {
        void onItemClick(int index, int type);
    }
}
