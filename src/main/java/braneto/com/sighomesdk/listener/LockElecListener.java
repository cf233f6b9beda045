package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.LockStatusBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/**
 * The electricity value arrives inside a lock status object, not as a bare number.
 */
public interface LockElecListener {
    /**
     *
     * @param sigLockResp  错误码
     * @param elec  电量
     */
    void result(SIGLockResp sigLockResp, LockStatusBean elec);
}
