/*
 * Renders each company contract row: company name, bailor name, contract dates, rented count over
 * apartment count, and the bill amount. Taps on four child views are forwarded to the adapter's
 * item-child-click handling with the row's current layout position. One listener set on the
 * adapter therefore handles all of them, telling them apart by the view passed.
 */
package braneto.com.sighome.sigguanjia.company_contract.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractListBean;
import braneto.com.sighome.sigguanjia.utils.Constants;

public class CompanyContractAdapter extends BaseQuickAdapter<CompanyContractListBean.ListBean, BaseViewHolder> {

    public CompanyContractAdapter() {
        super(R.layout.item_company_contract, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyContractListBean.ListBean item) {

        helper.setText(R.id.item_contract_companyName, item.getCompanyName());
        helper.setText(R.id.tv_phone, "委托人:" + item.getBailorName());
        helper.setText(R.id.item_contractTime, "合同日期：" + item.getStartTime() + " 至 " + item.getEndTime());
        // Rented and total counts sit in two views; for 3 rented of 10 they show "3" and "/10".
        helper.setText(R.id.tv_on, item.getRentingCount() + "");
        helper.setText(R.id.tv_all, "/" + item.getApartmentCount());
        helper.setText(R.id.tv_bill_amount, "¥ " + Constants.priceFormat(item.getBillAmount()));

        helper.getView(R.id.lin_bill).setOnClickListener(view -> {
            // Reads getLayoutPosition at tap time, not a position captured at bind, so the index
            // matches the row as it is laid out now.
            setOnItemChildClick(helper.getView(R.id.lin_bill), helper.getLayoutPosition());
        });
        helper.getView(R.id.lin_room).setOnClickListener(view -> {
            setOnItemChildClick(helper.getView(R.id.lin_room), helper.getLayoutPosition());
        });
        helper.getView(R.id.lin_company).setOnClickListener(view -> {
            setOnItemChildClick(helper.getView(R.id.lin_company), helper.getLayoutPosition());
        });
        helper.getView(R.id.tv_phone).setOnClickListener(view -> {
            setOnItemChildClick(helper.getView(R.id.tv_phone), helper.getLayoutPosition());
        });

        // The hint gets the same fixed text on every row, whatever the contract's data.
        helper.setText(R.id.tv_hint, "待入住");

    }
}
