/*
 * Carries one lock's status as five String fields: online flag, version, door state, lock state
 * and battery. It has a no-argument constructor, plain setters and getters, and is Serializable.
 * The constants give the "1" and "0" strings held by door_opening and back_locking, so callers
 * compare strings rather than booleans.
 */
package braneto.com.sighomesdk.entity;

import java.io.Serializable;

public class LockStatusBean implements Serializable {

    //门的关闭与开启 门的开关 注意这里的False True
    public static final String DOOR_OPENING_TRUE = "1";
    public static final String DOOR_OPENING_FALSE = "0";
    //门的锁的状态
    public static final String BACK_LOCKING_TRUE = "1";
    public static final String BACK_LOCKING_FALSE = "0";

    /**
     * online
     * version
     * door_opening
     * back_locking
     * battery
     */
    public String online; //是否在线 1 、0
    public String version; //版本号 20800 2.8.0
    public String door_opening; // 门的状态 0 关闭 1 打开
    public String back_locking; // 锁的状态 0 没锁 1 锁着的
    public String battery; // 电池电量 100 %


    /**
     * All five fields start null and stay so until set. Because they are public, code can also
     * change them directly without going through the setters.
     */
    public LockStatusBean() {
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDoor_opening(String door_opening) {
        this.door_opening = door_opening;
    }

    public void setBack_locking(String back_locking) {
        this.back_locking = back_locking;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getOnline() {
        return online;
    }

    public String getVersion() {
        return version;
    }

    public String getDoor_opening() {
        return door_opening;
    }

    public String getBack_locking() {
        return back_locking;
    }

    public String getBattery() {
        return battery;
    }
}
