package braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.contract;

import java.util.List;

import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.entity.ProvinceEntity;

/**
 * 地址二级三级联动 数据解析器接口
 **/
public interface AddressParser {

    /**
     * 解析JSON串为省市县列表
     *
     * @param json 省市县JSON串
     * @return 省市县实体列表
     */
    List<ProvinceEntity> parseData(String json);
}
