/*
 * Delivers a GateLockStatusResult to successResult; any failure reaches onError as a Throwable.
 */
package braneto.com.sighomesdk.view;

import braneto.com.sighomesdk.http.model.entity.result.GateLockStatusResult;

public interface GateLockStatusView {
    void successResult(GateLockStatusResult result);
    void onError(Throwable e);
}
