package braneto.com.sighome.sigguanjia.utils.lockmanager;

import java.io.Serializable;

/**
 * Answer of addAuth (api/v4/device/auth): the record created for a lock grant. id identifies the
 * record (deleteAuth takes it), authId is the slot index on the lock and userId the lock user;
 * startTime and endTime ("yyyy-MM-dd HH:mm:ss") bound its validity.
 */
public class AddAuthResult implements Serializable {

    private String id;
    private String authId;
    private String userId;
    private String startTime;
    private String endTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    /**
     * userId, startTime and endTime have no setters; nothing in this class writes them.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Fixed-width "yyyy-MM-dd HH:mm:ss" text sorts in time order, so two times compare as plain
     * strings.
     */
    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
