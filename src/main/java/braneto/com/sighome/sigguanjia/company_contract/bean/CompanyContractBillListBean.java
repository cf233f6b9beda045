/*
 * Carries the header of a company contract's bill screen (company, bailor, end time and unpaid
 * total) and one EpcFeeBillListsBean per room. Each room entry points to its room contract by
 * contractId and pairs counts of unpaid and completed bills with their amounts. Amounts are
 * Strings and counts are ints, so amounts are shown as received and a missing count reads as 0.
 */
package braneto.com.sighome.sigguanjia.company_contract.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Bills of a company contract grouped by room, with the contract's unpaid total.
 */
public class CompanyContractBillListBean implements Serializable {

    private String companyName;   //企业名称
    private String bailorName;   //委托人
    private String endTime;   //合同结束时间
    /**
     * Kept as text and shown as received, not summed from the rooms' noPayAmount values.
     */
    private String noPayAllAmount;   //待缴费总额
    /**
     * Null if the response has no rooms.
     */
    private List<EpcFeeBillListsBean> epcFeeBillLists;   //各房间账单汇总

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBailorName() {
        return bailorName;
    }

    public void setBailorName(String bailorName) {
        this.bailorName = bailorName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getNoPayAllAmount() {
        return noPayAllAmount;
    }

    public void setNoPayAllAmount(String noPayAllAmount) {
        this.noPayAllAmount = noPayAllAmount;
    }

    public List<EpcFeeBillListsBean> getEpcFeeBillLists() {
        return epcFeeBillLists;
    }

    public void setEpcFeeBillLists(List<EpcFeeBillListsBean> epcFeeBillLists) {
        this.epcFeeBillLists = epcFeeBillLists;
    }

    /**
     * Bill summary of one room of the company contract. Also built locally from a RoomDetailBean
     * and passed to the room bill list in an Intent.
     */
    public static class EpcFeeBillListsBean implements Serializable {

        /**
         * Identifies the room contract this summary belongs to; 0 when the field is absent, since
         * it is a primitive int.
         */
        private int contractId;   //房间合同id
        private String buildName;   //楼栋名称
        private String floorName;   //楼层名称
        private String apartName;   //房间名称
        private int status;   //合同状态 0预定 1签约 3在住 4逾期 5结租 6临时合同
        /**
         * noPayNum and noPayAmount describe the same unpaid bills, one as a count and one as a
         * text amount; completeNum and completeAmount pair up the same way.
         */
        private int noPayNum;   //待缴费笔数
        private String noPayAmount;   //待缴费金额
        private int completeNum;   //已完成笔数
        private String completeAmount;   //已完成金额

        public int getContractId() {
            return contractId;
        }

        public void setContractId(int contractId) {
            this.contractId = contractId;
        }

        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public String getFloorName() {
            return floorName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public String getApartName() {
            return apartName;
        }

        public void setApartName(String apartName) {
            this.apartName = apartName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getNoPayNum() {
            return noPayNum;
        }

        public void setNoPayNum(int noPayNum) {
            this.noPayNum = noPayNum;
        }

        public String getNoPayAmount() {
            return noPayAmount;
        }

        public void setNoPayAmount(String noPayAmount) {
            this.noPayAmount = noPayAmount;
        }

        public int getCompleteNum() {
            return completeNum;
        }

        public void setCompleteNum(int completeNum) {
            this.completeNum = completeNum;
        }

        public String getCompleteAmount() {
            return completeAmount;
        }

        public void setCompleteAmount(String completeAmount) {
            this.completeAmount = completeAmount;
        }
    }
}
