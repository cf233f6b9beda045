/*
 * Holds one meter reading for an apartment: the meter type, the recorded reading and time, and a
 * device reading and time. apartId, meterCur and meterType have getters only.
 */
package braneto.com.sighome.sigguanjia.company_contract.bean;

public class CompanyEleWaterBean {
    private int apartId;
    /**
     * deviceMeterCur is a boxed Double and can be null, unlike the primitive meterCur, so unboxing
     * it without a check throws NullPointerException.
     */
    private Double deviceMeterCur;
    private String deviceMeterTime;
    private double meterCur;
    private String meterTime;
    private int meterType;

    public Double getDeviceMeterCur() {
        return deviceMeterCur;
    }

    public void setDeviceMeterCur(Double deviceMeterCur) {
        this.deviceMeterCur = deviceMeterCur;
    }

    public String getDeviceMeterTime() {
        return deviceMeterTime;
    }

    public void setDeviceMeterTime(String deviceMeterTime) {
        this.deviceMeterTime = deviceMeterTime;
    }

    public String getMeterTime() {
        return meterTime;
    }

    public void setMeterTime(String meterTime) {
        this.meterTime = meterTime;
    }

    public int getApartId() {
        return apartId;
    }


    public double getMeterCur() {
        return meterCur;
    }

    public int getMeterType() {
        return meterType;
    }
}
