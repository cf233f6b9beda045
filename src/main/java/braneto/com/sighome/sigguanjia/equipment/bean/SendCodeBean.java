/*
 * Carries a lock password to send: the room id, the device code, the renter's phone number and the
 * password itself.
 */
package braneto.com.sighome.sigguanjia.equipment.bean;

public class SendCodeBean {
    private int apartId;//房间id
    private String deviceId;//设备编码
    private String renterPhone;//租客手机号码
    private String code;//密码

    /**
     * Argument order is apartId, code, deviceId, renterPhone, which differs from the field order.
     * Callers passing two strings in swapped positions get no compile error.
     */
    public SendCodeBean(int apartId, String code, String deviceId, String renterPhone) {
        this.apartId = apartId;
        this.code = code;
        this.deviceId = deviceId;
        this.renterPhone = renterPhone;
    }

    public int getApartId() {
        return apartId;
    }

    public void setApartId(int apartId) {
        this.apartId = apartId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getRenterPhone() {
        return renterPhone;
    }

    public void setRenterPhone(String renterPhone) {
        this.renterPhone = renterPhone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
