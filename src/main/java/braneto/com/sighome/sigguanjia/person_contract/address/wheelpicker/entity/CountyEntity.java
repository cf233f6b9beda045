package braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.entity;

/**
 * 县实体
 **/
public class CountyEntity extends AddressEntity {

}
