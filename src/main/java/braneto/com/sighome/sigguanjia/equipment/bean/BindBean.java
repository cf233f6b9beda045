package braneto.com.sighome.sigguanjia.equipment.bean;

import java.io.Serializable;

/**
 * Request body for binding a device (by its serial number) to a room.
 */
public class BindBean implements Serializable {

    /**
     * Primitive, so a bean sent without setApartId carries room id 0.
     */
    private int apartId;   //房间id
    private String deviceSn;   //设备编号

    public int getApartId() {
        return apartId;
    }

    public void setApartId(int apartId) {
        this.apartId = apartId;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }
}
