/*
 * Shows contract search results as rows giving the renter, the term, the building and apartment,
 * and a status name. The status name is found by matching the contract's numeric status to the
 * type of an entry in a status dictionary that the host supplies.
 */
package braneto.com.sighome.sigguanjia.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.DataDicBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractListBean;

/**
 * 搜索结果适配器
 */
public class SearchResuAdapter extends BaseQuickAdapter<PersonContractListBean, BaseViewHolder> {

    /**
     * Starts empty, so status labels stay blank until setContractStatus is called.
     */
    List<DataDicBean> contractStatus = new ArrayList<>();

    public SearchResuAdapter() {
        // A null initial list starts the adapter with no rows.
        super(R.layout.item_search_resu, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonContractListBean bean) {
        helper.setText(R.id.tv_name, bean.getRenterName() + " | " + bean.getStartTime() + "至" + bean.getEndTime());
        helper.setText(R.id.tv_buildname, bean.getBuildName() + "." + bean.getApartName());
        helper.setText(R.id.tv_statusname, getStatusName(bean));
    }

    public void setContractStatus(List<DataDicBean> contractStatus) {
        // The list is replaced without a refresh, so rows already bound keep their old labels
        // until they are bound again.
        this.contractStatus = contractStatus;
    }

    String getStatusName(PersonContractListBean bean) {
        String name = "";
        // A linear scan keeps the first match, so duplicate types resolve to the earlier entry. If
        // nothing matches, an empty string is returned, and an entry whose type is null makes the
        // intValue call throw.
        for (DataDicBean dic : contractStatus) {
            if (bean.getStatus() == dic.getType().intValue()) {
                name = dic.getName();
                break;
            }
        }
        return name;
    }
}
