/*
 * Reports an outcome two ways: a CheckCodeKeyResult on success, or a Throwable through onError.
 */
package braneto.com.sighomesdk.view;

import braneto.com.sighomesdk.http.model.entity.result.CheckCodeKeyResult;

public interface CheckCodeKeyView {
    void successResult(CheckCodeKeyResult result);
    void onError(Throwable e);
}
