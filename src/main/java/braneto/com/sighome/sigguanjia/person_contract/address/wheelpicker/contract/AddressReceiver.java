package braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.contract;

import java.util.List;

import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.entity.ProvinceEntity;

/**
 * 地址获取需要实现的接口
 **/
public interface AddressReceiver {

    /**
     * 当地址数据加载成功
     *
     * @param provinces 省级列表
     */
    void onAddressReceived(List<ProvinceEntity> provinces);
}
