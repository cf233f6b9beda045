package braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 地址选择模式注解
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface AddressMode {

    /** 选择省市县模式 */
    int PROVINCE_CITY_COUNTY = 0;

    /** 省市二级联动 */
    int PROVINCE_CITY = 1;

    /** 只有市县二级联动 */
    int CITY_COUNTY = 2;

}
