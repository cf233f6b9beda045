/*
 * Two-method callback: a GateOpenRecordsResult arrives through successResult, and errors arrive
 * through onError.
 */
package braneto.com.sighomesdk.view;

import braneto.com.sighomesdk.http.model.entity.result.GateOpenRecordsResult;

public interface OpenRecordsView {
    void successResult(GateOpenRecordsResult result);
    void onError(Throwable e);
}
