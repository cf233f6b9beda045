package braneto.com.sighome.sigguanjia.equipment.bean;

import java.io.Serializable;

/**
 * Request body of a lock authorisation (grant). authType as the grant screens send it: 4 user
 * (bluetooth) grant, 2 fingerprint, 3 time-limited password, 7 one-time password. Passed between
 * the grant screens in an Intent.
 */
public class AuthDTO implements Serializable {

    /**
     * Primitive, so an unset type reads as 0, which is none of the grant types 2, 3, 4 or 7.
     */
    private int authType;   //授权类型
    private String deviceSn;   //设备编号
    /**
     * Start and end are kept as strings and sent as given; nothing here checks that end comes
     * after start.
     */
    private String startTime;   //生效时间
    private String endTime;   //失效时间
    /**
     * Person and its FingerInfo also implement Serializable. Putting this object in an Intent
     * serializes every object it reaches, and that fails on any one that is not Serializable.
     */
    private Person person;   //被授权人

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    /**
     * The person the lock is granted to.
     */
    public static class Person implements Serializable {

        private String name;   //姓名
        private String phone;   //手机号
        private String password;   //密码
        /**
         * Primitive, so a person built without setShare is not shareable (0).
         */
        private int share;   //是否可分享 0否
        private FingerInfo fingerInfo;   //指纹信息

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

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getShare() {
            return share;
        }

        public void setShare(int share) {
            this.share = share;
        }

        public FingerInfo getFingerInfo() {
            return fingerInfo;
        }

        public void setFingerInfo(FingerInfo fingerInfo) {
            this.fingerInfo = fingerInfo;
        }

        /**
         * Fingerprint data of the person.
         */
        public static class FingerInfo implements Serializable {

            private String fingerName;   //指纹名称

            public String getFingerName() {
                return fingerName;
            }

            public void setFingerName(String fingerName) {
                this.fingerName = fingerName;
            }
        }
    }
}
