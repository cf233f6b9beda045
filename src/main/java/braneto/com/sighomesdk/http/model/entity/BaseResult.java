package braneto.com.sighomesdk.http.model.entity;

import java.io.Serializable;

/**
 * Base of the lock server replies: status is the server's result code as text
 * (SdkConfig.HTTP_RESPONSE_SUCCESS_CODE "0" for success, HTTP_RESPONSE_SESSION_OUTTIME "200" for
 * an expired session) and errmsg its message.
 */
public class BaseResult implements Serializable {

    private String status;
    private String errmsg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
