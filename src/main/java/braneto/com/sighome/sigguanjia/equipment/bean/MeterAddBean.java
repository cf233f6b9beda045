/*
 * Carries one meter reading for a room: the room id, the reading as a string, and a meter type
 * code.
 */
package braneto.com.sighome.sigguanjia.equipment.bean;

import java.io.Serializable;

/**
 * Implements Serializable, so instances can go through Java serialization, for example into a
 * Bundle extra.
 */
public class MeterAddBean implements Serializable {
    private int apartId;//房间id
    private String meterRead;//电表读数
    private int meterType;//表类型

    public int getApartId() {
        return apartId;
    }

    public void setApartId(int apartId) {
        this.apartId = apartId;
    }

    public String getMeterRead() {
        return meterRead;
    }

    public void setMeterRead(String meterRead) {
        this.meterRead = meterRead;
    }

    public int getMeterType() {
        return meterType;
    }

    public void setMeterType(int meterType) {
        this.meterType = meterType;
    }
}
