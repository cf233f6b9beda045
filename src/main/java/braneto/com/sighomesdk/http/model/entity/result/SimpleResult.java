package braneto.com.sighomesdk.http.model.entity.result;

import braneto.com.sighomesdk.http.model.entity.BaseResult;

/**
 * 用于处理返回参数为空或者只有返回码等简单参数的业务
 */
public class SimpleResult extends BaseResult{

}
