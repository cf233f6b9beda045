/*
 * successResult takes a DevicesListResult; onError takes the Throwable describing a failure.
 */
package braneto.com.sighomesdk.view;

import braneto.com.sighomesdk.http.model.entity.result.DevicesListResult;

public interface GetDevicesView {
    void successResult(DevicesListResult result);
    void onError(Throwable e);
}
