/*
 * Plain serializable request holder that pairs the contract to revoke with the reason text; its
 * accessors only copy values in and out.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.io.Serializable;

/**
 * Request body to revoke (terminate) a personal contract.
 */
public class ContractTerminateDTO implements Serializable {

    /**
     * Reads 0 when never set.
     */
    private int contractId; // 合同id
    private String reason; // 撤销原因

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
