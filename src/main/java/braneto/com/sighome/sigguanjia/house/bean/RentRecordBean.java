/*
 * Holds one page of a room's rent records as parsed from a server reply. The outer bean carries
 * only the list, and each ListBean row holds one contract's ids, renter, term, station flag and
 * status. Values are filled through the setters or by the JSON parser and read back through plain
 * getters; nothing is validated or derived here.
 */
package braneto.com.sighome.sigguanjia.house.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a room's rent records (contracts).
 */
public class RentRecordBean implements Serializable {

    /**
     * Stays null when the reply has no list field, so callers must check it before iterating.
     */
    private List<ListBean> list;   //租约记录

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One contract of the room; epContractId is empty for a personal contract.
     */
    public static class ListBean implements Serializable {

        private int id;   //合同id
        private String epContractId;   //企业合同id
        private String renterName;   //租客姓名
        /**
         * Start and end are kept as the server's strings and are never parsed here, so any date
         * comparison is left to the caller.
         */
        private String startTime;   //合同开始时间
        private String endTime;   //合同结束时间
        private int ningQingStation;   //是否宁青驿站 1是
        /**
         * The raw int from the reply; this class defines no meaning for its values.
         */
        private int status;   //合同状态

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getEpContractId() {
            return epContractId;
        }

        public void setEpContractId(String epContractId) {
            this.epContractId = epContractId;
        }

        public String getRenterName() {
            return renterName;
        }

        public void setRenterName(String renterName) {
            this.renterName = renterName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getNingQingStation() {
            return ningQingStation;
        }

        public void setNingQingStation(int ningQingStation) {
            this.ningQingStation = ningQingStation;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
