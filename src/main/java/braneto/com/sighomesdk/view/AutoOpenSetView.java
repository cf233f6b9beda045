/*
 * Implementers get a SimpleResult through successResult, or a Throwable through onError.
 */
package braneto.com.sighomesdk.view;

import braneto.com.sighomesdk.http.model.entity.result.SimpleResult;

public interface AutoOpenSetView {
    void successResult(SimpleResult result);
    void onError(Throwable e);
}
