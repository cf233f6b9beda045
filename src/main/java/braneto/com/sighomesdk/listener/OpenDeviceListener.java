package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/**
 * The old and new code both arrive, so callers can swap the stored value.
 */
public interface OpenDeviceListener {

    /**
     * 开门成功
     *
     * @param sigLockResp 开门响应
     * @param homeCode 旧的code
     * @param newHomeCode 新的code
     */
    void result(SIGLockResp sigLockResp, String homeCode, String newHomeCode);
}
