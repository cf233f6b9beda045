package braneto.com.sighome.sigguanjia.equipment.bean;

import java.io.Serializable;

/**
 * What the Yunding (Dding) BLE lock SDK needs to open a lock over bluetooth: the access token and
 * the lock's identity, passed to YDBleManager.setAccessToken/initialize/matchLock/openLock.
 */
public class YDBlueBean implements Serializable {

    /**
     * Per the field comments, sn is only for display and deviceSn is the device number; the SDK
     * calls listed in the class doc take the lock's identity from the other fields.
     */
    private String sn;   //设备编号(显示用)
    /**
     * setAccessToken comes first in the listed call order, so the token must be filled before the
     * bean is used to open a lock.
     */
    private String token;   //云丁 access token
    private String deviceSn;   //设备编号
    private String mac;   //蓝牙mac地址
    /**
     * Primitive, so an unset index reads as 0.
     */
    private int deviceIndex;   //设备索引
    private String productId;   //产品型号
    private String appVersion;   //固件/应用版本

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public int getDeviceIndex() {
        return deviceIndex;
    }

    public void setDeviceIndex(int deviceIndex) {
        this.deviceIndex = deviceIndex;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
