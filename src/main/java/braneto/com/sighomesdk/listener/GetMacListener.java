package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/**
 * Returns the outcome together with the device MAC address string.
 */
public interface GetMacListener {

    /**
     * 获取返回结果
     * @param sigLockResp 结果码
     * @param mac mac地址
     */
    void result(SIGLockResp sigLockResp, String mac);

}
