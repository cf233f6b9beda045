/*
 * Holds apartId, an actual and a system rent, an order fee, a charge period code, start and end
 * times and a reason, with plain accessors only. It has no Gson annotations and does not implement
 * Serializable, so any JSON mapping uses the field names as keys.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

public class ReserveChangeRoomDTO
{
    int apartId;
    /**
     * actualRental, systemRental and orderFee are doubles defaulting to 0.0, so an unset amount
     * looks the same as a real zero.
     */
    double actualRental;
    String reason;
    int chargePeriodType;
    String startTime;
    String endTime;
    double orderFee;
    double systemRental;

    public double getActualRental()
    {
        return actualRental;
    }

    public void setActualRental(double actualRental)
    {
        this.actualRental = actualRental;
    }

    public int getApartId()
    {
        return apartId;
    }

    public void setApartId(int apartId)
    {
        this.apartId = apartId;
    }

    public String getReason()
    {
        return reason;
    }

    public void setReason(String reason)
    {
        this.reason = reason;
    }

    public int getChargePeriodType()
    {
        return chargePeriodType;
    }

    public void setChargePeriodType(int chargePeriodType)
    {
        this.chargePeriodType = chargePeriodType;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public double getOrderFee()
    {
        return orderFee;
    }

    public void setOrderFee(double orderFee)
    {
        this.orderFee = orderFee;
    }

    public double getSystemRental()
    {
        return systemRental;
    }

    public void setSystemRental(double systemRental)
    {
        this.systemRental = systemRental;
    }
}
