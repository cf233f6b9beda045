/*
 * A plain holder for the staff profile: five strings and three int counters, each with a getter
 * and setter and no further logic. The class is Serializable, so the whole profile can be passed
 * or stored in one piece.
 */
package braneto.com.sighome.sigguanjia.user.bean;

import java.io.Serializable;

/**
 * Profile of the logged-in staff member (api/v4/user/info), kept as JSON by UserInfoManager.
 * lookNum, rentNum and months are the counters of the "mine" page (带看数, 出租数, 入职月数).
 */
public class UserInfoBean implements Serializable {

    private String name;
    private String phone;
    private String avatar;
    private String roleName;
    /**
     * createTime is stored as text and is not parsed here; months is a separate field and is not
     * computed from it.
     */
    private String createTime;
    /**
     * The three counters are ints, so any counter that nothing sets stays 0 and never reads as
     * null.
     */
    private int lookNum;
    private int rentNum;
    private int months;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getLookNum() {
        return lookNum;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
    }

    public int getRentNum() {
        return rentNum;
    }

    public void setRentNum(int rentNum) {
        this.rentNum = rentNum;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }
}
