/*
 * Result holder for a single lock status object, which the setter stores by reference and which
 * stays null until set.
 */
package braneto.com.sighomesdk.http.model.entity.result;

import braneto.com.sighomesdk.entity.LockStatusBean;
import braneto.com.sighomesdk.http.model.entity.BaseResult;

public class GateLockStatusResult extends BaseResult {

    private LockStatusBean lock_status;

    public void setLock_status(LockStatusBean lock_status) {
        this.lock_status = lock_status;
    }

    public LockStatusBean getLock_status() {
        return lock_status;
    }

}
