/*
 * Holds one rental entry for a contract and a room, with its amount and period, as a mutable
 * Serializable bean. Other code fills it through setters and reads it through getters; nothing
 * here checks or converts a value.
 */
package braneto.com.sighome.sigguanjia.company_contract.bean;

import java.io.Serializable;

public class StairRentalBean implements Serializable {

    private int contractId;
    /**
     * Start and end times stay raw strings. Nothing parses them or checks that the start comes
     * before the end.
     */
    private String endTime;
    /**
     * Kept as a String beside the int contractId, and the two are never compared.
     */
    private String epContractId;
    /**
     * A double, so amounts carry binary floating-point rounding.
     */
    private double rental;
    private int roomId;
    private String startTime;

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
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

    public String getEpContractId() {
        return epContractId;
    }

    public void setEpContractId(String epContractId) {
        this.epContractId = epContractId;
    }

    public double getRental() {
        return rental;
    }

    public void setRental(double rental) {
        this.rental = rental;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
