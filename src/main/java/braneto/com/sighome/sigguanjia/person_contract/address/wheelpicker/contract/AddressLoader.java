package braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.contract;

/**
 * 地址数据加载器接口
 **/
public interface AddressLoader {

    /**
     * 加载省市县JSON地址数据
     *
     * @param receiver 数据接收者
     * @param parser 数据解析者
     * @param json json数据
     */
    void loadJson(AddressReceiver receiver, AddressParser parser, String json);
}
