package braneto.com.sighomesdk.http.model.entity.result;

import braneto.com.sighomesdk.http.model.entity.BaseResult;

/**
 * Reply to the code-key check (SdkConfig.CMD_CHECK_CODEKEY); only the status of the base reply
 * is read.
 */
public class CheckCodeKeyResult extends BaseResult {
}
