/*
 * Callback that receives the chosen province, city and county together as one selection.
 */
package braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.contract;

import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.entity.CityEntity;
import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.entity.CountyEntity;
import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.entity.ProvinceEntity;

/**
 * 地址选择监听者接口
 **/
public interface OnAddressPickedListener {

    /**
     * The interface sets no nullness rule for the three entities, so implementations should not
     * assume every level is present.
     */
    void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county);

}
