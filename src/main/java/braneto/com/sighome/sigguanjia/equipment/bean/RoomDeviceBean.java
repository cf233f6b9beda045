package braneto.com.sighome.sigguanjia.equipment.bean;

import java.io.Serializable;

/**
 * A device (lock or meter) bound to a room. online: 0 offline, 1 online; the list shows any other
 * value as unbound.
 */
public class RoomDeviceBean implements Serializable {

    private int id;   //设备id
    private String deviceSn;   //设备编号
    private String mac;   //蓝牙mac地址
    private String productId;   //产品型号
    /**
     * Integer, so an unknown level stays null instead of reading as 0 percent. Unboxing it without
     * a null check throws NullPointerException.
     */
    private Integer battery;   //电量(百分比)
    /**
     * Primitive, so a device sent without this field reads as 0, offline.
     */
    private int online;   //在线状态

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Integer getBattery() {
        return battery;
    }

    public void setBattery(Integer battery) {
        this.battery = battery;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }
}
