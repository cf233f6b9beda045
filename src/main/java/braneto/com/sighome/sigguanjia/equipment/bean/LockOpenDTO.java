/*
 * Holds the data sent to open a lock: the device serial number, a phone, the renter's phone and
 * name, the room code and whether the room is occupied. It has plain getters and setters only.
 */
package braneto.com.sighome.sigguanjia.equipment.bean;

/**
 * @ClassName:LockOpenDTO
 */
public class LockOpenDTO {

    String deviceSn;
    String phone;//设计师手机号
    String userName;

    String renterPhone;//租客联系电话
    String code;//房间号
    int isLiving;//是否住 1:在住  0:空置

    /**
     * Arguments come in the order deviceSn, renterPhone, isLiving, code, userName, which differs
     * from the field order. phone is not set here and stays null until setPhone is called.
     */
    public LockOpenDTO(String deviceSn, String renterPhone, int isLiving, String code, String userName) {
        this.deviceSn = deviceSn;
        this.renterPhone = renterPhone;
        this.userName = userName;
        this.code = code;
        this.isLiving = isLiving;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getIsLiving() {
        return isLiving;
    }

    public void setIsLiving(int isLiving) {
        this.isLiving = isLiving;
    }

    public String getRenterPhone() {
        return renterPhone;
    }

    public void setRenterPhone(String renterPhone) {
        this.renterPhone = renterPhone;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
