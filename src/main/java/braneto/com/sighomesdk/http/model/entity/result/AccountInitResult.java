package braneto.com.sighomesdk.http.model.entity.result;

import braneto.com.sighomesdk.http.model.entity.BaseResult;

/**
 * Reply to the account-init request (SdkConfig.CMD_ACCOUNT_INIT); only the status of the base
 * reply is read.
 */
public class AccountInitResult extends BaseResult {
}
