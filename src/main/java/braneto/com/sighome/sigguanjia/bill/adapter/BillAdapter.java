/*
 * Renders each FlowItemBean of a payment-flow list into an item_bill row. Each row shows building
 * and apartment names, a signed amount colored by its sign, a bill-type label, the pay time, the
 * renter name and a combined pay-way and pay-type label. Numeric codes become fixed labels through
 * two switches in convert and through getPayWay.
 */
package braneto.com.sighome.sigguanjia.bill.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.DecimalFormat;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bill.bean.FlowItemBean;
import braneto.com.sighome.sigguanjia.utils.Constants;

public class BillAdapter extends BaseQuickAdapter<FlowItemBean, BaseViewHolder> {
    /**
     * Always prints two decimals and at least one integer digit: 5 gives "5.00", 0.5 gives "0.50"
     * and -12.3 gives "-12.30".
     */
    private DecimalFormat df = new DecimalFormat("#####0.00");

    public BillAdapter() {
        super(R.layout.item_bill);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FlowItemBean item) {
        helper.setText(R.id.tv_bill_build, String.format("%s·%s", item.getBuildName(), item.getApartName()));
        // Only a positive amount gets a leading plus, so 8 shows as "+8.00" while 0 shows as
        // "0.00".
        helper.setText(R.id.tv_bill_number, String.format("%s", item.getFlowAmount()> 0 ? "+"+df.format(item.getFlowAmount()) : df.format(item.getFlowAmount())));
        // Zero falls into the else branch and gets the same color as a negative amount.
        if(item.getFlowAmount()>0){
            helper.setTextColor(R.id.tv_bill_number,getContext().getColor(R.color.black));
        }else {
            helper.setTextColor(R.id.tv_bill_number,getContext().getColor(R.color.color_FF3000));
        }
        // The tag image shows only when the operate type equals 3. It is set on every bind, so a
        // recycled row does not keep the old visibility.
        helper.setVisible(R.id.iv_bill_zhuanjietag,item.getOperateType()==3);
        String billType = "";
        // Codes 1 to 8 have their own labels; every other value, 0 included, falls to the default
        // label.
        switch (item.getBillType()) {
            case 1:
                billType = "系统账单";
                break;
            case 2:
                billType = "水电费账单";
                break;
            case 3:
                billType = "自定义账单";
                break;
            case 4:
                billType = "结租账单";
                break;
            case 5:
                billType = "退房账单";
                break;
            case 6:
                billType = "充值账单";
                break;
            case 7:
                billType = "记账";
                break;
            case 8:
                billType = "暖气账单";
                break;
            default:
                billType = "预定账单";
        }
        helper.setText(R.id.tv_bill_type, billType);
        helper.setText(R.id.tv_bill_time, item.getPayTime());
        helper.setText(R.id.tv_bill_person, item.getRenterName());
        String payType = "";
        // Codes 1 to 6 have their own labels; any other code gets the fallback label.
        switch (item.getPayType()) {
            case 1:
                payType = "转账";
                break;
            case 2:
                payType = "刷卡";
                break;
            case 3:
                payType = "支付宝";
                break;
            case 4:
                payType = "微信";
                break;
            case 5:
                payType = "龙支付";
                break;
            case 6:
                payType = "公对公转账";
                break;
            default:
                payType = "其他";
        }

        // Produces "<pay way>-<pay type>"; for example, pay way POS with pay type 2 shows
        // "POS-刷卡".
        helper.setText(R.id.tv_pay_way, String.format("%s-%s", getPayWay(item.getPayWay()), payType));
    }

    /**
     * Compares payWay with the Constants.PayWay codes in a fixed order and returns the first
     * match's label, or the fallback label when none matches. BillDetailFlowAdapter holds the same
     * mapping.
     */
    public String getPayWay(int payWay) {
        if (payWay == Constants.PayWay.POS.getCode()) {
            return "POS";
        } else if (payWay == Constants.PayWay.BARCODE.getCode()) {
            return "条码";
        } else if (payWay == Constants.PayWay.QRCODE.getCode()) {
            return "二维码";
        } else if (payWay == Constants.PayWay.APP.getCode()) {
            return "APP";
        } else if (payWay == Constants.PayWay.PUBLIC.getCode()) {
            return "公众号";
        } else if (payWay == Constants.PayWay.SMALLPRPGRAM.getCode()) {
            return "小程序";
        }else if (payWay == Constants.PayWay.PARAMETER.getCode()) {
            return "台账";
        } else {
            return "其他";
        }
    }
}
