package braneto.com.sighomesdk.utils;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/**
 * Text for the result codes the SDK hands to its listeners: the SDK's own negative codes
 * (SIGLockResp.ERRCODE_*, -1 also being the code of a request that timed out), the status byte a
 * lock answers with (0 success, 0x80 key refused, 0xFF command not supported) and GATT statuses
 * passed through from Android (133 and others).
 */
public class ErrStringUtils {

    private ErrStringUtils() {
    }

    /**
     * code is boxed and may be null. Switching on a null Integer would throw, so null gets its own
     * text.
     */
    public static String getErrmsg(Integer code) {
        if (code == null) {
            return "未知错误";
        }
        // The SIGLockResp constants must be compile-time constants, distinct from each other and
        // from 5, 0x80, 133 and 0xFF, or the duplicate labels stop the switch compiling.
        switch (code) {
            case SIGLockResp.ERRCODE_SUCCESS:
                return "成功";
            case SIGLockResp.ERRCODE_NODEVICE:
                return "操作超时，未发现设备";
            case SIGLockResp.ERRCODE_CONNECTFAIL:
                return "连接设备失败";
            case SIGLockResp.ERRCODE_SENTFAIL:
                return "发送失败";
            case SIGLockResp.ERRCODE_NOSERVICE:
                return "无Service或Characteristic";
            case SIGLockResp.ERRCODE_OPENFAILE:
                return "开门失败";
            case SIGLockResp.ERRCODE_CODEKEYINVALID:
                return "钥匙无效";
            case SIGLockResp.ERRCODE_NODISCOVERY:
                return "暂未发现设备服务";
            case SIGLockResp.ERRCODE_NOBLUE:
                return "该手机无蓝牙适配器或没打开蓝牙";
            case SIGLockResp.ERRCODE_UNSUPPORT:
                return "不支持此功能";
            case SIGLockResp.ERRCODE_NOAPPLICATIION_INIT:
                return "未在application中初始化sdk";
            case SIGLockResp.ERRCODE_NOACCOUNTINIT:
                return "未初始化账号";
            case SIGLockResp.ERRCODE_PARM_INVALID:
                return "参数错误";
            case SIGLockResp.ERRCODE_SET_FAILED:
                return "设置失败";
            case SIGLockResp.ERRCODE_NET_EXCEPTION:
                return "网络异常，请检查网络";
            case SIGLockResp.ERRCODE_OTHERS:
                return "其他错误";
            // 5, 0x80 and 0xFF are lock status bytes; 0x80 and 0xFF reuse the texts of
            // ERRCODE_CODEKEYINVALID and ERRCODE_UNSUPPORT. 133 is a GATT status.
            case 5:
                return "没有新的记录";
            case 0x80:
                return "钥匙无效";
            case 133:
                return "蓝牙通信错误";
            case 0xFF:
                return "不支持此功能";
            default:
                // The number is shown so that unlisted lock or GATT statuses can still be told
                // apart.
                return "操作失败(错误码:" + code + ")";
        }
    }
}
