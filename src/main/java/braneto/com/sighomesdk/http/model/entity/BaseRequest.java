package braneto.com.sighomesdk.http.model.entity;

import java.io.Serializable;

/**
 * Base of the lock server requests. Every request carries the server command code in cmdid
 * (SdkConfig.CMD_*, e.g. "5351" for the device list); each subclass sets its own in initCMDid(),
 * which runs when the request is created.
 */
public abstract class BaseRequest implements Serializable {

    private String cmdid;

    protected BaseRequest() {
        initCMDid();
    }

    /** Sets the command code of this request through {@link #setCmdid(String)}. */
    public abstract void initCMDid();

    public String getCmdid() {
        return cmdid;
    }

    public void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }
}
