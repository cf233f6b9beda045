/*
 * Holds the fields of a room reservation as plain getters and setters, with a nested renter object
 * for the person reserving; nothing here validates or derives values.
 */
package braneto.com.sighome.sigguanjia.house.bean;

import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;

public class RoomReserveDTO {
    int apartId;
    /**
     * Defaults to 0 unless a caller sets another charge period type.
     */
    int chargePeriodType = 0;
    double orderFee;
    int rentDuration;
    /**
     * Read and written through getRental and setRental, not through accessors named after this
     * field.
     */
    double actualRental;
    String startTime;
    double systemRental;
    String subId;
    String endTime;
    /**
     * Starts as an empty renter object, so getReserveRenter returns non-null unless
     * setReserveRenter is given null.
     */
    RenterAddDTO reserveRenter = new RenterAddDTO();


    public int getApartId() {
        return apartId;
    }

    public void setApartId(int apartId) {
        this.apartId = apartId;
    }

    public int getChargePeriodType() {
        return chargePeriodType;
    }

    public void setChargePeriodType(int chargePeriodType) {
        this.chargePeriodType = chargePeriodType;
    }

    public double getOrderFee() {
        return orderFee;
    }

    public void setOrderFee(double orderFee) {
        this.orderFee = orderFee;
    }

    public int getRentDuration() {
        return rentDuration;
    }

    public void setRentDuration(int rentDuration) {
        this.rentDuration = rentDuration;
    }

    /**
     * Returns actualRental; systemRental is a separate value with its own accessors.
     */
    public double getRental() {
        return actualRental;
    }

    public void setRental(double actualRental) {
        this.actualRental = actualRental;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public double getSystemRental() {
        return systemRental;
    }

    public void setSystemRental(double systemRental) {
        this.systemRental = systemRental;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public RenterAddDTO getReserveRenter() {
        return reserveRenter;
    }

    public void setReserveRenter(RenterAddDTO reserveRenter) {
        this.reserveRenter = reserveRenter;
    }
}
