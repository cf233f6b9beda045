/*
 * Response model that extends BaseResult with the fields returned by a user-id lookup: adminCode,
 * authCode, authKey, keyId, authIndex and userid. It holds only plain getters and setters with no
 * checks or conversion, so each value is exactly what was stored by deserialization or a setter
 * call.
 */
package braneto.com.sighome.sigguanjia.utils.lockmanager;

import braneto.com.sighomesdk.http.model.entity.BaseResult;

public class GetUseridResult extends BaseResult {
    private String adminCode;
    private String authCode;
    private String authKey;
    private String keyId;
    /**
     * A primitive int, so it reads 0 when the field was never set.
     */
    private int authIndex;
    private String userid;

    public String getAdminCode() {
        return adminCode;
    }

    public void setAdminCode(String adminCode) {
        this.adminCode = adminCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public int getAuthIndex() {
        return authIndex;
    }

    public void setAuthIndex(int authIndex) {
        this.authIndex = authIndex;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
