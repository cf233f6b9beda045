/*
 * Callback that delivers a response and a list of open-record beans, so implementers should check
 * the response before reading the list.
 */
package braneto.com.sighomesdk.listener;

import java.util.List;

import braneto.com.sighomesdk.entity.OpenRecordsBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface OpenRecordListener {

    /**
     * @param sigLockResp 错误码
     * @param records     成功为新的开门记录，否则返回空
     */
    void result(SIGLockResp sigLockResp, List<OpenRecordsBean> records);
}
