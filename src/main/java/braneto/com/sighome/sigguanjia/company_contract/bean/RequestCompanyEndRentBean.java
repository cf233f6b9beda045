/*
 * Collects a request to end the rent of a company contract. It holds the contract id, an end
 * operation code, an end type, the check-out time, reason, penalty, attachment files and the final
 * meter readings. The nested Meter keeps gas, cold-water, hot-water and electricity readings, each
 * as a string with its own time string. RequestCompanyCheckInBean and RequestCompanyrRenterOutBean
 * reuse this Meter type.
 */
package braneto.com.sighome.sigguanjia.company_contract.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;

public class RequestCompanyEndRentBean implements Serializable {
    /**
     * contractId, endOperate, checkOutTime and reason have no access modifier, so code in the same
     * package can write them directly without the setters.
     */
    int  contractId;
    /**
     * The explicit 0 matches the int default, so an unset endOperate reads as 0.
     */
    int endOperate = 0 ;
    String checkOutTime;
    String reason;
    private List<PersonContractDetialBean.FilesBean> files;
    /**
     * endType is read and written only through getFinishType and setFinishType. There is no
     * getEndType, so code must use the finish accessors.
     */
    private int endType ;
    private Meter meter;
    /**
     * penalty is a String, so the amount must be parsed before any arithmetic, and it is null
     * until setPenalty is called.
     */
    private String penalty ;

    /**
     * files starts as an empty ArrayList so attachments can be appended through getFiles() at
     * once. meter gets no default here, and getMeter() returns null until setMeter is called,
     * unlike the lazy getters in the check-in and renter-out beans.
     */
    public RequestCompanyEndRentBean(){
        files = new ArrayList<>();
    }

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public int getEndOperate() {
        return endOperate;
    }

    public void setEndOperate(int endOperate) {
        this.endOperate = endOperate;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<PersonContractDetialBean.FilesBean> getFiles() {
        return files;
    }

    public void setFiles(List<PersonContractDetialBean.FilesBean> files) {
        this.files = files;
    }

    public void setFinishType(int endType) {
        this.endType = endType;
    }

    public void setMeter(Meter meter) {
        this.meter = meter;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public int getFinishType() {
        return endType;
    }

    public Meter getMeter() {
        return meter;
    }

    public String getPenalty() {
        return penalty;
    }

    public static class Meter implements Serializable{
        /**
         * The gas fields are package-private while the other readings are private; all four
         * reading and time pairs can still be reached through their getters and setters. Readings
         * and times are plain strings, so no number or date format is checked here.
         */
        String gasMeter;
        String gasMeterTime;


        private String coldWaterMeter;
        private String coldWaterMeterTime;
        private String elecMeter;
        private String elecMeterTime;
        private String hotWaterMeter;
        private String hotWaterMeterTime;

        public String getGasMeter() {
            return gasMeter;
        }

        public void setGasMeter(String gasMeter) {
            this.gasMeter = gasMeter;
        }

        public String getGasMeterTime() {
            return gasMeterTime;
        }

        public void setGasMeterTime(String gasMeterTime) {
            this.gasMeterTime = gasMeterTime;
        }

        public String getColdWaterMeterTime() {
            return coldWaterMeterTime;
        }

        public void setColdWaterMeterTime(String coldWaterMeterTime) {
            this.coldWaterMeterTime = coldWaterMeterTime;
        }

        public String getElecMeterTime() {
            return elecMeterTime;
        }

        public void setElecMeterTime(String elecMeterTime) {
            this.elecMeterTime = elecMeterTime;
        }

        public String getHotWaterMeterTime() {
            return hotWaterMeterTime;
        }

        public void setHotWaterMeterTime(String hotWaterMeterTime) {
            this.hotWaterMeterTime = hotWaterMeterTime;
        }

        public String getHotWaterMeter() {
            return hotWaterMeter;
        }

        public void setHotWaterMeter(String hotWaterMeter) {
            this.hotWaterMeter = hotWaterMeter;
        }

        public String getColdWaterMeter() {
            return coldWaterMeter;
        }

        public String getElecMeter() {
            return elecMeter;
        }

        public void setColdWaterMeter(String coldWaterMeter) {
            this.coldWaterMeter = coldWaterMeter;
        }

        public void setElecMeter(String elecMeter) {
            this.elecMeter = elecMeter;
        }
    }
}
