package braneto.com.sighome.sigguanjia.data.bean;

import java.io.Serializable;

/**
 * A shop (village) the user can pick on the data screens.
 */
public class VillageBean implements Serializable {

    /**
     * Primitive, so an absent id reads 0.
     */
    private int id;   //门店id
    private String villageName;   //门店名称

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }
}
