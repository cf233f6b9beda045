/*
 * Single-method callback whose one argument is the response object.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

//初始化账号完成
public interface InitAccountListener {
    void result(SIGLockResp resp);
}
