package braneto.com.sighome.sigguanjia.appoint.bean;

import java.io.Serializable;

/**
 * A floor of a building (api/v4/options/floor); id -1 stands for "全部".
 */
public class FloorBean implements Serializable {

    private int id;
    private String floorName;

    /**
     * There are no setters, so the id and name fixed here never change. The local -1 "全部" entry is
     * built through this constructor.
     */
    public FloorBean(int id, String floorName) {
        this.id = id;
        this.floorName = floorName;
    }

    public int getId() {
        return id;
    }

    public String getFloorName() {
        return floorName;
    }
}
