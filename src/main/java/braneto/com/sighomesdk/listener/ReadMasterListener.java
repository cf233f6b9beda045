/*
 * Callback that delivers a response object together with one version string.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface ReadMasterListener {
    /**
     * @param versionBack  返回主控版本号
     */
    void result(SIGLockResp resp, String versionBack);
}
