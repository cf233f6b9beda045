/*
 * Callback pair around an address load: a notice that loading started, then the loaded province
 * list.
 */
package braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.contract;

import java.util.List;

import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.entity.ProvinceEntity;

/**
 * 地址加载监听者接口
 **/
public interface OnAddressLoadListener {

    void onAddressLoadStarted();


    void onAddressLoadFinished(List<ProvinceEntity> provinces);
}
