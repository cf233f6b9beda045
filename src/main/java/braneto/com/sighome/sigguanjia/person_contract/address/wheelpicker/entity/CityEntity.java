package braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 市实体
 **/
public class CityEntity extends AddressEntity {

    private List<CountyEntity> countyList = new ArrayList<>();

    /**
     * The counties of the city; never null (an empty list when the city has none).
     */
    public List<CountyEntity> getCountyList() {
        return countyList;
    }

    public void setCountyList(List<CountyEntity> countyList) {
        // A null list is replaced with a new empty one, so getCountyList never returns null.
        this.countyList = countyList == null ? new ArrayList<>() : countyList;
    }
}
