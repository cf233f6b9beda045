/*
 * Request body for settling several bills in one call: the bill ids and the pay data for each
 * bill. The two lists are set separately, and nothing here keeps their lengths or order in step.
 */
package braneto.com.sighome.sigguanjia.bill.bean;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.sigguanjia.person_contract.bean.FeeBillPayDTO;

/**
 * Request body for settling several bills at once.
 */
public class MultiPayEntity implements Serializable {

    private List<Integer> billIds;   //账单id
    private List<FeeBillPayDTO> billList;   //每个账单的支付数据

    public List<Integer> getBillIds() {
        return billIds;
    }

    public void setBillIds(List<Integer> billIds) {
        this.billIds = billIds;
    }

    public List<FeeBillPayDTO> getBillList() {
        return billList;
    }

    public void setBillList(List<FeeBillPayDTO> billList) {
        this.billList = billList;
    }
}
