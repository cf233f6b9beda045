/*
 * Holds the content of a reservation audit: the contract under reservation and, in a nested
 * holder, the person who reserves. Both classes have only getters and setters. Either reference is
 * null when its key is absent, so check it before reading nested fields.
 */
package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;

/**
 * Content of a reservation audit.
 */
public class ReserveContentBean implements Serializable {

    private ContentBean.ContractBean contract;
    private ReserveRenter reserveRenter;

    public ContentBean.ContractBean getContract() {
        return contract;
    }

    public void setContract(ContentBean.ContractBean contract) {
        this.contract = contract;
    }

    public ReserveRenter getReserveRenter() {
        return reserveRenter;
    }

    public void setReserveRenter(ReserveRenter reserveRenter) {
        this.reserveRenter = reserveRenter;
    }

    /**
     * The person who reserves.
     */
    public static class ReserveRenter implements Serializable {

        private String renterName;
        private String renterPhone;
        /**
         * Kept as text, so any leading zeros or non-digit characters stay intact.
         */
        private String certNum;

        public String getRenterName() {
            return renterName;
        }

        public void setRenterName(String renterName) {
            this.renterName = renterName;
        }

        public String getRenterPhone() {
            return renterPhone;
        }

        public void setRenterPhone(String renterPhone) {
            this.renterPhone = renterPhone;
        }

        public String getCertNum() {
            return certNum;
        }

        public void setCertNum(String certNum) {
            this.certNum = certNum;
        }
    }
}
