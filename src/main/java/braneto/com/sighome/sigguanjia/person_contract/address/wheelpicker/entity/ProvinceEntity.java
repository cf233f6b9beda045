package braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 省实体
 **/
public class ProvinceEntity extends AddressEntity {

    private List<CityEntity> cityList = new ArrayList<>();

    /**
     * The cities of the province; never null (an empty list when the province has none).
     */
    public List<CityEntity> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityEntity> cityList) {
        // A null list is replaced with a new empty one, so getCityList never returns null.
        this.cityList = cityList == null ? new ArrayList<>() : cityList;
    }
}
