/*
 * Carries the room id and device serial number for a request to unbind that device.
 */
package braneto.com.sighome.sigguanjia.equipment.bean;

/**
 * @ClassName:UnbindBean
 * @Description: 请求数据解绑
 */

public class UnbindBean {

    private int apartId;//房间id
    private String deviceSn;//设备编号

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
