package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * cancelType 0 means the optional parameter is unset. When it is 3, endBillItemsV4 must not be
 * empty.
 */
public class ContractCancelDTO {
    /**
     * cancelType : 1=提交撤押申请, 2=使用申请退租流程, 3=已声明退租信息, 非必传参数
     * endBillItemsV4 : 如果 cancelType =3这个不能为空 列表金额和 原定金的py-ry一致
     */
    int cancelType=0;
    private List<FinishPreviewBean.ItemsBean> endBillItemsV4 = new ArrayList<>(); //保存总账单传 String PY-AMOUNT  ,二次结算 无

    public int getCancelType() {
        return cancelType;
    }

    public void setCancelType(int cancelType) {
        this.cancelType = cancelType;
    }

    public List<FinishPreviewBean.ItemsBean> getEndBillItemsV4() {
        return endBillItemsV4;
    }

    public void setEndBillItemsV4(List<FinishPreviewBean.ItemsBean> endBillItemsV4) {
        this.endBillItemsV4 = endBillItemsV4;
    }
}
