/*
 * Callback with two paths: one call for each record read, and a separate call that carries the
 * response object.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.OpenRecordsBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface RecordSynListener {
    /**
     * @param sigLockResp 错误码
     */
    void result(SIGLockResp sigLockResp);

    /**
     * @param records 获取到的数据
     */
    void readedRecordData(OpenRecordsBean records);
}
