package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/**
 * connectedDevice fires once a connection exists; result follows with the key and encrypted data.
 */
public interface PeripheralKeyListener {

    void connectedDevice();
    /**
     * @param sigLockResp   错误码0为成功
     * @param peripheralKey 当前秘钥，用于做其他阶段的操作
     * @param data          加密数据
     */
    void result(SIGLockResp sigLockResp,
                String peripheralKey,
                String data);
}
