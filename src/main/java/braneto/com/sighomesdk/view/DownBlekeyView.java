/*
 * Callback receiving either a DownBluetoothKeysResult via successResult or the causing Throwable
 * via onError.
 */
package braneto.com.sighomesdk.view;

import braneto.com.sighomesdk.http.model.entity.result.DownBluetoothKeysResult;

public interface DownBlekeyView {
    void successResult(DownBluetoothKeysResult result);
    void onError(Throwable e);
}
