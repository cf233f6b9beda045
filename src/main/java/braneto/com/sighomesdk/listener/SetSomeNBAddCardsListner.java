/*
 * Callback with a response method and a configSuccess method that receives an integer count.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface SetSomeNBAddCardsListner {
    /**
     *
     * @param sigLockResp 错误码
     */
    void result(SIGLockResp sigLockResp);

    void configSuccess(int count);
}
