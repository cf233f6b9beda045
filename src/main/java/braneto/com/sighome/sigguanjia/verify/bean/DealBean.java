package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;

/**
 * Body of api/v4/contract/apply/relet/deal: marks a renewal application as dealt with.
 */
public class DealBean implements Serializable {

    /** Id of the renewal application. */
    private int applyId;
    /** 0 = renewal (续租). */
    private int applyType;
    private int contractId;
    /** Contract status the application ends in, e.g. 4. */
    private int status;

    /**
     * Every field is a primitive int, so an unset one is sent as 0 rather than left out. An unset
     * applyType still reads as a renewal.
     */
    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
