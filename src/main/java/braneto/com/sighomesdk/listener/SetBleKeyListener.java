package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/**
 * type is an int code for the operation done on the key: 0 add, 1 delete, 2 modify.
 */
public interface SetBleKeyListener {
    /**
     * @param sigLockResp 错误码
     * @param bleKeyId    返回的ble秘钥id
     * @param bleKey      返回的ble秘钥，即通行证
     * @param type        0 增加 1为删除 2为修改
     */
    void result(SIGLockResp sigLockResp, String bleKeyId, String bleKey, String aesKey, String beginTime, String endTime, int type);

    /**
     * Fires once the device connects, before the key result arrives.
     */
    void connectedDevice();
}
