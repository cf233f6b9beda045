/*
 * Holds one room's location names and three device slots, with no logic: each setter stores its
 * argument and each getter returns it unchanged. Because the class and RoomDeviceBean both
 * implement Serializable, the whole object can be passed or stored with Java serialization.
 */
package braneto.com.sighome.sigguanjia.equipment.bean;

import java.io.Serializable;

/**
 * The devices of one room (equipment detail): lock, water meter and electricity meter, each null when
 * none is bound.
 */
public class DetailBean implements Serializable {

    private String villageName;   //小区名称
    private String buildName;   //楼栋名称
    private String apartName;   //房间名称
    /**
     * Each of these three device fields stays null until it is set, so readers must check for null
     * before using any of them.
     */
    private RoomDeviceBean lock;   //门锁
    private RoomDeviceBean waterDevice;   //水表
    private RoomDeviceBean electricityDevice;   //电表

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getApartName() {
        return apartName;
    }

    public void setApartName(String apartName) {
        this.apartName = apartName;
    }

    public RoomDeviceBean getLock() {
        return lock;
    }

    public void setLock(RoomDeviceBean lock) {
        this.lock = lock;
    }

    public RoomDeviceBean getWaterDevice() {
        return waterDevice;
    }

    public void setWaterDevice(RoomDeviceBean waterDevice) {
        this.waterDevice = waterDevice;
    }

    public RoomDeviceBean getElectricityDevice() {
        return electricityDevice;
    }

    public void setElectricityDevice(RoomDeviceBean electricityDevice) {
        this.electricityDevice = electricityDevice;
    }
}
