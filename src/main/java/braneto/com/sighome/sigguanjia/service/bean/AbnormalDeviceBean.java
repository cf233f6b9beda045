package braneto.com.sighome.sigguanjia.service.bean;

import java.io.Serializable;

/**
 * One row of the abnormal-device overview (api/v4/overview/device): per device type, how many
 * devices are offline and how many report a low battery. The type codes are the ones the
 * equipment list filters by: 7 smart lock, 10 electricity meter, 12 water meter.
 */
public class AbnormalDeviceBean implements Serializable {

    /**
     * These codes must match the ones the equipment list filters by. A row of any other type has
     * all three is* checks false.
     */
    public static final int TYPE_LOCK = 7;
    public static final int TYPE_ELE_METER = 10;
    public static final int TYPE_WATER_METER = 12;

    private int deviceType;
    private int offlineCount;
    private int lowBatteryCount;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getOfflineCount() {
        return offlineCount;
    }

    public void setOfflineCount(int offlineCount) {
        this.offlineCount = offlineCount;
    }

    public int getLowBatteryCount() {
        return lowBatteryCount;
    }

    public void setLowBatteryCount(int lowBatteryCount) {
        this.lowBatteryCount = lowBatteryCount;
    }

    /**
     * Compares deviceType only; the counts do not affect it.
     */
    public boolean isLock() {
        return deviceType == TYPE_LOCK;
    }

    public boolean isEleMeter() {
        return deviceType == TYPE_ELE_METER;
    }

    public boolean isWaterMeter() {
        return deviceType == TYPE_WATER_METER;
    }
}
