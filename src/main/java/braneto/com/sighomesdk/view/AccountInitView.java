/*
 * Callback pair: successResult takes an AccountInitResult, while onError takes the failure as a
 * Throwable.
 */
package braneto.com.sighomesdk.view;

import braneto.com.sighomesdk.http.model.entity.result.AccountInitResult;

public interface AccountInitView {
    void successResult(AccountInitResult result);
    void onError(Throwable e);
}
